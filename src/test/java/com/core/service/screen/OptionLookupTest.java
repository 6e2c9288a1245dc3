/*
 * Checks three option lookup services against the same dictionary data. OptionService returns null
 * for an unknown or blank id, while the other two return an empty array. OptionServiceBak can also
 * fetch one option, search by part of a title, and write data/xxmx.xml, which the last test reads
 * back after an insert and a delete.
 */
package com.core.service.screen;

import com.core.ScreenTestCase;
import com.core.domain.screen.Option;
import com.core.domain.screen.OptionsList;

public class OptionLookupTest extends ScreenTestCase {

	/**
	 * Renders options as space-separated "value=label" pairs; trim drops the trailing space.
	 */
	private String list(OptionsList[] options) {
		String s = "";
		for (int i = 0; i < options.length; i++) {
			s += options[i].getOptionValue() + "=" + options[i].getOptionLabel() + " ";
		}
		return s.trim();
	}

	public void testOptionServiceReadsTheDictionary() {
		assertEquals("01=正常 02=停用 03=注销", list(new OptionService().getOptions("status")));
		assertEquals("sex", new OptionService().getOptions("sex")[0].getOptionId());
		assertNull(new OptionService().getOptions("nothing"));
		assertNull(new OptionService().getOptions(" "));
	}

	public void testOptionOldServiceReadsXxmxByValue() {
		assertEquals("01=正常 02=停用 03=注销", list(new OptionOldService().getOptions("status")));
		assertEquals("0=否 1=是", list(new OptionOldService().getOptions("YESNO")));
		assertEquals(0, new OptionOldService().getOptions("nothing").length);
	}

	public void testOptionServiceBak() throws Exception {
		OptionServiceBak service = new OptionServiceBak();
		// "Status" and later "yesno" match the ids stored as "status" and "YESNO", so this lookup
		// ignores case.
		assertEquals("01=正常 02=停用 03=注销", list(service.getOptions("Status")));
		assertEquals(0, service.getOptions("nothing").length);
		assertEquals("是否", service.getOption("yesno").getTitle());
		OptionsList query = new OptionsList();
		query.setTitle("状");
		// The title fragment "状" is enough to find the status option.
		assertEquals("status", ((Option) service.searchOptions(query).get(0)).getOptionId());
		Option option = new Option();
		option.setOptionId("level");
		option.setTitle("级别");
		option.setOptionsList(new OptionsList[] { new OptionsList() });
		option.getOptionsList()[0].setOptionValue("A");
		option.getOptionsList()[0].setOptionLabel("高");
		// The insert must come before the delete, and after the delete the file must not contain
		// "level" anywhere.
		service.saveOption(option, "insert");
		assertTrue(file("data/xxmx.xml").contains("<options id=\"level\" name=\"级别\">"));
		service.saveOption(option, "delete");
		assertFalse(file("data/xxmx.xml").contains("level"));
	}
}
