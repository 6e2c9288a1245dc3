/*
 * Drives the option screen (option_* actions) and the option-value screen (options_* actions)
 * through struts.xml on a fresh config copy. It then reads the session's OptionBean and
 * OptionsBean, the simpleErrors request attribute and data/xxmx.xml. As the assertions show, the
 * shipped data holds the option lists sex, status and yesno, with seven values between them. All
 * calls in one test share one session, so each test starts with an init action, and later calls
 * act on the bean state that earlier calls left.
 */
package com.core.formbean.screen;

import com.core.ScreenTestCase;
import com.core.domain.screen.FormData;
import com.core.domain.screen.Option;
import com.core.domain.screen.OptionsList;

import java.util.List;

public class OptionScreenTest extends ScreenTestCase {

	/**
	 * The factory keys session beans by class name, so this is null until that screen has run in
	 * the session.
	 */
	private OptionBean option() {
		return (OptionBean) sessionBean(OptionBean.class);
	}

	private OptionsBean options() {
		return (OptionsBean) sessionBean(OptionsBean.class);
	}

	/**
	 * An Option gives its id, and an OptionsList gives id|value=label, as in sex|1=男. Each entry
	 * is followed by a space, and the final trim drops the last one.
	 */
	private String ids(List list) {
		String s = "";
		for (int i = 0; i < list.size(); i++) {
			Object item = list.get(i);
			s += item instanceof Option ? ((Option) item).getOptionId() + " " : ((OptionsList) item).getOptionId() + "|"
					+ ((OptionsList) item).getOptionValue() + "=" + ((OptionsList) item).getOptionLabel() + " ";
		}
		return s.trim();
	}

	/**
	 * Returns the init value of the first form element with that field name, or null.
	 */
	private String value(FormData form, String fieldName) {
		for (int i = 0; i < form.getFormActives().length; i++) {
			if (form.getFormActives()[i].getFieldName().equals(fieldName)) {
				return form.getFormActives()[i].getInitValue();
			}
		}
		return null;
	}

	/**
	 * String.valueOf turns an absent attribute into "null", so contains checks fail instead of
	 * throwing.
	 */
	private String simpleErrors() {
		return String.valueOf(request.getAttribute("simpleErrors"));
	}

	/**
	 * Inserting goes through the search action with query=insert.
	 */
	private void insertOption(String optionId, String title) throws Exception {
		call("/option_searchOption.action", "query", "insert", "optionId", optionId, "title", title);
	}

	public void testInitOption() throws Exception {
		call("/option_initOption.action");
		assertEquals("/WEB-INF/jsp/option.jsp", response.getForwardedUrl());
		assertEquals(4, option().getForm100().getFormActives().length);
		assertEquals("search", option().getQuery());
	}

	public void testSearchByIdTitleAndLabel() throws Exception {
		call("/option_initOption.action");
		insertOption("city", "城市");
		// A blank id and title list every option, city included.
		call("/option_searchOption.action", "query", "search", "optionId", "", "title", "");
		assertEquals("city sex status yesno", ids(option().getOptionList()));
		// A title fragment narrows the list to city alone, and a label fragment finds status
		// through its value 停用.
		call("/option_searchOption.action", "query", "search", "title", "城");
		assertEquals("city", ids(option().getOptionList()));
		call("/option_searchOption.action", "query", "search", "title", "", "optionLabel", "停");
		assertEquals("status", ids(option().getOptionList()));
		// an id wins over title and label, and matches ignoring case
		call("/option_searchOption.action", "query", "search", "optionId", "SEX", "title", "城", "optionLabel", "停");
		assertEquals("sex", ids(option().getOptionList()));
	}

