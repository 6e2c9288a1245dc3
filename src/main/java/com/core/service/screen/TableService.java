/*
 * Keeps list definitions in a ScreenCache under the "table" category, in the same way FormService
 * keeps forms. It offers lookup with columns sorted by indexed, saving with insert, update and
 * delete semantics, and paged substring search on tableId and name.
 */
package com.core.service.screen;

import com.core.domain.screen.Table;
import com.core.domain.screen.TableList;
import com.core.struts.ScreenCache;
import com.ibatis.common.util.PaginatedArrayList;
import com.ibatis.common.util.PaginatedList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.List;

/** 列表服务：列表保存在配置目录table/<tableId>.xml */
public class TableService {

	private ScreenCache screenCache = new ScreenCache();

	/** 取列表，每次返回新对象，列按indexed排序；没有时返回null */
	public Table getTables(String tableId) {
		Table table = (Table) screenCache.get("table", tableId, Table.class);
		if (table != null) {
			// The column array is sorted in place on every lookup, so callers always see columns
			// in ascending indexed order.
			Arrays.sort(table.getTableList(), new Comparator<TableList>() {
				public int compare(TableList a, TableList b) {
					return a.getIndexed() - b.getIndexed();
				}
			});
		}
		return table;
	}

	/** 按query（insert、update、delete）保存列表，成功返回"0000" */
	public String saveTable(Table table, String query) throws Exception {
		// Only insert checks for an existing id; any query other than "insert" or "delete" stores
		// the table.
		if (query.equals("insert") && getTables(table.getTableId()) != null) {
			return "列表" + table.getTableId() + "已经存在，不能再增加！";
		}
		if (query.equals("delete")) {
			screenCache.remove("table", table.getTableId());
		} else {
			save(table);
		}
		return "0000";
	}

	/** 写列表文件和缓存 */
	public void save(Table table) throws Exception {
		screenCache.put("table", table.getTableId(), table);
	}

	/** 编号和名称包含条件的列表，每页10条 */
	public PaginatedList searchTable(Table table) {
		// Page size is fixed at 10, and the full filtered list is built before paging.
		return new PaginatedArrayList(search(table), 10);
	}

	public int getTableCount(Table table) {
		return search(table).size();
	}

	private List search(Table table) {
		List all = screenCache.list("table", Table.class);
		List list = new ArrayList();
		for (int i = 0; i < all.size(); i++) {
			Table tmp = (Table) all.get(i);
			// Empty id and name criteria match every table, because indexOf("") returns 0;
			// matching is case-sensitive.
			if (tmp.getTableId().indexOf(table.getTableId()) >= 0 && tmp.getName().indexOf(table.getName()) >= 0) {
				list.add(tmp);
			}
		}
		return list;
	}

	/** 列数 */
	public int tableElementCount(Hashtable htTlist) {
		// Counts only the entries of the given Hashtable and looks at no Table.
		return htTlist.size();
	}
}
