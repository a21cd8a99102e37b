/*
 * Converts text to lowercase pinyin through one shared instance, giving contacts a letter to sort
 * and index by.
 */
package com.cytalin.instantmessage.ui.addressbook.addbooklist;

import com.easemob.util.HanziToPinyin;

/**
 * 汉字转拼音，用于联系人按首字母排序和搜索
 */
public class CharacterParser {

	private static CharacterParser characterParser = new CharacterParser();

	public static CharacterParser getInstance() {
		return characterParser;
	}

	/**
	 * 整句的小写拼音，非汉字原样保留，如"张三a"得到"zhangsana"
	 */
	public String getSelling(String chs) {
		StringBuilder sb = new StringBuilder();
		// A null input yields an empty string instead of failing.
		if (chs != null) {
			for (HanziToPinyin.Token token : HanziToPinyin.getInstance().get(chs)) {
				sb.append(token.target);
			}
		}
		return sb.toString().toLowerCase();
	}
}
