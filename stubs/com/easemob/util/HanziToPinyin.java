// Stand-in for the Easemob IM SDK's HanziToPinyin: splits a name into tokens, each Chinese
// character turned into its pinyin (upper case, without tone, by pinyin4j), other characters kept.
package com.easemob.util;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;

public class HanziToPinyin {
	private static final HanziToPinyin instance = new HanziToPinyin();
	private final HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();

	public static class Token {
		public String source;
		public String target;

		Token(String source, String target) {
			this.source = source;
			this.target = target;
		}
	}

	private HanziToPinyin() {
		format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
		format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		format.setVCharType(HanyuPinyinVCharType.WITH_V);
	}

	public static HanziToPinyin getInstance() {
		return instance;
	}

	public ArrayList<Token> get(String input) {
		ArrayList<Token> tokens = new ArrayList<Token>();
		// Every character becomes its own token here, spaces and Latin letters included, whereas
		// the Android-derived HanziToPinyin joins a run of Latin characters into one token and
		// drops spaces.
		for (char c : input.toCharArray()) {
			String source = String.valueOf(c);
			String[] pinyin;
			try {
				pinyin = PinyinHelper.toHanyuPinyinStringArray(c, format);
			} catch (BadHanyuPinyinOutputFormatCombination e) {
				pinyin = null;
			}
			tokens.add(new Token(source, pinyin != null && pinyin.length > 0 ? pinyin[0] : source));
		}
		return tokens;
	}
}
