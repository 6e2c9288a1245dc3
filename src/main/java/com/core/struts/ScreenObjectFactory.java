/*
 * Struts object factory that keeps one instance per session of each action class named in the
 * com.core.sessionActions constant, clearing it before each reuse. Every other action is built
 * through the parent factory.
 */
package com.core.struts;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ObjectFactory;
import com.opensymphony.xwork2.config.entities.ActionConfig;
import com.opensymphony.xwork2.inject.Inject;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * 常量com.core.sessionActions列出的FormBean每个用户会话一个实例，每次请求先清除其错误和提示信息；
 * 其余的每次请求新建。
 */
public class ScreenObjectFactory extends ObjectFactory {

	private List<String> sessionActions = Collections.emptyList();

	@Inject(value = "com.core.sessionActions", required = false)
	public void setSessionActions(String sessionActions) {
		// Splits on commas and the spaces around them, so "a.X , b.Y" gives a.X and b.Y.
		this.sessionActions = Arrays.asList(sessionActions.split("\\s*,\\s*"));
	}

	@Override
	public Object buildAction(String actionName, String namespace, ActionConfig config,
			Map<String, Object> extraContext) throws Exception {
		String className = config.getClassName();
		if (!sessionActions.contains(className)) {
			return super.buildAction(actionName, namespace, config, extraContext);
		}
		Map<String, Object> session = (Map<String, Object>) extraContext.get(ActionContext.SESSION);
		// The bean is stored in the session under its class name. Listed classes must extend
		// BaseFormBean, or this cast fails.
		BaseFormBean bean = (BaseFormBean) session.get(className);
		if (bean == null) {
			bean = (BaseFormBean) super.buildAction(actionName, namespace, config, extraContext);
			session.put(className, bean);
		} else {
			bean.clear();
		}
		return bean;
	}
}
