/*
 * Checks the grouped hex form. toString pads to the given digit count, puts a space after the
 * first four digits and ends with a dot, and toBigInteger reads that form back. parseGdsFile reads
 * one number per line.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;

public class GdsHexTest {

	@Test
	public void printsGroupedAndReadsBack() {
		BigInteger n = new BigInteger("12345", 16);
		String text = GdsHex.toString(n, 9);
		assertEquals("0000 12345.", text);
		assertEquals(n, GdsHex.toBigInteger(text));
		BigInteger high = new BigInteger("FEDCBA98", 16);
		assertEquals("FEDC BA98.", GdsHex.toString(high, 8));
		assertEquals(high, GdsHex.toBigInteger("FEDC BA98."));
	}

	@Test(expected = IllegalStateException.class)
	public void numberLongerThanLengthIsRefused() {
		// Six digits do not fit in four, so the call throws instead of cutting the number.
		GdsHex.toString(new BigInteger("123456", 16), 4);
	}

	@Test
	public void parsesFileSkippingCommentLines() throws Exception {
		// Lines that start with // are skipped even when they hold a number, and the trailing dot
		// is optional.
		String file = "// header\n0000 1234.\n// 0000 9999.\nAB CD\n";
		assertEquals(Arrays.asList(BigInteger.valueOf(0x1234), BigInteger.valueOf(0xABCD)),
				GdsHex.parseGdsFile(new ByteArrayInputStream(file.getBytes())));
	}
}
