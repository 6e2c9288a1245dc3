<%@ page contentType="text/html;charset=UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>选项</title></head>
<body>
<%@ include file="messages.jspf" %>
<form action="option_searchOption.action" method="post">
	<s:iterator value="form100.formActives">
		<s:property value="labelName"/> <input name="<s:property value="fieldName"/>" value="<s:property value="initValue"/>"/><br/>
	</s:iterator>
	<select name="query"><option value="search">查询</option><option value="insert">增加</option></select>
	<input type="submit" value="确定"/>
</form>
<table border="1">
	<tr><th>选项编号</th><th>选项名称</th><th>操作</th></tr>
	<s:iterator value="optionList">
		<tr>
			<td><s:property value="optionId"/></td>
			<td><s:property value="title"/></td>
			<td>
				<a href="<s:url action="option_initWhOption"><s:param name="optionId" value="optionId"/></s:url>">维护</a>
				<a href="<s:url action="option_delOption"><s:param name="optionId" value="optionId"/></s:url>">删除</a>
			</td>
		</tr>
	</s:iterator>
</table>
<s:if test="optionList != null">
	第<s:property value="optionList.pageIndex + 1"/>页
	<s:if test="optionList.previousPageAvailable"><a href="option_optionPageList.action?page=<s:property value="optionList.pageIndex"/>">上一页</a></s:if>
	<s:if test="optionList.nextPageAvailable"><a href="option_optionPageList.action?page=<s:property value="optionList.pageIndex + 2"/>">下一页</a></s:if>
</s:if>
<s:if test="whOptionList != null">
	<form action="option_saveWhOption.action" method="post">
		<input type="hidden" name="whQuery" value="save"/>
		<s:iterator value="form98.formActives">
			<s:property value="labelName"/> <input name="<s:property value="fieldName"/>" value="<s:property value="initValue"/>"/><br/>
		</s:iterator>
		<input type="submit" value="保存"/>
	</form>
	<table border="1">
		<tr><th>选项值</th><th>选项标签</th><th>操作</th></tr>
		<s:iterator value="whOptionList">
			<tr>
				<td><s:property value="optionValue"/></td>
				<td><s:property value="optionLabel"/></td>
				<td><a href="<s:url action="option_delOptionValue"><s:param name="optionValue" value="optionValue"/></s:url>">删除</a></td>
			</tr>
		</s:iterator>
	</table>
	<form action="option_saveWhOption.action" method="post">
		<input type="hidden" name="whQuery" value="insert"/>
		<s:iterator value="form99.formActives">
			<s:property value="labelName"/> <input name="<s:property value="fieldName"/>" value="<s:property value="initValue"/>"/><br/>
		</s:iterator>
		<input type="submit" value="增加值"/>
	</form>
</s:if>
</body>
</html>
