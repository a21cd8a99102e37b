/*
 * Checks the string helpers: encryption gives lower-case hex MD5, getMyUUID repeats its value,
 * isEmpty and isBlank differ on whitespace, and convert gives a Chinese numeral.
 */
package com.cytalin.unificationmanagement.library.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cytalin.instantmessage.AppTestBase;

import org.junit.Test;

public class StringUtilsTest extends AppTestBase {

	@Test
	public void loginPasswordIsSentAsLowerCaseMd5Hex() {
		assertEquals("e10adc3949ba59abbe56e057f20f883e", StringUtils.encryption("123456"));
		assertEquals("d41d8cd98f00b204e9800998ecf8427e", StringUtils.encryption(""));
		// Two calls must give the same id.
		assertEquals(StringUtils.getMyUUID(), StringUtils.getMyUUID());
	}

	@Test
	public void emptyAndBlankChecks() {
		assertTrue(StringUtils.isEmpty(null));
		assertTrue(StringUtils.isEmpty(""));
		assertFalse(StringUtils.isEmpty(" "));
		assertTrue(StringUtils.isBlank(" \t"));
		assertFalse(StringUtils.isBlank(" a "));
		assertEquals("七", StringUtils.convert(7));
	}
}
