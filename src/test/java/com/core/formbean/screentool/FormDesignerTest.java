/*
 * Exercises the form designer actions (form_* and formData_*) against the copied config. Most
 * handlers reply "0000" on success or an error text otherwise. Results are checked by reading
 * forms back through FormService and by reading the form XML files. As the assertions show,
 * shipped form 100 has four elements with ids 1 to 4, among them 1 optionId, 2 title and 4
 * optionValue; forms 98 and 99 also exist.
 */
package com.core.formbean.screentool;

import com.core.ScreenTestCase;
import com.core.domain.screen.FormActive;
import com.core.domain.screen.FormData;
import com.core.service.screen.FormService;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

public class FormDesignerTest extends ScreenTestCase {

	/**
	 * Reads through FormService, so a file edited on disk shows only after a reload, and a deleted
	 * form gives null.
	 */
	private FormData form(String formId) {
		return new FormService().getFormData(formId);
	}

	/**
	 * Null when the form has no element with that id.
	 */
	private FormActive element(String formId, int formActiveId) {
		FormActive[] actives = form(formId).getFormActives();
		for (int i = 0; i < actives.length; i++) {
			if (actives[i].getFormActiveId() == formActiveId) {
				return actives[i];
			}
		}
		return null;
	}

	/**
	 * Puts form 100, row 5, label column 1 and field column 2 first. A later pair with the same
	 * name wins because setParameter replaces the value, so formActive.row 0 overrides 5.
	 */
	private String[] insert(String... params) {
		String[] all = new String[params.length + 8];
		System.arraycopy(new String[] { "formId", "100", "formActive.row", "5", "formActive.labelCol", "1",
				"formActive.fieldCol", "2" }, 0, all, 0, 8);
		System.arraycopy(params, 0, all, 8, params.length);
		return all;
	}

	public void testInsertForm() throws Exception {
		assertEquals("0000", call("/form_insertForm.action", "formId", "F1", "title", "报销单", "formTitleShowFlag", "1"));
		assertTrue(file("form/F1.xml").contains("报销单"));
		// A second insert with the same id is refused with a message naming that id.
		assertEquals("表单F1已经存在，不能再增加！", call("/form_insertForm.action", "formId", "F1", "title", "x"));
	}

	public void testCopyForm() throws Exception {
		// The copy keeps form 100's four elements, in order, under the new id and title.
		assertEquals("0000", call("/form_copyForm.action", "copyFormId", "100", "formId", "C1", "title", "副本"));
		assertEquals("副本", form("C1").getTitle());
		assertEquals("optionId", form("C1").getFormActives()[0].getFieldName());
		assertEquals(4, form("C1").getFormActives().length);
	}

	public void testUpdateForm() throws Exception {
		assertEquals("0000", call("/form_updateForm.action", "formId", "98", "title", "新标题", "formTitleShowFlag", "0"));
		assertEquals("新标题", form("98").getTitle());
		assertEquals("0", form("98").getFormTitleShowFlag());
	}

	public void testDeleteForm() throws Exception {
		assertEquals("0000", call("/form_deleteForm.action", "formId", "99"));
		assertFalse(new File(config, "form/99.xml").exists());
		assertNull(form("99"));
	}

	public void testSearchFormList() throws Exception {
		// Rows are id,title,flag joined by semicolons, followed by pageCount, which in these cases
		// carries the number of matches. Id 9 matches 98 and 99, and title 选项 together with id 10
		// leaves only 100.
		assertEquals("98,选项维护,1;99,选项值,1;pageCount2", call("/form_searchFormList.action", "formId", "9"));
		assertEquals("100,选项,1;pageCount1", call("/form_searchFormList.action", "title", "选项", "formId", "10"));
	}

	public void testInitFormListsElementsByRowAndColumn() throws Exception {
		// Element 1, moved to row 3 with columns 3 and 4, now lists after title and optionLabel,
		// so initForm orders elements by row and column.
		call("/formData_updateRowAndCol.action", "formId", "100", "formActiveId", "1", "row", "3", "labelCol", "3", "fieldCol", "4");
		call("/form_initForm.action", "formId", "100");
		assertEquals("/WEB-INF/jsp/form.jsp", response.getForwardedUrl());
		List list = (List) value("formElementList");
		String order = "";
		for (int i = 0; i < list.size(); i++) {
			order += ((FormActive) list.get(i)).getFieldName() + " ";
		}
		assertEquals("title optionLabel optionId optionValue ", order);
	}

	public void testReloadShowsFileChangedOnDisk() throws Exception {
		File file = new File(config, "form/98.xml");
		Files.write(file.toPath(), file("form/98.xml").replace("选项维护", "磁盘修改").getBytes("UTF-8"));
		// The cache keeps the old title until the reload action runs.
		assertEquals("选项维护", form("98").getTitle());
		call("/form_reloadFormXmlInCache.action");
		assertEquals("/WEB-INF/jsp/reload.jsp", response.getForwardedUrl());
		assertEquals("磁盘修改", form("98").getTitle());
	}

