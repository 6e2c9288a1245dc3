/*
 * Holds one option entry: an option id, a value, a label and a title, each a String that starts as
 * "" rather than null.
 */
package com.core.domain.screen;

/** 选项值 */
public class OptionsList {

	private String optionId = "";
	private String optionValue = "";
	private String optionLabel = "";
	private String title = "";

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getOptionValue() {
		return optionValue;
	}

	public void setOptionValue(String optionValue) {
		this.optionValue = optionValue;
	}

	public String getOptionLabel() {
		return optionLabel;
	}

	public void setOptionLabel(String optionLabel) {
		this.optionLabel = optionLabel;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
