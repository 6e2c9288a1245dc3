<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>列表设计</title></head>
<body>
<%@ include file="messages.jspf" %>
<h3><s:property value="table.tableId"/> <s:property value="table.name"/></h3>
<table border="1">
	<tr><th>编号</th><th>顺序</th><th>行</th><th>标题</th><th>字段名</th><th>类型</th><th>操作</th></tr>
	<s:iterator value="table.tableList">
		<tr>
			<td><s:property value="tableListId"/></td>
			<td><s:property value="indexed"/></td>
			<td><s:property value="row"/></td>
			<td><s:property value="label"/></td>
			<td><s:property value="fieldName"/></td>
			<td><s:property value="type"/></td>
			<td>
				<a href="tableData_getTableElement.action?tableId=<s:property value="table.tableId"/>&tableListId=<s:property value="tableListId"/>">查看</a>
				<a href="tableData_delTableElement.action?tableId=<s:property value="table.tableId"/>&tableListId=<s:property value="tableListId"/>">删除</a>
			</td>
		</tr>
	</s:iterator>
</table>
<form action="tableData_insertTableElement.action" method="post">
	<input type="hidden" name="tableId" value="<s:property value="table.tableId"/>"/>
	标题 <input name="tableList.label"/> 字段名 <input name="tableList.fieldName"/>
	顺序 <input name="tableList.indexed" value="1" size="3"/> 行 <input name="tableList.row" value="1" size="3"/>
	类型 <input name="tableList.type" value="1" size="3"/>
	<input type="submit" value="增加"/>
</form>
<form action="tableData_updateTableElementCol.action" method="post">
	<input type="hidden" name="tableId" value="<s:property value="table.tableId"/>"/>
	编号 <input name="tableListId" size="4"/> 移到 <input name="indexed" value="1" size="3"/>
	<input type="submit" value="移动"/>
</form>
<a href="tableData_getTableSelfElement.action?tableId=<s:property value="table.tableId"/>">列表设置</a>
<a href="table_reloadTableXmlInCache.action">重新加载列表</a>
</body>
</html>
