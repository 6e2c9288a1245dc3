/*
 * Tests BaseFormBean copying values by field name between FormData and a bean, in both directions,
 * and its required and max-length checks. The form helper takes name/value pairs and uses each
 * name as both fieldName and labelName, so error messages begin with the field name.
 */
package com.core.struts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.core.domain.screen.FormActive;
import com.core.domain.screen.FormData;
import com.core.domain.screen.OptionsList;
import com.core.domain.screen.TableList;

import org.junit.Test;

public class BaseFormBeanTest {

	private FormData form(String... fields) {
		FormData form = new FormData();
		// With an odd number of arguments, the last name is dropped by the integer division.
		FormActive[] actives = new FormActive[fields.length / 2];
		for (int i = 0; i < actives.length; i++) {
			actives[i] = new FormActive();
			actives[i].setFieldName(fields[i * 2]);
			actives[i].setLabelName(fields[i * 2]);
			actives[i].setInitValue(fields[i * 2 + 1]);
		}
		form.setFormActives(actives);
		return form;
	}

	@Test
	public void copiesValuesByFieldNameConvertingTypes() {
		TableList tl = new TableList();
		// The string "3" is converted into the int row property, and "unknown", which matches no
		// property, is skipped without error.
		new BaseFormBean().setObjValue(form("fieldName", "amt", "row", "3", "unknown", "x"), tl);
		assertEquals("amt", tl.getFieldName());
		assertEquals(3, tl.getRow());

		OptionsList ol = new OptionsList();
		ol.setOptionValue("9");
		FormData form = form("optionValue", "", "unknown", "x");
		// Copying from the bean fills optionValue with "9", while "unknown" keeps its "x".
		new BaseFormBean().getObjValue(form, ol);
		assertEquals("9", form.getFormActives()[0].getInitValue());
		assertEquals("x", form.getFormActives()[1].getInitValue());
	}

	@Test
	public void validatesMustInputAndMaxLength() {
		// A blank " " fails the required check. An empty value passes when the field is not
		// required. "abcd" exceeds 3 characters, while "abc" at exactly 3 passes, so there are two
		// errors.
		FormData form = form("a", " ", "b", "", "c", "abcd", "d", "abc");
		form.getFormActives()[0].setMustInput("1");
		form.getFormActives()[2].setMaxLength(3);
		form.getFormActives()[3].setMaxLength(3);
		BaseFormBean bean = new BaseFormBean();
		bean.validateFormData(form);
		assertEquals(2, bean.getFieldErrors().size());
		assertEquals("[a不能为空！]", String.valueOf(bean.getFieldErrors().get("a")));
		assertEquals("[c长度不能超过3！]", String.valueOf(bean.getFieldErrors().get("c")));
		bean.clear();
		assertTrue(bean.getFieldErrors().isEmpty());
	}
}
