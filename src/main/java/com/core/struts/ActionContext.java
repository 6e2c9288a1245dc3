/*
 * Binds a per-thread context, held in a ThreadLocal, to the current servlet request, and exposes
 * one static Hashtable shared by the whole application. getActionContext rebinds whenever the
 * thread's stored request differs from the one Struts reports, so a reused thread does not keep a
 * previous request.
 */
package com.core.struts;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

/**
 * 当前请求的上下文：本次请求的提示信息（simpleErrors）和整个应用共用的applicationMap
 */
public class ActionContext {

	private static final Map applicationMap = new Hashtable();

	private static final ThreadLocal<ActionContext> current = new ThreadLocal<ActionContext>();

	private HttpServletRequest request;

	/** 把当前线程绑定到本次请求 */
	public static void initialize(HttpServletRequest request, HttpServletResponse response) {
		ActionContext context = new ActionContext();
		context.request = request;
		current.set(context);
	}

	/** 取当前请求的上下文，本次请求还未绑定时先绑定 */
	public static ActionContext getActionContext() {
		HttpServletRequest request = null;
		if (com.opensymphony.xwork2.ActionContext.getContext() != null) {
			request = ServletActionContext.getRequest();
		}
		ActionContext context = current.get();
		// The comparison is by identity: a thread reused for a new request gets a new context,
		// while repeated calls within one request return the same object.
		if (context == null || context.request != request) {
			initialize(request, null);
			context = current.get();
		}
		return context;
	}

	/** 增加一条本次请求的提示信息，页面从请求属性simpleErrors显示 */
	public void addSimpleError(String error) {
		List errors = (List) request.getAttribute("simpleErrors");
		if (errors == null) {
			errors = new ArrayList();
			request.setAttribute("simpleErrors", errors);
		}
		errors.add(error);
	}

	public Map getApplicationMap() {
		return applicationMap;
	}
}
