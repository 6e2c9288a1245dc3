create table cache_base (
	cache_key varchar(30) not null,
	opt_code varchar(30) not null,
	opt_name varchar(100) not null,
	sort_no int not null,
	primary key (cache_key, opt_code)
);
