/*
 * Runs read-only SQL against the cache_base table through a JdbcTemplate that exists only after
 * setDataSource has been called. That call must come before either query method, or the template
 * is still null.
 */
package app.creditapp.bo;

import app.creditapp.entity.CacheBase;

import java.util.List;

import javax.sql.DataSource;

import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.JdbcTemplate;

/** 码表（表cache_base）查询 */
public class CacheService {

	private JdbcTemplate jdbcTemplate;

	public void setDataSource(DataSource dataSource) {
		jdbcTemplate = new JdbcTemplate(dataSource);
	}

	/** 全部码表键 */
	public List<String> findKeyByCondition() {
		return jdbcTemplate.queryForList("select distinct cache_key from cache_base order by cache_key", String.class);
	}

	/** 一个码表键的各行，按排序号 */
	public List<CacheBase> findByKey(String key) {
		// BeanPropertyRowMapper fills CacheBase through setters named like the opt_code and
		// opt_name columns; a key with no rows yields an empty list.
		return jdbcTemplate.query("select opt_code, opt_name from cache_base where cache_key = ? order by sort_no",
				new BeanPropertyRowMapper<CacheBase>(CacheBase.class), key);
	}
}
