/*
 * JUnit 4 tests that fix the expected results of the static StringUtils helpers. They cover
 * splitting and stripping text, URL handling, joining, number parsing, suffix incrementing and
 * string similarity. Each test builds its own inputs and shares no state, so the tests can run in
 * any order.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class StringUtilsTest {

	@Test
	public void shapesText() {
		// The quoted field keeps its comma, and its quote characters are dropped from the result.
		assertEquals(Arrays.asList("a", "b,c", "d"), StringUtils.split("a,'b,c',d", ',', '\''));
		assertEquals("a b c", StringUtils.itrim("a  b \t c"));
		assertEquals("y", StringUtils.strip("(x) y", '(', ')'));
		assertEquals("a", StringUtils.strip("a (b", '(', ')'));
		// Only the balanced "(c)" is removed, and the stray ")" before it stays. The expected
		// single space before "d" shows that the doubled space left behind is collapsed.
		assertEquals("a) b d", StringUtils.strip("a) b (c) d", '(', ')'));
		// Only the first parenthesised group is read, so the arguments of g(4) are ignored.
		assertEquals(Arrays.asList("1", "2", "3"), StringUtils.getArgumentsBetweenParantesesAsList("f(1,2,3) g(4)"));
		assertEquals(Collections.singletonList("x"), StringUtils.getArgumentsBetweenParantesesAsList("f(x)"));

		// A space becomes "+", and æ becomes its two UTF-8 bytes, %C3%A6.
		assertEquals("a+b%26c%C3%A6", StringUtils.urlencode("a b&cæ"));
		assertEquals("a b&cæ", StringUtils.urlDecode("a+b%26c%C3%A6"));
		assertEquals("http://host/x", StringUtils.urlWithoutUserInfo("http://u:p@host/x"));
		// An '@' in the path is not treated as user info, so the URL comes back unchanged.
		assertEquals("http://host/a@b", StringUtils.urlWithoutUserInfo("http://host/a@b"));
		assertEquals("a", StringUtils.replaceQuoteMarks("\"a\""));
		assertEquals(Arrays.asList("1", "22", "333"), StringUtils.findMatches("a1b22c333", "\\d+"));
		assertTrue(StringUtils.containsCharacter("xyz", "abcz"));
		assertFalse(StringUtils.containsCharacter("xy", "abc"));
		assertTrue(StringUtils.greaterToRight("a<b"));
		assertFalse(StringUtils.greaterToLeft("a<b"));

		assertFalse(StringUtils.noRubbishChars("a/b"));
		assertTrue(StringUtils.noRubbishChars("ab c.txt"));
		assertEquals("abcdefghij", StringUtils.pathFriendly("a/b:c?d\\e*f\"g<h>i|j"));
	}

	@Test
	public void joinsValues() {
		assertEquals("ab-ab-ab", StringUtils.concat("ab", "-", 3));
		assertEquals("a,,c", StringUtils.concat(Arrays.asList("a", null, "c"), ","));
		assertEquals("1+2", StringUtils.concat(new Integer[] { 1, 2 }, "+"));
		assertEquals("1+2", StringUtils.concat((Object) Arrays.asList(1, 2), "+"));
		assertEquals("", StringUtils.concat((Object) null, "+"));
		assertEquals("007", StringUtils.prefix("7", '0', 3));
		assertEquals(2, StringUtils.numberOfChar("a,b,c", ','));
	}

	@Test
	public void parsesNumbers() {
		assertEquals(12, StringUtils.parseNumericString(" 12 "));
		// The expected value is a Long even though 1234567890 fits in an int, so the assertion
		// also fixes the returned boxed type.
		assertEquals(1234567890L, StringUtils.parseNumericString("1234567890"));
		assertEquals(1.5, StringUtils.parseNumericString("1.5"));
		assertNull(StringUtils.parseNumericString(" "));
		// Leading junk is skipped, and reading stops at the second '.', giving -12.5.
		assertEquals(-12.5, StringUtils.parseNumericStringTolerant("abc -12.5.3kg"));
		assertTrue(StringUtils.isNumeric("12.5"));
		assertFalse(StringUtils.isNumeric("."));
		assertFalse(StringUtils.isNumeric("1.2.3"));
		assertFalse(StringUtils.isNumeric("1a"));

		assertArrayEquals(new Number[] { 1, 2.5, 3 }, StringUtils.parseNumericArray("1; 2.5;3", ';'));
		// With two separator characters, the empty field between the commas yields null rather
		// than being skipped.
		assertArrayEquals(new Number[] { 1, null, 3 }, StringUtils.parseNumericArray("1,,3", new char[] { ',', ' ' }));
		assertArrayEquals(new Number[0], StringUtils.parseNumericArray(null, ','));
		assertArrayEquals(new Integer[] { 12, 3 }, StringUtils.parseIntegerArrayTolerant("a12b3c"));
		// "1.000" is expected as 1000, so a dot between digits is treated as a grouping mark here.
		assertEquals(Arrays.asList(1000, 23), StringUtils.getIntegersFromAStringAsList("v1.000 and 23"));
		// From offset 1 the bytes "-123" are read, so the sign is accepted and the leading x is
		// excluded.
		assertEquals(-123, StringUtils.parseInt("x-123".getBytes(), 1, 4));
	}

	@Test(expected = NumberFormatException.class)
	public void parseIntRefusesNonDigits() {
		StringUtils.parseInt("12x".getBytes(), 0, 3);
	}

	@Test
	public void incrementsValue() {
		// When the last "-" segment is not numeric, "-1" is appended; otherwise, as in 1.5
		// becoming 2.5, its integer part is incremented.
		assertEquals("v1-beta-1", StringUtils.incrementValue("v1-beta", "-"));
		assertEquals("release-2.5", StringUtils.incrementValue("release-1.5", "-"));
		assertNull(StringUtils.incrementValue(" ", "."));
		assertNull(StringUtils.incrementValue(null, "."));
	}

	@Test
	public void comparesStrings() {
		// The comparison ignores case, and kitten to sitting takes 3 edits (k→s, e→i, insert g).
		assertEquals(3, StringUtils.getSimilarity("Kitten", "SITTING"));
		assertEquals(new BigDecimal(100), StringUtils.getSimilarityAsPercentage("abc", "ABC"));
		// One edit out of three characters gives 66.67 percent, which rounds to 67.
		assertEquals(new BigDecimal(67), StringUtils.getSimilarityAsPercentage("abc", "abd"));
		// The letter pairs of FRANCE and FRENCH share FR and NC out of 5+5 pairs, so 2×2/10 gives
		// 0.4.
		assertEquals(0.4f, StringUtils.getSimilarityUsingPairWise("France", "FRENCH"), 1e-6f);
		assertEquals(Arrays.asList("ab", "bc"), StringUtils.getPairs("abc"));
		assertEquals("abc", StringUtils.longestCommonString("xabcy", "zabcw"));
		assertEquals("", StringUtils.longestCommonString(null, "a"));
		assertTrue(StringUtils.isEmpty(null));
		assertTrue(StringUtils.isEmpty(""));
		assertFalse(StringUtils.isEmpty(" "));
		// The output is random, so only its length and character set are checked.
		String random = StringUtils.generateRandomString(12);
		assertTrue(random, random.matches("[A-Za-z0-9]{12}"));
	}
}
