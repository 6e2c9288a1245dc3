/*
 * Struts2 action bean for creating, copying, updating, deleting and searching screen table
 * definitions through TableService. The write and search methods take request values through the
 * setters and build or load a Table. Writes pass it to TableService with an "insert", "update" or
 * "delete" mode. Each writes the service's reply or an exception message as a plain-text response
 * and returns null, so no Struts2 result is rendered. The search writes a delimited list for the
 * client to parse, and reloadTableXmlInCache asks ScreenCache to reload table definitions.
 */
package com.core.formbean.screentool;

import com.core.domain.screen.Table;
import com.core.service.screen.TableService;
import com.core.struts.ActionContext;
import com.core.struts.BaseFormBean;
import com.core.struts.ScreenCache;
import com.ibatis.common.util.PaginatedList;

import java.io.PrintWriter;

import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;

public class TableForToolBean extends BaseFormBean{

	private Table table;
	private String tableId;
	private String copyTableId;
	private String name;
	/**
	 * Result of the last searchTableList, positioned on the requested page.
	 */
	private PaginatedList tableListPage;
	private int count;
	/**
	 * Requested page as a 1-based number string; null, empty or "0" mean the first page.
	 */
	private String eadis_page;
	private String type;
	private String pageLink;
	private String para;
	private String exportExcel;
	
	private TableService tableService = new TableService();
	
	/**
	 * Persists the request-bound table as a new one and writes whatever string saveTable returns.
	 */
	public String insertTable() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String reStr = "";
		PrintWriter out = null;
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		response.setHeader("X-Content-Type-Options", "nosniff");
		try {
			out =   response.getWriter();
			table.setName(table.getName());
			reStr = tableService.saveTable(table, "insert");
		} catch (Exception ex) {
			
			reStr = ex.getMessage();
		}
		out.println(reStr);
		return null;
	}
	
	/**
	 * Clones the stored table copyTableId under the new tableId, replacing pageLink, para, name
	 * and exportExcel with request values; type changes only when isNum accepts it, otherwise the
	 * copied type stays.
	 */
	public String copyTable() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String reStr = "";
		PrintWriter out = null;
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		response.setHeader("X-Content-Type-Options", "nosniff");
		try { 
			out = response.getWriter();
			table = tableService.getTables(copyTableId);
			table.setTableId(tableId);
			table.setPageLink(pageLink);
			table.setPara(para);
			table.setName(name);
			table.setExportExcel(exportExcel);			
			if (isNum(type)) {
				table.setType(Integer.parseInt(type));
			}
			reStr = tableService.saveTable(table, "insert");
		} catch (Exception ex) { 
			reStr = ex.getMessage();
		}
		out.println(reStr);
		return null;
	}
	
	/**
	 * Loads tableId and overwrites name, pageLink, exportExcel and, when numeric, type; para keeps
	 * its stored value.
	 */
	public String updateTable() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String reStr = "";
		PrintWriter out = null;
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		response.setHeader("X-Content-Type-Options", "nosniff");
		try {
			out =  response.getWriter();
			table = tableService.getTables(tableId);
			table.setName(name);
			if (isNum(type)) {
				table.setType(Integer.parseInt(type));
			} 
			table.setPageLink(pageLink);
			table.setExportExcel(exportExcel);
			reStr = tableService.saveTable(table, "update");
		} catch (Exception ex) {
			reStr = ex.getMessage();
		}
		out.println(reStr);
		return null;
	}
	
	public String deleteTable() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String reStr = "";
		PrintWriter out = null;
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		response.setHeader("X-Content-Type-Options", "nosniff");
		try {
			out =  response.getWriter();
			// Only the id is set for a delete; an empty reply is turned into "0000" below.
			table = new Table();
			table.setTableId(tableId);
			reStr = tableService.saveTable(table, "delete");
		} catch (Exception ex) {
			reStr = ex.getMessage();
		}
		if (reStr == "") {
			reStr = "0000";
		}
		out.println(reStr);
		return null;
	}
	
	/**
	 * Replies with "id,name|" for each row of the requested page, followed by "pageCount" and the
	 * value from getTableCount, e.g. two rows and a count of 12 give "T1,A|T2,B|pageCount12".
	 */
	public String searchTableList() {
		ActionContext.initialize(ServletActionContext.getRequest(), ServletActionContext.getResponse());
		String reStr = "";
		PrintWriter out = null;
		HttpServletResponse response = ServletActionContext.getResponse();
		response.setContentType("text/plain;charset=UTF-8");
		response.setHeader("X-Content-Type-Options", "nosniff");
		try {
			out =   response.getWriter();
			table = new Table();
			// Blank values and the literal string "null" leave a filter unset, so that field does
			// not narrow the search.
			if (tableId != null && !tableId.trim().equals("") && !tableId.equals("null")) {
				table.setTableId(tableId);
			}
			if (name != null && !name.trim().equals("") && !name.equals("null")) {
				table.setName(name);
			}
			tableListPage = tableService.searchTable(table);
			if (eadis_page == null || eadis_page.equals("") || eadis_page.equals("0")) {
				eadis_page = "1";
			}
			// gotoPage takes a zero-based index, so page 1 becomes 0; a non-numeric page throws
			// into the catch.
			tableListPage.gotoPage(Integer.parseInt(eadis_page, 10) - 1);
			for (int i = 0; i < tableListPage.size(); i++) {
				Table tmpTable = (Table) tableListPage.get(i);
				reStr += tmpTable.getTableId() + ","
					+ tmpTable.getName() + "|";
			}
			count = tableService.getTableCount(table);
			reStr += "pageCount" + count;
		} catch (Exception ex) {
			System.out.println(ex.getMessage());
			reStr = ex.getMessage();
		}
		out.println(reStr); 
		return null;
	} 
	
	/**
	 * Reloads table definitions through a new ScreenCache and returns the "reload" result name;
	 * exceptions propagate to Struts2.
	 */
	public String reloadTableXmlInCache() throws Exception {
		ScreenCache screenCache = new ScreenCache();
		screenCache.reloadTableXmlInCache();
		return "reload";
	}
	
	public Table getTable() {
		return table;
	}

	public void setTable(Table table) {
		this.table = table;
	}
	
	public String getTableId() {
		return tableId;
	}
	
	public void setTableId(String tableId) {
		this.tableId = tableId;
	}
	
	public String getName() {
		return name;
	}
	
	public void setName(String name) {
		this.name = name;
	}

	public PaginatedList getTableListPage() {
		return tableListPage;
	}

	public void setTableListPage(PaginatedList tableListPage) {
		this.tableListPage = tableListPage;
	}
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public String getEadis_page() {
		return eadis_page;
	}

	public void setEadis_page(String eadis_page) {
		this.eadis_page = eadis_page;
	}
	
	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
	
	public String getPageLink() {
		return pageLink;
	}

	public void setPageLink(String pageLink) {
		this.pageLink = pageLink;
	}

	public void setCopyTableId(String copyTableId) {
		this.copyTableId = copyTableId;
	}

	public String getCopyTableId() {
		return copyTableId;
	}

	public void setPara(String para) {
		this.para = para;
	}

	public String getPara() {
		return para;
	}

	public void setExportExcel(String exportExcel) {
		this.exportExcel = exportExcel;
	}

	public String getExportExcel() {
		return exportExcel;
	}
}
