/*
 * Holds one code-table row; its property names match the cache_base column names, so
 * BeanPropertyRowMapper can fill it directly.
 */
package app.creditapp.entity;

/** 码表的一行：代码和名称 */
public class CacheBase {

	private String opt_code;
	private String opt_name;

	public String getOpt_code() {
		return opt_code;
	}

	public void setOpt_code(String opt_code) {
		this.opt_code = opt_code;
	}

	public String getOpt_name() {
		return opt_name;
	}

	public void setOpt_name(String opt_name) {
		this.opt_name = opt_name;
	}
}
