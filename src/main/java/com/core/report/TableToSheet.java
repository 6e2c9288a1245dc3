/*
 * Turns a Table's column definitions and a list of row objects into a Sheet model of cells, merged
 * regions, row heights and column widths. getSheetMode groups the definitions by row number and
 * stacks rows in one list: a title row spanning all data columns, the header rows from
 * getTitleCell, then one data row per object from getRowCell. Header regions count rows from the
 * title row, so rows and regions must be added in that order.
 */
package com.core.report;

import com.core.domain.screen.Table;
import com.core.domain.screen.TableList;
import com.core.report.model.Cell;
import com.core.report.model.Sheet;
import com.core.struts.taglib.BaseTag;
import com.ibatis.common.beans.ProbeFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hssf.util.Region;

public class TableToSheet extends BaseTag {
	
	

	private HSSFWorkbook wb;
	/**
	 * obj must be null or a List; null gives a sheet with only the title and header rows.
	 */
	public Sheet getSheetMode(Table table,Object obj) {
		this.wb = new HSSFWorkbook();
		Sheet sheet = null;
		// Data columns, whose count fixes cols for every row. Type-8 definitions are left out here
		// but still enter the header map below, so they still take a header cell.
		ArrayList fieldArray = new ArrayList();
		
		TableList[] listPropertys = table.getTableList();
		// Row numbers are Integer keys, so title rows sort by number: 2 comes before 10.
		TreeMap tm = new TreeMap();
		for(int i=0;i<listPropertys.length;i++){
			if(listPropertys[i] != null){
				if(listPropertys[i].getType() != 8){//当不是操作时
					fieldArray.add(listPropertys[i]);
				}
				Integer row = Integer.valueOf(listPropertys[i].getRow());
				if(tm.containsKey(row)){
					List tmpRow = (List)tm.get(row);
					tmpRow.add(listPropertys[i]);
					tm.remove(row);
					tm.put(row,tmpRow);
				}else{
					ArrayList tmpRow = new ArrayList();
					tmpRow.add(listPropertys[i]);
					tm.put(row,tmpRow);
				}
			}
		}
		
		int cols = fieldArray.size();
		
		ArrayList regionArray = new ArrayList();
		ArrayList cellList = new ArrayList();
		
		Cell[] headRow = new Cell[cols];
		// Blank placeholders marked merged sit beside the title in cell 0; with cols = 4 the
		// region below covers row 0, columns 0 to 3.
		for(int i=1;i<headRow.length;i++){
			headRow[i] = this.getBtCell("");
			headRow[i].setMerged(true);
		}
		headRow[0] = this.getBtCell(table.getName());
		headRow[0].setColSpan((short)cols);
		headRow[0].setRowSpan((short)1);
		
		Region tmpRegion = new Region();
		tmpRegion.setRowFrom(0);
		tmpRegion.setRowTo(0);
		tmpRegion.setColumnFrom((short)0);
		tmpRegion.setColumnTo((short)(cols-1));
		regionArray.add(tmpRegion);
		cellList.add(headRow);
		
		// Header rows sit directly under the title; getTitleCell adds this offset to every region
		// row.
		int startRow = 1;
		this.getTitleCell(regionArray,cellList,tm,cols,startRow);
		sheet = new Sheet();
		sheet.setName(table.getName());
		
		if(obj != null){
			List listValue = (List)obj;
			TableList[] fieldProperty = (TableList[])fieldArray.toArray(new TableList[fieldArray.size()]);
			for(int i=0;i<listValue.size();i++){
				cellList.add(this.getRowCell(fieldProperty,listValue.get(i)));
			}
		}
		Cell[][] cellArray = (Cell[][])cellList.toArray(new Cell[cellList.size()][cols]);
		sheet.setCells(cellArray);
		Region[] region = (Region[])regionArray.toArray(new Region[regionArray.size()]);
		sheet.setMergedRegions(region);
		
		// The title row gets a larger height than the other rows.
		short[] rowHeight = new short[cellList.size()];
		for(int i=0;i<rowHeight.length;i++){
			rowHeight[i] = 300;
		}
		rowHeight[0] = 500;
		sheet.setRowsHeight(rowHeight);
		short[] colsWidth = new short[cols];
		for(int i=0;i<colsWidth.length;i++){
			colsWidth[i] = 3840;
		}
	    sheet.setColsWidth(colsWidth);
		
		return sheet;
	}
	