	public void testInsertOptionAndItsRefusals() throws Exception {
		call("/option_initOption.action");
		insertOption("city", "城市");
		assertTrue(option().getActionMessages().contains("增加选项成功！"));
		assertTrue(file("data/xxmx.xml").contains("<options id=\"city\" name=\"城市\"/>"));
		// A duplicate id is reported both in simpleErrors and as an action error, and the file
		// keeps no trace of it.
		insertOption("sex", "性别");
		assertTrue(simpleErrors().contains("已经存在此选项，不能再添加！"));
		assertTrue(option().getActionErrors().contains("已经存在此选项，不能再添加！"));
		assertFalse(file("data/xxmx.xml").contains("性别"));
		insertOption("", "空");
		assertEquals("[选项编号不能为空！]", String.valueOf(option().getFieldErrors().get("optionId")));
		assertFalse(file("data/xxmx.xml").contains("空"));
	}

	public void testOptionPageList() throws Exception {
		call("/option_initOption.action");
		for (int i = 10; i < 24; i++) {
			insertOption("o" + i, "选项" + i);
		}
		// 14 inserted options plus 3 shipped ones make 17. Page one holds 15, and sorting puts o10
		// to o23 and sex first, so page two holds status and yesno.
		call("/option_searchOption.action", "query", "search", "optionId", "", "title", "");
		assertEquals(15, option().getOptionList().size());
		call("/option_optionPageList.action", "page", "2");
		assertEquals("status yesno", ids(option().getOptionList()));
		// An unparsable page number still yields the same two entries.
		call("/option_optionPageList.action", "page", "x");
		assertEquals("status yesno", ids(option().getOptionList()));
	}

	public void testDelOption() throws Exception {
		call("/option_initOption.action");
		call("/option_delOption.action", "optionId", "yesno");
		assertTrue(simpleErrors().contains("删除成功！"));
		call("/option_searchOption.action", "query", "search", "optionId", "", "title", "");
		assertEquals("sex status", ids(option().getOptionList()));
		assertFalse(file("data/xxmx.xml").contains("yesno"));
	}

	public void testEditOptionValuesKeepsEachAddedValue() throws Exception {
		call("/option_initOption.action");
		call("/option_initWhOption.action", "optionId", "sex");
		assertEquals("sex|1=男 sex|2=女", ids(option().getWhOptionList()));
		// These edits build on the list loaded for sex, and the save stores them together with the
		// new title.
		call("/option_saveWhOption.action", "whQuery", "insert", "optionValue", "9", "optionLabel", "未知");
		call("/option_saveWhOption.action", "whQuery", "insert", "optionValue", "8", "optionLabel", "其他");
		call("/option_delOptionValue.action", "optionValue", "2");
		call("/option_saveWhOption.action", "whQuery", "save", "optionId", "sex", "title", "性别");
		assertTrue(simpleErrors().contains("保存成功！"));
		call("/option_initWhOption.action", "optionId", "sex");
		// Kept values stay in their original order and added ones follow in insertion order. Added
		// rows carry no option id of their own.
		assertEquals("sex|1=男 |9=未知 |8=其他", ids(option().getWhOptionList()));
		assertEquals("性别", value(option().getForm98(), "title"));
		assertTrue(file("data/xxmx.xml").contains("<option lable=\"未知\" value=\"9\"/>"));
		assertTrue(file("data/xxmx.xml").contains("<option lable=\"其他\" value=\"8\"/>"));
	}

	public void testOptionValidateBranches() throws Exception {
		call("/option_initOption.action");
		call("/option_initWhOption.action", "optionId", "sex");
		call("/option_saveWhOption.action", "whQuery", "insert", "optionValue", "", "optionLabel", "x");
		assertEquals("[选项值不能为空！]", String.valueOf(option().getFieldErrors().get("optionValue")));
		// The refused insert leaves sex's two values in place.
		assertEquals(2, option().getWhOptionList().size());
		call("/option_saveWhOption.action", "whQuery", "save", "title", "");
		assertEquals("[选项名称不能为空！]", String.valueOf(option().getFieldErrors().get("title")));
		// delOptionValue is not validated, so the earlier blank optionValue raises no error
		call("/option_delOptionValue.action", "optionValue", "1");
		// The field errors from the earlier requests do not carry into this one.
		assertTrue(option().getFieldErrors().isEmpty());
		assertEquals(1, option().getWhOptionList().size());
	}

