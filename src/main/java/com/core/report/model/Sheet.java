/*
 * Describes one report sheet: a name, a two-dimensional grid of Cell objects, POI Region merges,
 * and per-row heights and per-column widths as shorts. Every field starts null, and each getter
 * returns the stored array itself.
 */
package com.core.report.model;

import org.apache.poi.hssf.util.Region;

/** 报表页 */
public class Sheet {

	private String name;
	private Cell[][] cells;
	/**
	 * Merged areas are kept here, separately from the merge flag and spans on individual Cell
	 * objects.
	 */
	private Region[] mergedRegions;
	private short[] rowsHeight;
	private short[] colsWidth;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Cell[][] getCells() {
		return cells;
	}

	public void setCells(Cell[][] cells) {
		this.cells = cells;
	}

	public Region[] getMergedRegions() {
		return mergedRegions;
	}

	public void setMergedRegions(Region[] mergedRegions) {
		this.mergedRegions = mergedRegions;
	}

	public short[] getRowsHeight() {
		return rowsHeight;
	}

	public void setRowsHeight(short[] rowsHeight) {
		this.rowsHeight = rowsHeight;
	}

	public short[] getColsWidth() {
		return colsWidth;
	}

	public void setColsWidth(short[] colsWidth) {
		this.colsWidth = colsWidth;
	}
}
