/*
 * Checks MathUtils percentages on BigDecimal, sums and averages that keep their arguments' Number
 * type, rounding, and trimming of decimal text. assertEquals on BigDecimal compares scale as well
 * as value, so each expected string fixes the scale of its result.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.math.BigDecimal;

import org.junit.Test;

public class MathUtilsTest {

	private static BigDecimal bd(String value) {
		return new BigDecimal(value);
	}

	@Test
	public void percentages() {
		assertEquals(bd("125"), MathUtils.addPercent(bd("100"), bd("25")));
		assertEquals(bd("75"), MathUtils.subtractPercent(bd("100"), bd("25")));
		assertEquals(bd("25"), MathUtils.percentOfTotal(bd("100"), bd("25")));
		// 50.5 of 200 is 25.25 percent, which comes back as the whole number 25.
		assertEquals(bd("25"), MathUtils.percentTotalPart(bd("200"), bd("50.5")));
		// A zero part of a zero total counts as 100 percent, while a nonzero part of zero throws.
		assertEquals(bd("100"), MathUtils.percentTotalPart(bd("0"), bd("0")));
		assertNull(MathUtils.percentTotalPart(null, bd("1")));
		assertNull(MathUtils.addPercent(bd("1"), null));
		// 125 against 100 gives 25 with five decimals.
		assertEquals(bd("25.00000"), MathUtils.getPercent(bd("125"), bd("100")));
	}

	@Test(expected = IllegalStateException.class)
	public void percentOfZeroTotalIsRefused() {
		MathUtils.percentTotalPart(bd("0"), bd("5"));
	}

	@Test
	public void sumsAndAveragesAnyNumberType() {
		assertEquals(3, MathUtils.sum(1, 2));
		assertEquals(3L, MathUtils.sum(1L, 2L));
		assertEquals(3.5, MathUtils.sum(1.5, 2.0));
		assertEquals(3.5f, MathUtils.sum(1.5f, 2.0f));
		assertEquals(bd("3.5"), MathUtils.sum(bd("1.5"), bd("2.0")));
		// A null argument counts as zero.
		assertEquals(2, MathUtils.sum(null, 2));
		assertEquals(bd("2.5"), MathUtils.avg(bd("10.0"), 4));
		// Integer arguments divide as integers, so 7 / 2 gives 3, while a double argument gives
		// 3.5.
		assertEquals(3, MathUtils.avg(7, 2));
		assertEquals(3L, MathUtils.avg(7L, 2));
		assertEquals(3.5, MathUtils.avg(7.0, 2));
		assertEquals(0, MathUtils.convertNullToZero(null));
	}

	@Test(expected = IllegalArgumentException.class)
	public void sumOfDifferentTypesIsRefused() {
		// Integer and Long are not mixed, even though both are whole numbers.
		MathUtils.sum(1, 2L);
	}

	@Test
	public void roundsAndTrims() {
		// All three values move up: 0.03 to 0.1, 1.5 to 2 and 150 to 200.
		assertEquals(0.1, MathUtils.round(0.03), 1e-12);
		assertEquals(2, MathUtils.round(1.5), 1e-12);
		assertEquals(200, MathUtils.round(150), 1e-12);
		assertEquals("4.5", MathUtils.removeTrailingZerosAfterDot("4.500"));
		assertEquals("4", MathUtils.removeTrailingZerosAfterDot("4.000"));
		// A comma also counts as the decimal mark, and a number with no mark keeps its zeros.
		assertEquals("1,5", MathUtils.removeTrailingZerosAfterDot("1,50"));
		assertEquals("100", MathUtils.removeTrailingZerosAfterDot("100"));
		for (int i = 0; i < 100; i++) {
			int r = MathUtils.random(3, 5);
			assertTrue(r >= 3 && r <= 5);
		}
	}
}
