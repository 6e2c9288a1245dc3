/*
 * Groups OptionsList entries under an option id and title; the entry array starts empty rather
 * than null, so iteration over a fresh instance needs no null check.
 */
package com.core.domain.screen;

/** 选项 */
public class Option {

	private String optionId = "";
	private String title = "";
	private OptionsList[] optionsList = new OptionsList[0];

	public String getOptionId() {
		return optionId;
	}

	public void setOptionId(String optionId) {
		this.optionId = optionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public OptionsList[] getOptionsList() {
		return optionsList;
	}

	public void setOptionsList(OptionsList[] optionsList) {
		this.optionsList = optionsList;
	}
}