	public void testReadId() throws Exception {
		call("/form_readId.action");
		String cpuId = (String) request.getAttribute("cpuId");
		// The reply is 32 uppercase hex characters, the same on each call.
		assertTrue(cpuId.matches("[0-9A-F]{32}"));
		call("/form_readId.action");
		assertEquals(cpuId, request.getAttribute("cpuId"));
	}

	public void testInsertElementTakesNextIdAndRefusesBadFieldNameOrPosition() throws Exception {
		call("/formData_insertFormElement.action", insert("formActive.fieldName", "amount", "formActive.labelName", "金额"));
		// The new element takes id 5, the next after 1 to 4, and gets a row span of 1.
		assertEquals("amount", element("100", 5).getFieldName());
		assertEquals(1, element("100", 5).getRowSpan());
		// A blank field name, row 0, label column 0 and field column 0 are each refused, so the
		// count stays at 5.
		call("/formData_insertFormElement.action", insert("formActive.fieldName", ""));
		call("/formData_insertFormElement.action", insert("formActive.fieldName", "x", "formActive.row", "0"));
		call("/formData_insertFormElement.action", insert("formActive.fieldName", "y", "formActive.labelCol", "0"));
		call("/formData_insertFormElement.action", insert("formActive.fieldName", "z", "formActive.fieldCol", "0"));
		assertEquals(5, form("100").getFormActives().length);
		// selRange 1 needs no field name, row or field column; fieldType 99 needs no position.
		call("/formData_insertFormElement.action", insert("formActive.selRange", "1", "formActive.row", "0",
				"formActive.fieldCol", "0"));
		call("/formData_insertFormElement.action", insert("formActive.fieldName", "h", "formActive.fieldType", "99",
				"formActive.row", "0", "formActive.labelCol", "0", "formActive.fieldCol", "0"));
		// Both exempt inserts succeed, taking ids 6 and 7.
		assertEquals(7, form("100").getFormActives().length);
		assertEquals("h", element("100", 7).getFieldName());
	}

	public void testBusinessComponentsGetConsecutiveIdsAndPositions() throws Exception {
		String[] types = { "ryxz1", "ryxz2", "bmxz1", "bmxz2", "ysxxx", "ysxm", "cdjk", "spyj" };
		int[] counts = { 3, 2, 3, 2, 5, 5, 3, 19 };
		int next = 5;
		for (int i = 0; i < types.length; i++) {
			call("/formData_insertFormElement.action", insert("bizType", types[i]));
			// Each component adds a fixed number of elements with consecutive ids starting at 5.
			// For example, ryxz1 adds 3, giving 4 + 0 + 3 = 7 elements.
			assertEquals(types[i], 4 + next - 5 + counts[i], form("100").getFormActives().length);
			// The first element of each component lands on row 5.
			assertEquals(types[i], 5, element("100", next).getRow());
			next += counts[i];
		}
		// ryxz1 took ids 5 to 7, so id 6 is its second element.
		assertEquals("operatorName", element("100", 6).getFieldName());
		assertEquals(2, element("100", 6).getLabelCol());
		assertEquals(3, element("100", 6).getFieldCol());
		// cdjk: refund beside the posted field, description on the next row
		assertEquals("borrowReturn", element("100", 26).getFieldName());
		// cdjk starts at 5+3+2+3+2+5+5 = 25, so 26 and 27 are its second and third elements.
		assertEquals(3, element("100", 26).getLabelCol());
		assertEquals(4, element("100", 26).getFieldCol());
		assertEquals(6, element("100", 27).getRow());
		assertEquals(3, element("100", 27).getFieldColSpan());
		// The 42 component elements, starting from id 5, end at 46.
		assertEquals(46, form("100").getFormActives()[form("100").getFormActives().length - 1].getFormActiveId());
	}

	public void testGetFormElement() throws Exception {
		String xml = call("/formData_getFormElement.action", "formId", "100", "formActiveId", "2");
		// Each value is wrapped in CDATA as a space, a newline, the value, a newline and a space.
		assertTrue(xml.contains("<fieldName><![CDATA[ \ntitle\n ]]></fieldName>"));
		assertTrue(xml.contains("<labelName><![CDATA[ \n选项名称\n ]]></labelName>"));
	}

	public void testUpdateElementChecksEventFormulas() throws Exception {
		String[] update = { "formId", "100", "formActiveId", "2", "formActive.fieldName", "title", "formActive.row", "2",
				"formActive.labelCol", "1", "formActive.fieldCol", "2", "formActive.onblur", "v(optionId+nothing)" };
		call("/formData_updateFormElement.action", update);
		// update[13] is the value of the last pair and update[12] is its name. A formula that
		// names an element the form lacks leaves onblur empty.
		assertEquals("", element("100", 2).getOnblur());
		update[13] = "v(optionId+title)";
		call("/formData_updateFormElement.action", update);
		assertEquals("v(optionId+title)", element("100", 2).getOnblur());
		update[12] = "formActive.onchange";
		update[13] = "v(optionId";
		call("/formData_updateFormElement.action", update);
		// An unbalanced onchange formula leaves the saved onblur as it was, so the whole update is
		// refused.
		assertEquals("v(optionId+title)", element("100", 2).getOnblur());
		update[12] = "formActive.calculation";
		update[13] = "title=unknown*2";
		call("/formData_updateFormElement.action", update);
		// The same holds for a calculation that names an unknown element.
		assertEquals("v(optionId+title)", element("100", 2).getOnblur());
	}

