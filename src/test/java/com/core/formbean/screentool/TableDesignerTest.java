/*
 * Exercises the list designer actions (table_* and tableData_*) on the copied config and reads
 * tables back through TableService. Every test starts from table T1, type 2, with three columns f1
 * to f3 added in setUp. Handlers reply "0000" on success or an error text otherwise, and search
 * replies list the matches followed by a page count. As the assertions show, columns come back
 * ordered by their indexed value.
 */
package com.core.formbean.screentool;

import com.core.ScreenTestCase;
import com.core.domain.screen.Table;
import com.core.domain.screen.TableList;
import com.core.service.screen.TableService;

import java.io.File;
import java.nio.file.Files;

public class TableDesignerTest extends ScreenTestCase {

	@Override
	protected void setUp() throws Exception {
		super.setUp();
		call("/table_insertTable.action", "table.tableId", "T1", "table.name", "Orders", "table.type", "2");
		for (int i = 1; i <= 3; i++) {
			// indexed is 4 - i, so f1 gets 3 and f3 gets 1, and the columns list as 3:f3@1 2:f2@2
			// 1:f1@3.
			call("/tableData_insertTableElement.action", "tableId", "T1", "tableList.label", "列" + i,
					"tableList.fieldName", "f" + i, "tableList.indexed", String.valueOf(4 - i));
		}
	}

	/**
	 * Null once a table has been deleted.
	 */
	private Table table(String tableId) {
		return new TableService().getTables(tableId);
	}

	/**
	 * Shows each column as id:fieldName@indexed, in the order getTableList returns them.
	 */
	private String columns(String tableId) {
		TableList[] tl = table(tableId).getTableList();
		String s = "";
		for (int i = 0; i < tl.length; i++) {
			s += tl[i].getTableListId() + ":" + tl[i].getFieldName() + "@" + tl[i].getIndexed() + " ";
		}
		return s.trim();
	}

	public void testInsertTable() throws Exception {
		assertTrue(new File(config, "table/T1.xml").exists());
		assertEquals(2, table("T1").getType());
		// A second insert with the same id is refused with a message naming that id.
		assertEquals("列表T1已经存在，不能再增加！", call("/table_insertTable.action", "table.tableId", "T1", "table.name", "x"));
	}

	public void testCopyTable() throws Exception {
		assertEquals("0000", call("/table_copyTable.action", "copyTableId", "T1", "tableId", "T2", "name", "副本",
				"type", "5", "pageLink", "list.jsp", "para", "p=1", "exportExcel", "1"));
		assertEquals("副本", table("T2").getName());
		assertEquals(5, table("T2").getType());
		assertEquals("list.jsp", table("T2").getPageLink());
		// The copy takes the new name, type and page link but keeps the same columns.
		assertEquals(columns("T1"), columns("T2"));
	}

	public void testUpdateTable() throws Exception {
		assertEquals("0000", call("/table_updateTable.action", "tableId", "T1", "name", "订单", "type", "3",
				"pageLink", "order.jsp", "exportExcel", "1"));
		assertEquals("订单", table("T1").getName());
		assertEquals(3, table("T1").getType());
		assertEquals("1", table("T1").getExportExcel());
		// Updating the table's own fields keeps its three columns.
		assertEquals(3, table("T1").getTableList().length);
	}

	public void testDeleteTable() throws Exception {
		assertEquals("0000", call("/table_deleteTable.action", "tableId", "T1"));
		assertNull(table("T1"));
		assertFalse(new File(config, "table/T1.xml").exists());
	}

	public void testSearchAndCountWithPaging() throws Exception {
		for (int i = 10; i < 21; i++) {
			call("/table_insertTable.action", "table.tableId", "S" + i, "table.name", i % 2 == 0 ? "偶" : "奇");
		}
		// Id S matches all 11 new tables. Page 2 holds only S20, and pageCount carries the match
		// count.
		assertEquals("S20,偶|pageCount11", call("/table_searchTableList.action", "tableId", "S", "eadis_page", "2"));
		// Name 偶 matches the six even numbers, S10 to S20.
		assertEquals("S10,偶|S12,偶|S14,偶|S16,偶|S18,偶|S20,偶|pageCount6", call("/table_searchTableList.action", "name", "偶"));
		// Page 0 still returns the single table that matches both conditions.
		assertEquals("S11,奇|pageCount1", call("/table_searchTableList.action", "tableId", "11", "name", "奇", "eadis_page", "0"));
	}

	public void testReloadTables() throws Exception {
		File file = new File(config, "table/T1.xml");
		Files.write(file.toPath(), file("table/T1.xml").replace("Orders", "Disk").getBytes("UTF-8"));
		// The reload action rereads the edited file from disk.
		call("/table_reloadTableXmlInCache.action");
		assertEquals("/WEB-INF/jsp/reload.jsp", response.getForwardedUrl());
		assertEquals("Disk", table("T1").getName());
	}

