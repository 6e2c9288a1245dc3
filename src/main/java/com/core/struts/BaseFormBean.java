/*
 * Struts action base that moves form values through each FormActive's initValue. getFormValue
 * fills it from request parameters, validateFormData checks it, setObjValue copies it into a
 * bean's same-named properties, and getObjValue fills it from a bean. Validation problems go to
 * ActionSupport field errors, while conversion and reflection failures throw
 * IllegalArgumentException.
 */
package com.core.struts;

import com.core.domain.screen.FormActive;
import com.core.domain.screen.FormData;
import com.opensymphony.xwork2.ActionSupport;

import java.beans.Introspector;
import java.beans.PropertyDescriptor;

import org.apache.struts2.ServletActionContext;

/**
 * FormBean基类：表单要素的值放在FormActive.initValue，按字段名与请求参数和对象属性对照
 */
public class BaseFormBean extends ActionSupport {

	// 分页请求页
	private String eadis_page;

	/**
	 * 从请求参数取各要素的值，参数名为要素的字段名；请求中没有的参数不改变原值
	 */
	public void getFormValue(FormData form) {
		FormActive[] actives = form.getFormActives();
		for (int i = 0; i < actives.length; i++) {
			String value = ServletActionContext.getRequest().getParameter(actives[i].getFieldName());
			if (value != null) {
				actives[i].setInitValue(value);
			}
		}
	}

	/**
	 * 检查必输项和最大长度，错误记为字段错误
	 */
	public void validateFormData(FormData form) {
		FormActive[] actives = form.getFormActives();
		for (int i = 0; i < actives.length; i++) {
			String value = actives[i].getInitValue();
			// A value made only of spaces counts as empty. Because of else-if, a missing required
			// value skips the length check.
			if (actives[i].getMustInput().equals("1") && value.trim().equals("")) {
				addFieldError(actives[i].getFieldName(), actives[i].getLabelName() + "不能为空！");
			} else if (actives[i].getMaxLength() > 0 && value.length() > actives[i].getMaxLength()) {
				addFieldError(actives[i].getFieldName(), actives[i].getLabelName() + "长度不能超过"
						+ actives[i].getMaxLength() + "！");
			}
		}
	}

	/**
	 * 把各要素的值写入对象的同名属性，对象没有的属性跳过
	 */
	public void setObjValue(FormData form, Object obj) {
		FormActive[] actives = form.getFormActives();
		for (int i = 0; i < actives.length; i++) {
			PropertyDescriptor pd = getProperty(obj, actives[i].getFieldName());
			if (pd != null && pd.getWriteMethod() != null) {
				try {
					// Conversion and invocation failures, such as "" or "12a" for an int property,
					// are wrapped with the element's label so the message names the field.
					pd.getWriteMethod().invoke(obj, toValue(actives[i].getInitValue(), pd.getPropertyType()));
				} catch (Exception ex) {
					throw new IllegalArgumentException(actives[i].getLabelName() + "赋值错误：" + ex.getMessage(), ex);
				}
			}
		}
	}

	/**
	 * 把对象的同名属性写入各要素的值
	 */
	public void getObjValue(FormData form, Object obj) {
		FormActive[] actives = form.getFormActives();
		for (int i = 0; i < actives.length; i++) {
			PropertyDescriptor pd = getProperty(obj, actives[i].getFieldName());
			if (pd != null && pd.getReadMethod() != null) {
				try {
					Object value = pd.getReadMethod().invoke(obj);
					// A null property becomes "", so initValue is never set to null here; other
					// values go through String.valueOf.
					actives[i].setInitValue(value == null ? "" : String.valueOf(value));
				} catch (Exception ex) {
					throw new IllegalArgumentException(actives[i].getLabelName() + "取值错误：" + ex.getMessage(), ex);
				}
			}
		}
	}

	private static PropertyDescriptor getProperty(Object obj, String name) {
		try {
			// Introspects the bean's class on every call and matches descriptors by exact name; an
			// introspection failure becomes an unchecked IllegalArgumentException.
			PropertyDescriptor[] pds = Introspector.getBeanInfo(obj.getClass()).getPropertyDescriptors();
			for (int i = 0; i < pds.length; i++) {
				if (pds[i].getName().equals(name)) {
					return pds[i];
				}
			}
		} catch (Exception ex) {
			throw new IllegalArgumentException(ex);
		}
		return null;
	}

	/** 文本转换为属性类型的值（int或String） */
	static Object toValue(String text, Class type) {
		// Only primitive int is converted. Integer and other non-String types receive the raw
		// String, which the reflective setter call then rejects.
		if (type == int.class) {
			return Integer.valueOf(text.trim());
		}
		return text;
	}

	/** 非空且全为数字 */
	public boolean isNum(String str) {
		// Only digits 0 to 9 count, so empty, signed or decimal strings return false.
		return str != null && str.matches("[0-9]+");
	}

	public String getEadis_page() {
		return eadis_page;
	}

	public void setEadis_page(String eadis_page) {
		this.eadis_page = eadis_page;
	}

	/** 清除错误和提示信息 */
	public void clear() {
		clearErrorsAndMessages();
	}
}
