/*
 * Tests CalcUtil.formulaCheck, which returns an empty string for a sound formula and otherwise one
 * message for the problem it finds. The known names map includes "$txDt".
 */
package com.core.struts;

import static org.junit.Assert.assertEquals;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class CalcUtilTest {

	private String check(String formula) {
		Map names = new HashMap();
		names.put("amt", "金额");
		names.put("qty", "数量");
		names.put("$txDt", "1");
		return CalcUtil.formulaCheck(formula, names);
	}

	@Test
	public void soundFormulas() {
		assertEquals("", check("amt = qty * 2.5 + $txDt"));
		// Quoted strings, comparison operators and logical operators are all accepted.
		assertEquals("", check("amt>0 && (qty<=10 || amt!='无')"));
		assertEquals("", check("round(amt/qty) == \"1\""));
	}

	@Test
	public void unknownNamesButNotFunctions() {
		assertEquals("公式中的要素 price 不存在！", check("amt = price * qty"));
		// With a space before the bracket, round is checked as a name, unlike "round(" on the
		// earlier line.
		assertEquals("公式中的要素 round 不存在！", check("round (amt)"));
	}

	@Test
	public void bracketsQuotesAndCharacters() {
		assertEquals("公式中缺少 ) ！", check("(amt+qty"));
		assertEquals("公式中多了 ) ！", check("amt+qty)"));
		assertEquals("公式中的引号不匹配！", check("amt=='abc"));
		assertEquals("公式中有非法字符 # ！", check("amt#qty"));
	}
}
