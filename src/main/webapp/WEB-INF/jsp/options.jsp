<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>选项明细</title></head>
<body>
<%@ include file="messages.jspf" %>
<form action="options_saveOptionsList.action" method="post">
	操作：<s:property value="query"/><br/>
	<s:iterator value="form100.formActives">
		<s:property value="labelName"/> <input name="<s:property value="fieldName"/>" value="<s:property value="initValue"/>"/><br/>
	</s:iterator>
	<input type="submit" value="确定"/>
	<a href="options_insertOptionsList.action">增加</a>
	<a href="options_saveOptions.action">存储</a>
</form>
<table border="1">
	<tr><th>选项编号</th><th>选项值</th><th>选项标签</th><th>操作</th></tr>
	<s:iterator value="optionList">
		<tr>
			<td><s:property value="optionId"/></td>
			<td><s:property value="optionValue"/></td>
			<td><s:property value="optionLabel"/></td>
			<td>
				<a href="<s:url action="options_viewOptionsList"><s:param name="optionId" value="optionId"/><s:param name="optionValue" value="optionValue"/></s:url>">查看</a>
				<a href="<s:url action="options_updateOptionsList"><s:param name="optionId" value="optionId"/><s:param name="optionValue" value="optionValue"/></s:url>">修改</a>
				<a href="<s:url action="options_delOptionsList"><s:param name="optionId" value="optionId"/><s:param name="optionValue" value="optionValue"/></s:url>">删除</a>
			</td>
		</tr>
	</s:iterator>
</table>
<s:if test="optionList != null">
	第<s:property value="optionList.pageIndex + 1"/>页
	<s:if test="optionList.previousPageAvailable"><a href="options_pageList.action?page=<s:property value="optionList.pageIndex"/>">上一页</a></s:if>
	<s:if test="optionList.nextPageAvailable"><a href="options_pageList.action?page=<s:property value="optionList.pageIndex + 2"/>">下一页</a></s:if>
</s:if>
</body>
</html>