	public void testOptionsInitLists() throws Exception {
		call("/options_initOption.action");
		assertEquals("/WEB-INF/jsp/options.jsp", response.getForwardedUrl());
		String lists = "sex|1=男 sex|2=女 status|01=正常 status|02=停用 status|03=注销 yesno|0=否 yesno|1=是";
		// Values are listed by option id, then by value.
		assertEquals(lists, ids(options().getOptionList()));
		// the option screen stores by rewriting xxmx.xml from the dictionary: no list is lost
		call("/option_initOption.action");
		insertOption("city", "城市");
		call("/options_initOption.action");
		assertEquals(lists, ids(options().getOptionList()));
	}

	public void testOptionsView() throws Exception {
		call("/options_initOption.action");
		call("/options_viewOptionsList.action", "optionId", "status", "optionValue", "02");
		// viewOptionsList fills form 100 from the chosen key, status|02.
		assertEquals("停用", value(options().getForm100(), "optionLabel"));
		assertEquals("status", value(options().getForm100(), "optionId"));
	}

	public void testOptionsInsertUpdateDelete() throws Exception {
		call("/options_initOption.action");
		call("/options_saveOptionsList.action", "optionId", "sex", "optionValue", "9");
		// Saving before choosing insert or update is refused.
		assertTrue(simpleErrors().contains("请先选择操作类型，然后再进行操作！"));
		call("/options_insertOptionsList.action");
		call("/options_saveOptionsList.action", "optionId", "sex", "optionValue", "1", "optionLabel", "M");
		assertTrue(simpleErrors().contains("已经存在此选项！"));
		call("/options_saveOptionsList.action", "optionId", "sex", "optionValue", "9", "optionLabel", "未知");
		assertEquals("query", options().getQuery());
		// the form posts the new value under the old key's names; the old key stays the link's
		call("/options_updateOptionsList.action", "optionId", "sex", "optionValue", "1");
		assertEquals("男", value(options().getForm100(), "optionLabel"));
		call("/options_saveOptionsList.action", "optionId", "sex", "optionValue", "M", "optionLabel", "男性");
		call("/options_delOptionsList.action", "optionId", "yesno", "optionValue", "0");
		call("/options_saveOptionsList.action", "optionId", "yesno", "optionValue", "0");
		// Values sort as strings, so 2, 9, M. sex|1 now appears as M, and yesno|0 stays gone even
		// after the save that named it.
		assertEquals("sex|2=女 sex|9=未知 sex|M=男性 status|01=正常 status|02=停用 status|03=注销 yesno|1=是",
				ids(options().getOptionList()));
	}

	public void testOptionsSaveValidatesForm() throws Exception {
		call("/options_initOption.action");
		call("/options_insertOptionsList.action");
		call("/options_saveOptionsList.action", "optionId", "", "optionValue", "9");
		assertEquals("[选项编号不能为空！]", String.valueOf(options().getFieldErrors().get("optionId")));
		// The refused save leaves the seven shipped values in the list.
		assertEquals(7, options().getOptionList().size());
	}

	public void testOptionsStoreAndPage() throws Exception {
		call("/options_initOption.action");
		for (int i = 10; i < 19; i++) {
			call("/options_insertOptionsList.action");
			call("/options_saveOptionsList.action", "optionId", "num", "optionValue", String.valueOf(i), "optionLabel", "数" + i);
		}
		call("/options_pageList.action", "page", "2");
		// Nine num values make 16 entries. Sorted as num, sex, status, yesno, page two holds only
		// the 16th entry, yesno|1.
		assertEquals("yesno|1=是", ids(options().getOptionList()));
		// The values stay in the session until saveOptions writes them to the file.
		assertFalse(file("data/xxmx.xml").contains("数10"));
		call("/options_saveOptions.action");
		assertTrue(file("data/xxmx.xml").contains("<option lable=\"数18\" value=\"18\"/>"));
	}
}
