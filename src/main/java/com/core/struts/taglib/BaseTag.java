/*
 * Formats list cell values, either by truncating them to a length or by looking up an option
 * label.
 */
package com.core.struts.taglib;

import com.core.domain.screen.OptionsList;
import com.core.service.screen.OptionService;

/** 标签基类：列表值的显示格式 */
public class BaseTag {

	/** 值超过typePara个字符时截断并加"..." */
	public String getStrLenHtml(String value, String typePara) {
		// typePara is trimmed and parsed, so value abcdef with " 3" gives abc...; a non-numeric
		// length throws.
		int len = Integer.parseInt(typePara.trim());
		if (value.length() > len) {
			return value.substring(0, len) + "...";
		}
		return value;
	}

	/** 值在选项typePara中的标签，没有对应选项时为值本身 */
	public String getOptionDes(String value, String typePara) {
		// The first option whose value is equal wins.
		OptionsList[] options = new OptionService().getOptions(typePara);
		for (int i = 0; options != null && i < options.length; i++) {
			if (options[i].getOptionValue().equals(value)) {
				return options[i].getOptionLabel();
			}
		}
		return value;
	}
}
