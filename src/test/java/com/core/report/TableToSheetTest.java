/*
 * Tests that TableToSheet turns a Table's column definitions and a list of beans into a Sheet
 * grid. The grid starts with a name row that spans every column, then header rows placed by each
 * column's row, rowSpan and colSpan, then one data row per bean. The helpers build TableList
 * columns with alignment fixed at 1 and OptionsList beans. They also render rows and merged
 * regions as short strings, so a whole row can be checked in one assertion.
 */
package com.core.report;

import com.core.ScreenTestCase;
import com.core.domain.screen.OptionsList;
import com.core.domain.screen.Table;
import com.core.domain.screen.TableList;
import com.core.report.model.Cell;
import com.core.report.model.Sheet;

import java.util.ArrayList;
import java.util.List;

import org.apache.poi.hssf.util.Region;

public class TableToSheetTest extends ScreenTestCase {

	private TableList column(int type, String fieldName, String typePara, String label, int row, int rowSpan, int colSpan) {
		TableList tl = new TableList();
		tl.setType(type);
		tl.setFieldName(fieldName);
		tl.setTypePara(typePara);
		tl.setLabel(label);
		tl.setRow(row);
		tl.setRowSpan(rowSpan);
		tl.setColSpan(colSpan);
		tl.setAlign(1);
		return tl;
	}

	private OptionsList bean(String optionId, String optionLabel, String optionValue) {
		OptionsList ol = new OptionsList();
		ol.setOptionId(optionId);
		ol.setOptionLabel(optionLabel);
		ol.setOptionValue(optionValue);
		return ol;
	}

	/**
	 * Each value is wrapped as "[v]", so a null shows as "[null]" and an empty string as "[]".
	 * This tells header cells covered by a merge apart from blank ones.
	 */
	private String values(Cell[] row) {
		String s = "";
		for (int i = 0; i < row.length; i++) {
			s += "[" + row[i].getValue() + "]";
		}
		return s;
	}

	/**
	 * Renders a region as "rowFrom-rowTo:colFrom-colTo"; for example "1-2:0-0" is rows 1 to 2 of
	 * column 0.
	 */
	private String region(Region r) {
		return r.getRowFrom() + "-" + r.getRowTo() + ":" + r.getColumnFrom() + "-" + r.getColumnTo();
	}

	public void testSheetOfTitleRowsAndDataRows() {
		Table table = new Table();
		table.setName("人员");
		// The first column spans two header rows and the second spans three columns above the
		// three row-2 columns, giving a four-column grid.
		table.setTableList(new TableList[] { column(1, "optionId", "", "编号", 1, 2, 1), column(8, "", "", "明细", 1, 1, 3),
				column(3, "optionLabel", "2", "名称", 2, 1, 1), column(5, "固定", "", "说明", 2, 1, 1),
				column(6, "optionValue", "sex", "性别", 2, 1, 1) });
		List rows = new ArrayList();
		rows.add(bean("a1", "长名称值", "1"));
		rows.add(bean("a2", "短", "2"));
		rows.add(bean("a3", "", "7"));

		Sheet sheet = new TableToSheet().getSheetMode(table, rows);

		Cell[][] cells = sheet.getCells();
		// Six rows: the name row, header rows 1 and 2, and one row for each of the three beans.
		assertEquals(6, cells.length);
		assertEquals("[人员][][][]", values(cells[0]));
		assertEquals(4, cells[0][0].getColSpan());
		assertTrue(cells[0][3].isMerged());
		assertEquals("[编号][明细][null][null]", values(cells[1]));
		assertEquals(2, cells[1][0].getRowSpan());
		assertEquals(3, cells[1][1].getColSpan());
		assertTrue(cells[1][2].isMerged());
		assertEquals("[null][名称][说明][性别]", values(cells[2]));
		assertTrue(cells[2][0].isMerged());
		// With typePara "2" the long label is cut to two characters plus "...". The type-5 column
		// repeats its fixed fieldName text on every row. Values 1 and 2 become labels from the
		// "sex" options, while 7 has no match and is kept as is.
		assertEquals("[a1][长名...][固定][男]", values(cells[3]));
		assertEquals("[a2][短][固定][女]", values(cells[4]));
		assertEquals("[a3][][固定][7]", values(cells[5]));
		Region[] regions = sheet.getMergedRegions();
		// Regions appear in the order they are merged: the name row first, then the header cells
		// in definition order.
		assertEquals(3, regions.length);
		assertEquals("0-0:0-3", region(regions[0]));
		assertEquals("1-2:0-0", region(regions[1]));
		assertEquals("1-1:1-3", region(regions[2]));
		assertEquals(500, sheet.getRowsHeight()[0]);
		assertEquals(4, sheet.getColsWidth().length);
	}

	/**
	 * Column A covers rows 1-2 and columns 0-1, so B moves to column 2. C, defined on row 2, also
	 * lands in column 2 instead of overlapping A.
	 */
	public void testTitleSpanningRowsAndColumnsKeepsLaterTitlesOutside() {
		Table table = new Table();
		table.setTableList(new TableList[] { column(1, "a", "", "A", 1, 2, 2), column(1, "b", "", "B", 1, 1, 1),
				column(1, "c", "", "C", 2, 1, 1) });
		// A null row list builds only the title and header rows.
		Cell[][] cells = new TableToSheet().getSheetMode(table, null).getCells();
		assertEquals("[A][null][B]", values(cells[1]));
		assertEquals("[null][null][C]", values(cells[2]));
		assertTrue(cells[2][1].isMerged());
	}
}
