/*
 * Checks that LexicalLevel is found by code or by level number and decodes bytes in its level's
 * charset. An unknown code gives null, and level 4 is refused.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class LexicalLevelTest {

	@Test
	public void findsLevelAndDecodesInItsCharset() {
		assertEquals(1, LexicalLevel.getByCode("-A ").getLevel());
		assertNull(LexicalLevel.getByCode(""));
		assertEquals("%/A", LexicalLevel.getByLevel(2).getCode());
		// Level 2 reads two bytes per character, low byte first.
		assertEquals("hi", LexicalLevel.getByLevel(2).createString(new byte[] { 'h', 0, 'i', 0 }));
		// Level 3 reads the two-byte UTF-8 sequence as æ.
		assertEquals("\u00e6", StringUtils.createStringInLexicalLevel(new byte[] { (byte) 0xC3, (byte) 0xA6 }, 3));
	}

	@Test(expected = IllegalArgumentException.class)
	public void levelOutOfRangeIsRefused() {
		LexicalLevel.getByLevel(4);
	}
}