	public void testUpdateRowAndCol() throws Exception {
		assertEquals("行次不能小于1！", call("/formData_updateRowAndCol.action", "formId", "100", "formActiveId", "3",
				"row", "0", "labelCol", "1", "fieldCol", "2"));
		// Row 0 is refused with a message, and a valid move is stored.
		assertEquals("0000", call("/formData_updateRowAndCol.action", "formId", "100", "formActiveId", "3", "row", "7",
				"labelCol", "3", "fieldCol", "4"));
		assertEquals(7, element("100", 3).getRow());
		assertEquals(4, element("100", 3).getFieldCol());
		// An unknown form id gives an error text.
		assertErrorText(call("/formData_updateRowAndCol.action", "formId", "X", "formActiveId", "3", "row", "7", "labelCol", "3",
				"fieldCol", "4"));
	}

	public void testUpdateHide() throws Exception {
		call("/formData_updateHide.action", "formId", "100", "formActiveId", "4");
		// updateHide sets type 99 and keeps the field name.
		assertEquals(99, element("100", 4).getFieldType());
		assertEquals("optionValue", element("100", 4).getFieldName());
		call("/formData_updateHide.action", "formId", "100", "formActiveId", "9");
		// An unknown element id is reported as a missing field name.
		assertEquals("[字段名称不能为空！]", String.valueOf(value("actionErrors")));
	}

	public void testDelFormElement() throws Exception {
		call("/formData_delFormElement.action", "formId", "100", "formActiveId", "1");
		assertNull(element("100", 1));
		assertEquals(3, form("100").getFormActives().length);
	}

	public void testInsertAndDeleteLineShiftRows() throws Exception {
		// insertLine 2 moves rows from 2 on down by one, while element 1 on row 1 stays.
		call("/formData_insertLine.action", "formId", "100", "lineNum", "2");
		assertEquals(1, element("100", 1).getRow());
		assertEquals(3, element("100", 2).getRow());
		assertEquals(5, element("100", 4).getRow());
		call("/formData_delLine.action", "formId", "100", "lineNum", "3");
		// delLine 3 sets type 99 on the element on that row and keeps its row, while later rows
		// move up one: element 4 goes from 5 to 4.
		assertEquals(99, element("100", 2).getFieldType());
		assertEquals(3, element("100", 2).getRow());
		assertEquals(3, element("100", 3).getRow());
		assertEquals(1, element("100", 3).getFieldType());
		assertEquals(4, element("100", 4).getRow());
	}

	public void testFormulavalidate() throws Exception {
		String xml = call("/formData_getInitFormulavalidate.action", "formId", "100");
		// Each element is listed as name-label(name);.
		assertTrue(xml.contains("optionId-选项编号(optionId);title-选项名称(title);"));
		assertEquals("0000", call("/formData_checkFormulavalidate.action", "formId", "100", "formulavalidate", "title!=optionId"));
		// An unknown element is named in the reply.
		assertEquals("公式中的要素 other 不存在！",
				call("/formData_checkFormulavalidate.action", "formId", "100", "formulavalidate", "title!=other"));
		assertEquals("0000", call("/formData_saveFormulavalidate.action", "formId", "100", "formulavalidate", "title!=optionId"));
		// Saving stores the formula as a new element: id 5, named formulavalidate, type 99, on row
		// 5.
		FormActive saved = element("100", 5);
		assertEquals("formulavalidate", saved.getFieldName());
		assertEquals("title!=optionId", saved.getInitValue());
		assertEquals(99, saved.getFieldType());
		assertEquals(5, saved.getRow());
		assertTrue(call("/formData_getInitFormulavalidate.action", "formId", "100").contains("title!=optionId"));
		assertErrorText(call("/formData_checkFormulavalidate.action", "formId", "X", "formulavalidate", "a"));
	}

	public void testCalculation() throws Exception {
		assertTrue(call("/formData_getInitCalculation.action", "formId", "100").contains("optionValue-选项值(optionValue);"));
		assertEquals("0000", call("/formData_checkCalculation.action", "formId", "100", "calculation", "title=round(optionValue*2);optionId=$txDt"));
		// Each problem adds its own message, in the order shown.
		assertEquals("公式中的要素 a 不存在！公式中缺少 ) ！",
				call("/formData_checkCalculation.action", "formId", "100", "calculation", "title=a;optionId=(1"));
		assertErrorText(call("/formData_checkCalculation.action", "formId", "X", "calculation", "a"));
	}
}
