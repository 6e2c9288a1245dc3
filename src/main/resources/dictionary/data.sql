insert into cache_base (cache_key, opt_code, opt_name, sort_no) values ('sex', '1', '男', 1);
insert into cache_base (cache_key, opt_code, opt_name, sort_no) values ('sex', '2', '女', 2);
insert into cache_base (cache_key, opt_code, opt_name, sort_no) values ('yesno', '1', '是', 1);
insert into cache_base (cache_key, opt_code, opt_name, sort_no) values ('yesno', '0', '否', 2);
insert into cache_base (cache_key, opt_code, opt_name, sort_no) values ('status', '01', '正常', 1);
insert into cache_base (cache_key, opt_code, opt_name, sort_no) values ('status', '02', '停用', 2);
insert into cache_base (cache_key, opt_code, opt_name, sort_no) values ('status', '03', '注销', 3);
