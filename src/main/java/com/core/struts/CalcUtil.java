/*
 * Scans a formula once, character by character, checking that names are in nameMap, that quotes
 * close and that parentheses balance. Every error message is collected rather than stopping at the
 * first, except that an unclosed quote ends the scan. An empty return value means no errors were
 * found.
 */
package com.core.struts;

import java.util.Map;

/** 公式检查 */
public class CalcUtil {

	private static final String OPERATORS = "+-*/%=<>!&|,?:";

	/**
	 * 检查公式（表达式或赋值）：名称、数字、引号字符串、运算符和括号。名称须在nameMap中，
	 * 紧跟"("的名称为函数，不检查。公式正确返回""，否则返回各错误信息。
	 */
	public static String formulaCheck(String formula, Map nameMap) {
		String msg = "";
		int depth = 0;
		int i = 0;
		while (i < formula.length()) {
			char c = formula.charAt(i);
			if (Character.isWhitespace(c) || OPERATORS.indexOf(c) >= 0) {
				i++;
			} else if (c == '(') {
				depth++;
				i++;
			} else if (c == ')') {
				// A surplus ) is reported and depth is reset to 0, so later parentheses are still
				// counted: "(a))" reports one extra ) and no missing one.
				if (--depth < 0) {
					msg += "公式中多了 ) ！";
					depth = 0;
				}
				i++;
			} else if (c == '\'' || c == '"') {
				int end = formula.indexOf(c, i + 1);
				if (end < 0) {
					msg += "公式中的引号不匹配！";
					break;
				}
				i = end + 1;
			} else if (Character.isDigit(c) || c == '.') {
				while (i < formula.length() && (Character.isDigit(formula.charAt(i)) || formula.charAt(i) == '.')) {
					i++;
				}
			} else if (Character.isLetter(c) || c == '_' || c == '$') {
				int start = i;
				while (i < formula.length() && (Character.isLetterOrDigit(formula.charAt(i))
						|| formula.charAt(i) == '_' || formula.charAt(i) == '$')) {
					i++;
				}
				String name = formula.substring(start, i);
				// Only a ( directly after the name marks a function; in "f (x)" the space makes f
				// a plain name, which must be in nameMap.
				boolean function = i < formula.length() && formula.charAt(i) == '(';
				if (!function && !nameMap.containsKey(name)) {
					msg += "公式中的要素 " + name + " 不存在！";
				}
			} else {
				msg += "公式中有非法字符 " + c + " ！";
				i++;
			}
		}
		if (depth > 0) {
			msg += "公式中缺少 ) ！";
		}
		return msg;
	}
}