	/**
	 * Only the order of the row numbers counts, not their values: keys 1 and 5 become consecutive
	 * sheet rows. Each definition takes the next column not marked merged. With cols = 3, row 1
	 * holding A (rowSpan 2) and B (colSpan 2) and row 2 holding C and D: A takes column 0, adds a
	 * two-row region and marks the cell below; B takes column 1, marks column 2 and adds a region;
	 * in row 2, C skips column 0 to land in column 1 and D takes column 2.
	 */
	private void getTitleCell(ArrayList regionArray,ArrayList cellList,TreeMap tm,int cols,int startRow){
		Cell[][] titleCell = new Cell[tm.size()][cols];
		for(int i=0;i<tm.size();i++){
			for(int j=0;j<cols;j++){
				titleCell[i][j] = this.getCellProperty();
			}
		}
		Set set = tm.keySet();
		Iterator it = set.iterator();
		int currRow = 0;
		while(it.hasNext()){
			Object row = it.next();
			List tmpRow = (List)tm.get(row);
			int currCol = 0;
			for(int i=0;i<tmpRow.size();i++){
				TableList tmp = (TableList)tmpRow.get(i);
				// Advances currCol to the first unmerged cell; reaching cols first leaves the
				// definition without a cell.
				for(int j=currCol;j<cols;j++){
					if(!titleCell[currRow][currCol].isMerged()){
						titleCell[currRow][currCol].setAlignment(Short.parseShort(String.valueOf(tmp.getAlign())));
						titleCell[currRow][currCol].setValue(tmp.getLabel());
						int rowSpan = tmp.getRowSpan();
						int colSpan = tmp.getColSpan();
						titleCell[currRow][currCol].setColSpan((short)colSpan);
						titleCell[currRow][currCol].setRowSpan((short)rowSpan);
						
						// Only spans larger than one cell need a region.
						if(rowSpan > 1 || colSpan > 1){
							Region tmpTitleRegion = new Region();
							tmpTitleRegion.setRowFrom(startRow + currRow);
							tmpTitleRegion.setRowTo(startRow + currRow + rowSpan -1);
							tmpTitleRegion.setColumnFrom((short)currCol);
							tmpTitleRegion.setColumnTo((short)(currCol + colSpan -1));
							regionArray.add(tmpTitleRegion);
						}
						
						// Marks the cells below this label so the definitions of later header rows
						// skip them.
						for(int k=1;k<rowSpan;k++){
							for(int m=0;m<colSpan && currCol+m<cols;m++){
								titleCell[currRow+k][currCol+m].setMerged(true);
							}
						}
						// Steps past this cell and marks the colSpan-1 cells to its right, clipped
						// at cols.
						currCol++;
						for(int k=0;k<colSpan-1 && currCol+k<cols;k++){
							titleCell[currRow][currCol+k].setMerged(true);
						}
						
						break;
					}else{
						currCol++;
					}
				}
			}
			cellList.add(titleCell[currRow]);
			
			currRow++;
		}
	}
	
	
	/**
	 * Type 1 reads the property named fieldName through the iBATIS probe, type 5 shows fieldName
	 * itself as fixed text, and other types read the property only when fieldName is not empty. A
	 * failed read, including a null property whose toString throws, leaves the cell empty.
	 */
	private Cell[] getRowCell(TableList[] listPropertys,Object objValue){
		Cell[] rowCell = new Cell[listPropertys.length];
		for(int i=0;i<listPropertys.length;i++){
			String fieldName = listPropertys[i].getFieldName().trim();
			String value = "";
			switch(listPropertys[i].getType()){
				case 1:
					try{
						value = ProbeFactory.getProbe().getObject(objValue, fieldName).toString();
					}catch(Exception e){
						value = "";
					}
					break;
				case 5:
					value = fieldName;
					break;
				default:
					if(fieldName != null && !fieldName.equalsIgnoreCase("")){
						try{
							value = ProbeFactory.getProbe().getObject(objValue, fieldName).toString();
						}catch(Exception e){
							value = "";
							System.out.println("对象没有 " + fieldName + " 属性" + e.getMessage());
						}
					}
					break;
			}
			// The type 3 and type 6 conversions run only on non-empty values.
			if(!value.equalsIgnoreCase("")){
				switch(listPropertys[i].getType()){
					case 3:
						value = getStrLenHtml(value,listPropertys[i].getTypePara()).toString();
						break;
					case 6:
						value = super.getOptionDes(value,listPropertys[i].getTypePara()).toString();
						break;
				}
			}
			rowCell[i] = this.getCellProperty();
			rowCell[i].setAlignment(Short.parseShort(String.valueOf(listPropertys[i].getAlign())));
			rowCell[i].setValue(value);
		}
		return rowCell;
	}
	
	
	
	private Cell getCellProperty(){
		Cell cell = new Cell();
		cell.setBorderBottom((short)1);
		cell.setBorderLeft((short)1);
		cell.setBorderRight((short)1);
		cell.setBorderTop((short)1);
		cell.setVerticalAlignment((short)1);
		cell.setDataFormat((short)0);
		cell.setFillBackgroundColor((short)65);
		cell.setFillForegroundColor((short)64);
		cell.setFillPattern((short)0);
		cell.setIndention((short)0);
		cell.setWrapText(false);
		cell.setBoldweight((short)400);
		cell.setFontColor((short)32767);
		cell.setFontHeight((short)240);
		cell.setItalic(false);
		cell.setStrikeout(false);
		cell.setTypeOffset((short)0);
		cell.setCellType(1);
		cell.setMerged(false);
		cell.setFontName("宋体");
		return cell;
	}
	
	/**
	 * Unlike getCellProperty: no borders, fixed alignment, a heavier and larger font, no font name
	 * set.
	 */
	private Cell getBtCell(String value){
		Cell cell = new Cell();
		cell.setAlignment((short)2);
		cell.setBorderBottom((short)0);
		cell.setBorderLeft((short)0);
		cell.setBorderRight((short)0);
		cell.setBorderTop((short)0);
		cell.setVerticalAlignment((short)1);
		cell.setDataFormat((short)0);
		cell.setFillBackgroundColor((short)65);
		cell.setFillForegroundColor((short)64);
		cell.setFillPattern((short)0);
		cell.setIndention((short)0);
		cell.setWrapText(false);
		cell.setBoldweight((short)800);
		cell.setFontColor((short)32767);
		cell.setFontHeight((short)320);
		cell.setItalic(false);
		cell.setStrikeout(false);
		cell.setTypeOffset((short)0);
		cell.setCellType(1);
		cell.setMerged(false);
		cell.setValue(value);
		return cell;
	}
}
