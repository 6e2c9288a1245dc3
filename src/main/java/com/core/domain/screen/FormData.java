/*
 * Describes one form: its id, title, title-display flag and its FormActive elements.
 */
package com.core.domain.screen;

/** 表单 */
public class FormData {

	private String formId = "";
	private String title = "";
	private String formTitleShowFlag = "";
	/**
	 * Starts as an empty array rather than null, so loops over a fresh form's elements run zero
	 * times.
	 */
	private FormActive[] formActives = new FormActive[0];

	public String getFormId() {
		return formId;
	}

	public void setFormId(String formId) {
		this.formId = formId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFormTitleShowFlag() {
		return formTitleShowFlag;
	}

	public void setFormTitleShowFlag(String formTitleShowFlag) {
		this.formTitleShowFlag = formTitleShowFlag;
	}

	/**
	 * Returns the stored array itself, so BaseFormBean's methods change these elements in place.
	 */
	public FormActive[] getFormActives() {
		return formActives;
	}

	public void setFormActives(FormActive[] formActives) {
		this.formActives = formActives;
	}
}
