/*
 * Returns a new service object on every call for "formService" or "optionService"; any other name
 * throws IllegalArgumentException.
 */
package com.core.formbean;

import com.core.service.screen.FormService;
import com.core.service.screen.OptionOldService;

/** 按名称取服务对象 */
public class BeanFactory {

	public static Object getBean(String name) {
		if (name.equals("formService")) {
			return new FormService();
		}
		if (name.equals("optionService")) {
			return new OptionOldService();
		}
		throw new IllegalArgumentException("没有此服务：" + name);
	}
}