	public void testInitTableListGivesColumnsInIndexedOrder() throws Exception {
		call("/tableData_initTableList.action", "tableId", "T1");
		assertEquals("/WEB-INF/jsp/table.jsp", response.getForwardedUrl());
		TableList[] tl = (TableList[]) value("table.tableList");
		// f3, with indexed 1, comes first, and f1, with 3, comes last.
		assertEquals("f3", tl[0].getFieldName());
		assertEquals("f1", tl[2].getFieldName());
	}

	public void testGetTableSelfElement() throws Exception {
		call("/table_updateTable.action", "tableId", "T1", "name", "Orders", "pageLink", "order.jsp");
		String xml = call("/tableData_getTableSelfElement.action", "tableId", "T1");
		assertTrue(xml.contains("<pageLink><![CDATA[ \norder.jsp\n ]]></pageLink>"));
		assertTrue(xml.contains("<type><![CDATA[ \n2\n ]]></type>"));
	}

	public void testGetTableElement() throws Exception {
		String xml = call("/tableData_getTableElement.action", "tableId", "T1", "tableListId", "2");
		assertTrue(xml.contains("<label><![CDATA[ \n列2\n ]]></label>"));
		assertTrue(xml.contains("<fieldName><![CDATA[ \nf2\n ]]></fieldName>"));
	}

	public void testInsertUpdateDeleteColumns() throws Exception {
		assertEquals("3:f3@1 2:f2@2 1:f1@3", columns("T1"));
		// A blank field name with type 1 is refused. With type 8 it is accepted in the next call,
		// and the column gets id 4.
		call("/tableData_insertTableElement.action", "tableId", "T1", "tableList.fieldName", "", "tableList.type", "1");
		assertEquals(3, table("T1").getTableList().length);
		call("/tableData_insertTableElement.action", "tableId", "T1", "tableList.fieldName", "", "tableList.type", "8",
				"tableList.indexed", "9");
		assertEquals("3:f3@1 2:f2@2 1:f1@3 4:@9", columns("T1"));
		call("/tableData_updateTableElement.action", "tableId", "T1", "tableListId", "2", "tableList.fieldName", "g2",
				"tableList.indexed", "2");
		// A blank field name on update is refused, so column 3 keeps f3.
		call("/tableData_updateTableElement.action", "tableId", "T1", "tableListId", "3", "tableList.fieldName", "");
		call("/tableData_delTableElement.action", "tableId", "T1", "tableListId", "1");
		assertEquals("3:f3@1 2:g2@2 4:@9", columns("T1"));
		call("/tableData_insertTableElement.action", "tableId", "T1", "tableList.fieldName", "f5", "tableList.indexed", "10");
		// The next column takes id 5, one past the highest, rather than the freed id 1.
		assertEquals("3:f3@1 2:g2@2 4:@9 5:f5@10", columns("T1"));
	}

	public void testMoveColumnShiftsTheOthersBack() throws Exception {
		// Moving column 1 to index 2 pushes f2 from 2 to 3, which is the index f1 left. f3 at
		// index 1 is untouched.
		assertEquals("0000", call("/tableData_updateTableElementCol.action", "tableId", "T1", "tableListId", "1", "indexed", "2"));
		assertEquals("3:f3@1 1:f1@2 2:f2@3", columns("T1"));
		// Moving f3 to 3 pushes f2 from 3 to 4, while f1 stays at 2 and index 1 is left empty.
		// Only the columns at or past the target shift.
		assertEquals("0000", call("/tableData_updateTableElementCol.action", "tableId", "T1", "tableListId", "3", "indexed", "3"));
		assertEquals("1:f1@2 3:f3@3 2:f2@4", columns("T1"));
	}

	public void testHandlersReplyWithTheErrorText() throws Exception {
		// Missing parameters, unknown ids and a bad page number each get an error text.
		assertErrorText(call("/table_insertTable.action"));
		assertErrorText(call("/table_copyTable.action", "copyTableId", "X", "tableId", "T2"));
		assertErrorText(call("/table_updateTable.action", "tableId", "X", "name", "x"));
		assertErrorText(call("/table_searchTableList.action", "eadis_page", "x"));
		assertErrorText(call("/tableData_getTableElement.action", "tableId", "X", "tableListId", "1"));
		assertErrorText(call("/tableData_updateTableElementCol.action", "tableId", "T1", "tableListId", "9", "indexed", "1"));
		// Replacing T1.xml with a directory makes the file operation fail, and that failure also
		// comes back as an error text.
		File file = new File(config, "table/T1.xml");
		file.delete();
		file.mkdir();
		assertErrorText(call("/tableData_updateTableElementCol.action", "tableId", "T1", "tableListId", "1", "indexed", "2"));
	}

	public void testColumnErrorsAreShown() throws Exception {
		call("/tableData_insertTableElement.action", "tableId", "T1", "tableList.fieldName", "", "tableList.type", "1");
		// Column errors are shown as action errors.
		assertEquals("[字段名不能为空！]", String.valueOf(value("actionErrors")));
	}
}
