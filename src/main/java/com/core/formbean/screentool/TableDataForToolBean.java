/*
 * Struts2 action bean that edits the column elements (TableList entries) of one screen table,
 * loaded through TableService. Each entry point reloads the table by tableId and indexes its
 * elements in htTlist by the string form of their id, tracking the largest id in maxId. It then
 * changes that map, and saveTable writes the map's values back into the table and persists it.
 * Reads answer AJAX calls with hand-built XML and the column move answers with plain text, while
 * insert, update and delete report failures as action errors.
 */
package com.core.formbean.screentool;

import com.core.domain.screen.Table;
import com.core.domain.screen.TableList;
import com.core.service.screen.TableService;
import com.core.struts.ActionContext;
import com.core.struts.BaseFormBean;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class TableDataForToolBean extends BaseFormBean {

	private String tableId;
	private String tableListId;
	private Table table;
	private TableList tableList;
	/**
	 * Element map keyed by String.valueOf of each element id, so the request's tableListId string
	 * can be used directly for get, put and remove.
	 */
	private Hashtable htTlist;
	/**
	 * Largest element id found in the last reload of htTlist; an insert assigns maxId + 1.
	 */
	private int maxId;
	/**
	 * Target position for updateTableElementCol, bound from the request.
	 */
	private int indexed;
	
	private TableService tableService = new TableService();
	/**
	 * Writes one element, selected by tableListId, as an XML document whose tags each wrap a CDATA
	 * value. Returning null means Struts2 renders no result, so the body written here is the whole
	 * response. If anything throws after writing has begun, the exception message is printed after
	 * the partial XML.
	 */
	public String getTableElement() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		PrintWriter out = null;
		String retMsg = "";
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		try {
			out = 	response.getWriter();
			table = tableService.getTables(tableId);
			TableList[] tl = table.getTableList();
			maxId = 0;
			htTlist = new Hashtable();
			for (int i = 0; i < tl.length; i++) {
				int id = tl[i].getTableListId();
				htTlist.put(String.valueOf(id), tl[i]);
				if (id > maxId) {
					maxId = id;
				}
			}
			// Null when no element has this id, which makes the first getter below throw and sends
			// control to the catch.
			tableList = (TableList) htTlist.get(tableListId);
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
			out.println("<testajax>");

			out.println("<tableListId><![CDATA[ ");
			out.println(tableList.getTableListId());
			out.println(" ]]></tableListId>");
			out.println("<tableId><![CDATA[ ");
			out.println(tableList.getTableId());
			out.println(" ]]></tableId>");
			out.println("<indexed><![CDATA[ ");
			out.println(tableList.getIndexed());
			out.println(" ]]></indexed>");				
			out.println("<label><![CDATA[ ");
			out.println(tableList.getLabel());
			out.println(" ]]></label>");
			out.println("<fieldName><![CDATA[ ");
			out.println(tableList.getFieldName());
			out.println(" ]]></fieldName>");
			out.println("<width><![CDATA[ ");
			out.println(tableList.getWidth());
			out.println(" ]]></width>");
			out.println("<align><![CDATA[ ");
			out.println(tableList.getAlign());
			out.println(" ]]></align>");
			out.println("<type><![CDATA[ ");
			out.println(tableList.getType());
			out.println(" ]]></type>");
			out.println("<tableListId><![CDATA[ ");
			out.println(tableList.getTableListId());
			out.println(" ]]></tableListId>");
			out.println("<typePara><![CDATA[ ");
			out.println(tableList.getTypePara());
			out.println(" ]]></typePara>");
			out.println("<row><![CDATA[ ");
			out.println(tableList.getRow());
			out.println(" ]]></row>");	
			out.println("<rowSpan><![CDATA[ ");
			out.println(tableList.getRowSpan());
			out.println(" ]]></rowSpan>");	
			out.println("<colSpan><![CDATA[ ");
			out.println(tableList.getColSpan());
			out.println(" ]]></colSpan>");
			out.println("<authority><![CDATA[ ");
			out.println(tableList.getAuthority());
			out.println(" ]]></authority>");	
			out.println("<mytitle><![CDATA[ ");
			out.println(tableList.getMytitle());
			out.println(" ]]></mytitle>");	
			out.println("<buttonMark><![CDATA[ ");
			out.println(tableList.getButtonMark());
			out.println(" ]]></buttonMark>");	
			out.println("</testajax>");
		} catch (Exception e) {
			retMsg = e.getMessage();
		}
		out.println(retMsg);
		return null;
	}

	/**
	 * Adds the request-bound tableList as a new element; a non-empty message from saveTableElement
	 * becomes an action error, but the result is "success" either way.
	 */
	public String insertTableElement() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String retMsg = this.saveTableElement("insert");
		if (!"".equals(retMsg)) {
			this.addActionError(retMsg);
		}
		return "success";
	}

	/**
	 * Same flow as insertTableElement, but replaces the element whose id is tableListId.
	 */
	public String updateTableElement() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String retMsg = this.saveTableElement("update");
		if (!"".equals(retMsg)) {
			this.addActionError(retMsg);
		}
		return "success";
	}
	public String delTableElement(){
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		// This empty Table is replaced by the reload at the start of saveTableElement.
		table=new Table();
		String retMsg = this.saveTableElement("delete");
		if (!"".equals(retMsg)) {
			this.addActionError(retMsg);
		}
		return "success";
	}

	/**
	 * Shared body of insert, update and delete: query picks the operation, and the return value is
	 * "" on success or a message to show. The map is rebuilt from storage first, so maxId and the
	 * element set come from the stored table.
	 */
	private String saveTableElement(String query) {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String retMsg = "";
		try {
			table = tableService.getTables(tableId);
			TableList[] tl = table.getTableList();
			maxId = 0;
			htTlist = new Hashtable();
			for (int i = 0; i < tl.length; i++) {
				int id = tl[i].getTableListId();
				htTlist.put(String.valueOf(id), tl[i]);
				if (id > maxId) {
					maxId = id;
				}
			}
			if(query.equalsIgnoreCase("delete")){
				// Removing an absent key changes nothing, so deleting an unknown id still re-saves
				// the unchanged list.
				htTlist.remove(tableListId);
				retMsg = this.saveTable();
				return retMsg;
			}else{
				// Every element except type 8 needs a field name; the check runs before any map
				// change, so a rejected insert or update saves nothing.
				if(tableList.getType()!=8){
					if(tableList.getFieldName().equalsIgnoreCase("")){
						retMsg="字段名不能为空！";
						return retMsg;
					}
				}	

			}
			if(query.equalsIgnoreCase("insert")){
				// New ids continue from the highest existing one, e.g. ids 1, 3 and 7 give the new
				// element id 8; gaps left by deletes are not reused.
				maxId++;
				tableList.setTableId(tableId);
				tableList.setTableListId(maxId);
				htTlist.put(String.valueOf(maxId), tableList);
			}else if(query.equalsIgnoreCase("update")){
				tableList.setTableId(tableId);
				// A non-numeric tableListId throws here and its message is returned; the put
				// replaces the entry under that key, or adds one if none existed.
				tableList.setTableListId(Integer.parseInt(tableListId));
				htTlist.put(tableListId, tableList);
			}
			// Any other query value reaches here with the map unchanged and still re-saves.
			retMsg = this.saveTable();
			return retMsg;
		} catch (Exception ex) {
			retMsg = ex.getMessage();
		}
		return retMsg;
	}

	/**
	 * Moves element tableListId to position indexed and answers in plain text with "0000" on
	 * success or the error message otherwise.
	 */
	public String updateTableElementCol() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		PrintWriter out = null;
		String retMsg = "";
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		response.setHeader("X-Content-Type-Options", "nosniff");
		try {
			out =   response.getWriter();
			table = tableService.getTables(tableId);
			TableList[] tl = table.getTableList();
			maxId = 0;
			htTlist = new Hashtable();
			for (int i = 0; i < tl.length; i++) {
				int id = tl[i].getTableListId();
				htTlist.put(String.valueOf(id), tl[i]);
				if (id > maxId) {
					maxId = id;
				}
				// shift the other elements at or after the new position back by one
				int tmpIndexed = tl[i].getIndexed();
				// Elements below the target keep their position and the moved element's old slot
				// is not closed up, e.g. moving the element at 1 to 3 bumps the one at 3 to 4,
				// leaves 2 alone and yields positions 2, 3, 4.
				if (tmpIndexed >= indexed && !tableListId.equals(String.valueOf(id))) {
					TableList tableListTmp = (TableList) htTlist.get(String.valueOf(id));
					tableListTmp.setIndexed(tableListTmp.getIndexed() + 1);
					htTlist.put(String.valueOf(id), tableListTmp);
				}
			}
			tableList = (TableList) htTlist.get(tableListId);
			// Set after the loop because the loop skipped this element.
			tableList.setIndexed(indexed);
			htTlist.put(tableListId, tableList);
			retMsg = this.saveTable();
		} catch (Exception e) {
			retMsg = e.getMessage();
		}
		if (retMsg == "") {
			retMsg = "0000";
		}
		out.println(retMsg);
		return null;
	}

	/**
	 * Needs table and htTlist already loaded by one of the methods above. It rebuilds the array in
	 * Hashtable enumeration order, which follows neither id nor indexed, then saves through
	 * TableService and returns "" or the exception message.
	 */
	public String saveTable() {
		String retMsg = "";
		try {
			ArrayList al = new ArrayList();
			Enumeration en = htTlist.keys();
			while (en.hasMoreElements()) {
				String id = en.nextElement().toString();
				al.add(htTlist.get(id));
			}
			table.setTableList((TableList[]) al.toArray(new TableList[al.size()]));
			tableService.save(table);
			return retMsg;
		} catch (Exception ex) {
			retMsg = ex.getMessage();
		}
		return retMsg;
	}

	/**
	 * Builds the element map and passes it to tableElementCount; a failure there is printed,
	 * rethrown to the outer catch and turned into a prefixed action error, and the method still
	 * returns SUCCESS.
	 */
	public String initTableList() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		table = tableService.getTables(tableId);
		TableList[] tl = table.getTableList();
		maxId = 0;
		htTlist = new Hashtable();
		for (int i = 0; i < tl.length; i++) {
			int id = tl[i].getTableListId();
			htTlist.put(String.valueOf(id), tl[i]);
			if (id > maxId) {
				maxId = id;
			}
		}
		try {
			try {
				tableService.tableElementCount(htTlist);
			} catch (Exception e) {
				e.printStackTrace();
				throw e;
			}
		} catch (Exception ex) {
			this.addActionError("得到列表错误：" + ex.getMessage());
		}

		return SUCCESS;
	}

	/**
	 * Same XML envelope as getTableElement, but carrying the table's own pageLink, para and type.
	 */
	public String getTableSelfElement() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		PrintWriter out = null;
		String retMsg = "";
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/xml;charset=UTF-8");
		response.setCharacterEncoding("UTF-8");
		try {
			out = 	response.getWriter();
			table = tableService.getTables(tableId);
			out.println("<?xml version=\"1.0\" encoding=\"UTF-8\" ?> ");
			out.println("<testajax>");

			out.println("<pageLink><![CDATA[ ");
			out.println(table.getPageLink());
			out.println(" ]]></pageLink>");
			out.println("<para><![CDATA[ ");
			out.println(table.getPara());
			out.println(" ]]></para>");
			out.println("<type><![CDATA[ ");
			out.println(table.getType());
			out.println(" ]]></type>");			
			out.println("</testajax>");
		} catch (Exception e) {
			retMsg = e.getMessage();
		}
		out.println(retMsg);
		return null;
	}
  
	public String getTableId() {
		return tableId;
	}

	public void setTableId(String tableId) {
		this.tableId = tableId;
	}

	public String getTableListId() {
		return tableListId;
	}

	public void setTableListId(String tableListId) {
		this.tableListId = tableListId;
	}

	public Table getTable() {
		return table;
	}

	public void setTable(Table table) {
		this.table = table;
	}

	public TableList getTableList() {
		return tableList;
	}

	public void setTableList(TableList tableList) {
		this.tableList = tableList;
	}

	public Hashtable getHtTlist() {
		return htTlist;
	}

	public void setHtTlist(Hashtable htTlist) {
		this.htTlist = htTlist;
	}

	public int getMaxId() {
		return maxId;
	}

	public void setMaxId(int maxId) {
		this.maxId = maxId;
	}

	public int getIndexed() {
		return indexed;
	} 

	public void setIndexed(int indexed) {
		this.indexed = indexed;
	}
	
}
