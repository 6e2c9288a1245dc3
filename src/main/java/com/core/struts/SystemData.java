/*
 * Resolves the config directory: the config.path system property if it is set, otherwise the real
 * path of WEB-INF/config, which needs a current Struts servlet context.
 */
package com.core.struts;

import org.apache.struts2.ServletActionContext;

/** 系统参数 */
public class SystemData {

	/**
	 * 配置目录（含form/、table/、data/xxmx.xml）：系统属性config.path，未设置时为WEB-INF/config
	 */
	public static String getConfigPath() {
		String path = System.getProperty("config.path");
		if (path == null) {
			path = ServletActionContext.getServletContext().getRealPath("/WEB-INF/config");
		}
		return path;
	}
}
