package no.obmerex.gds.utility;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class MathUtils {

	/** example: addPercent(100, 25) returns 125 */
	public static BigDecimal addPercent(final BigDecimal orig,
			final BigDecimal percentToAdd) {
		// Returns null if either argument is null. 100 and 25 give 125.
		if (orig == null || percentToAdd == null) {
			return null;
		}
		return orig.add(percentOfTotal(orig, percentToAdd));
	}

	/** example: percentTotalPart(100, 25) returns 25 */
	public static BigDecimal percentTotalPart(final BigDecimal total,
			final BigDecimal part) {
		if (total == null) {
			return null;
		}
		if (part == null) {
			return null;
		}
		BigDecimal p = null;
		// BigDecimal.equals compares scale too, so 100 and 100.0 take the division path. 0 and 0
		// return 100 without dividing.
		if (total.equals(part)) {
			p = BigDecimal.valueOf(100);
		} else {
			if (total.floatValue() == 0) {
				throw new IllegalStateException("Cannot divide by zero");
			}
			// Rounds half up. The scale stays that of part*100: part 1, total 3 gives 33.
			p = part.multiply(BigDecimal.valueOf(100)).divide(total, RoundingMode.HALF_UP);
		}
		// The result is given total's scale, rounded half up.
		p = p.setScale(total.scale(), RoundingMode.HALF_UP);
		return p;
	}

	/** example: subtractPercent(100, 25) returns 75 */
	public static BigDecimal subtractPercent(final BigDecimal orig,
			final BigDecimal percentToSubtract) {
		if (orig == null || percentToSubtract == null) {
			return null;
		}
		return orig.subtract(percentOfTotal(orig, percentToSubtract));
	}

	/** example: percentOfTotal(100, 25) returns 25 */
	public static BigDecimal percentOfTotal(final BigDecimal orig,
			final BigDecimal percent) {
		if (orig == null || percent == null) {
			return null;
		}
		// Dividing by 100 always terminates, so no scale or rounding is needed. 100 and 25 give
		// 25.
		return orig.multiply(percent).divide(BigDecimal.valueOf(100));
	}

	/** 4.00000000 -> 4; 4.500 -> 4.5 */
	public static String removeTrailingZerosAfterDot(String in) {
		if (in == null) {
			return in;
		}
		if (in.length() == 0) {
			return in;
		}

		// '.' or ',' may be the separator. A string without one, such as "100", is unchanged. A
		// leading separator, as in ".50", is not seen, so nothing is cut.
		final int inl = in.length();
		final char lastChar = in.charAt(inl - 1);
		if (lastChar == '0') {
			// Removes one zero per call and recurses: "100.0" gives "100." and then "100".
			if (in.indexOf('.') > 0 || in.indexOf(',') > 0) {
				in = in.substring(0, inl - 1);
				in = removeTrailingZerosAfterDot(in);
			}
		}
		if (lastChar == '.' || lastChar == ',') {
			in = in.substring(0, inl - 1);
		}
		return in;
	}

	/**
	 * Sums 2 Numbers. Any kind of number is accepted, Big Decimal is the
	 * preferred type. Use null to begin or when the sum is empty.
	 * 
	 * @param a
	 * @param b
	 * @return sum
	 */
	public static Number sum(final Number a, final Number b) {
		if (a == null) {
			return b;
		}
		if (b == null) {
			return a;
		}
		// The classes must match exactly, so Integer plus Long is rejected. int and long sums wrap
		// on overflow.
		if (!a.getClass().equals(b.getClass())) {
			throw new IllegalArgumentException("Can not add Numbers of different types");
		}
		if (a instanceof BigDecimal) {
			return ((BigDecimal) a).add((BigDecimal) b);
		} else if (a instanceof Integer) {
			return a.intValue() + b.intValue();
		} else if (a instanceof Long) {
			return a.longValue() + b.longValue();
		} else if (a instanceof Float) {
			return a.floatValue() + b.floatValue();
		} else if (a instanceof Double) {
			return a.doubleValue() + b.doubleValue();
		}
		throw new IllegalArgumentException("Problem with Number type. Not able to add " + a + " and " + b + " of type " + a.getClass());
	}

	/**
	 * Divides a Number by the given divisor. Any kind of number is accepted,
	 * Big Decimal is the preferred type.
	 * 
	 * @param a
	 * @param divisor
	 * @return avg
	 */
	public static Number avg(final Number a, final int divisor) {
		if (a instanceof BigDecimal) {
			BigDecimal value = (BigDecimal)a;
			// Keeps a's scale and rounds half up: 10 / 4 gives 3, but 10.0 / 4 gives 2.5.
			return value.divide(BigDecimal.valueOf(divisor), value.scale(), RoundingMode.HALF_UP);
		} else if (a instanceof Integer) {
			// Integer division truncates: 7 / 2 gives 3. A divisor of 0 throws here and for
			// BigDecimal and Long, but gives Infinity or NaN for Float and Double.
			return a.intValue() / divisor;
		} else if (a instanceof Long) {
			return a.longValue() / divisor;
		} else if (a instanceof Float) {
			return a.floatValue() / divisor;
		} else if (a instanceof Double) {
			return a.doubleValue() / divisor;
		}
		throw new IllegalArgumentException("Problem with Number type. Not able to add " + a + " and " + divisor + " of type " + a.getClass());
	}
	
	/**
	 * returns 0 if input is null else in
	 */
	public static Number convertNullToZero(final Number in) {
		if (in == null) {
			// Returns an Integer 0, so passing the result to sum with a BigDecimal throws.
			return 0;
		} else {
			return in;
		}

	}
	
	//get the nearest ceiling of value according to it's order of magnitude
	public static double round(double value)
	{
		// value must be positive. 0.03 gives 0.1, 1.5 gives 2, 3 gives 10, and 150 gives 200.
		int k = 0;
		while (value < 0.2) { 
			value *= 10; k--;
		}
		while (value > 2.0) { 
			value /= 10; k++;
		}
		return (value <= 1.0 ? 1 : 2) * Math.pow(10, k);
	}
	
	
	/**
	* Return a random int between min and max inclusive
	*/
	public static int random(int min, int max) {
		// Math.random is in [0, 1), so with min <= max the result is in [min, max].
		return ((int) (Math.random() * (max - min + 1))) + min;
	}
	
	/**
	 * Method for getting the procentual change between to values
	 * 
	 * @param newValue - the lastmeasured value
	 * @param oldValue - old value
	 * @return BigDecimal with the procentual positive increase or negative decrease, where BigDecimal(25) means an increase of a quarter of old value. 
	 */
	public static BigDecimal getPercent(BigDecimal newValue, BigDecimal oldValue) {
		/* EXAMPLE
		old: 100 - new 125 ->  result = 1.25 = 25%
		old: 100 - new  75 -> result = 0.75 = -25%
		*/
		BigDecimal result = newValue.divide(oldValue, 5, BigDecimal.ROUND_HALF_UP);
		// The ratio is rounded to 5 places first: new 1, old 3 gives 0.33333, so -66.66700. An
		// oldValue of zero throws ArithmeticException.
		result = result.subtract(BigDecimal.ONE);
		result = result.multiply(BigDecimal.valueOf(100));
		return result;
	}
}
