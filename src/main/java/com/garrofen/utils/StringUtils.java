/*
 * Turns line breaks into <br> before HTML parsing, which would otherwise collapse them; \r\n is
 * replaced first so it yields one <br>, not two.
 */
package com.garrofen.utils;

import android.text.Html;
import android.text.Spanned;

/** 字符串工具 */
public class StringUtils {

	/** 把带 html 标签的文本转成可显示的样式文本，换行保留 */
	public static Spanned parseToHtml(String text) {
		if (text == null) {
			text = "";
		}
		return Html.fromHtml(text.replace("\r\n", "<br>").replace("\n", "<br>"));
	}
}
