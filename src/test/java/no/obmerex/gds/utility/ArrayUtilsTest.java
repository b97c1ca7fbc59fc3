/*
 * Checks ArrayUtils membership, intersection and reversal, including arrays of mixed Number types,
 * null elements and a null array.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ArrayUtilsTest {

	@Test
	public void testsMembershipAndIntersection() {
		assertTrue(ArrayUtils.in(3, 1, 2, 3));
		assertFalse(ArrayUtils.in(4, 1, 2, 3));
		assertTrue(ArrayUtils.in('b', new char[] { 'a', 'b' }));
		assertFalse(ArrayUtils.in('c', new char[] { 'a', 'b' }));
		// The 2 is an Integer and the element is a Long, so matching compares values across Number
		// types. The null element is passed over without an exception.
		assertTrue(ArrayUtils.in(2, new Number[] { null, 2L }));
		// A null array yields false rather than an exception.
		assertFalse(ArrayUtils.in(2, (Number[]) null));
		assertTrue(ArrayUtils.hasIntersect(new int[] { 1, 2 }, new int[] { 3, 2 }));
		assertFalse(ArrayUtils.hasIntersect(new int[] { 1, 2 }, new int[] { 3, 4 }));
		// The double 5.0 and the int 5 count as a common element.
		assertTrue(ArrayUtils.hasIntersect(new Number[] { null, 5.0 }, new int[] { 5 }));
		assertFalse(ArrayUtils.hasIntersect((Number[]) null, new int[] { 5 }));
	}

	@Test
	public void reverses() {
		assertArrayEquals(new Object[] { "a", 1 }, ArrayUtils.reverse(new Object[] { 1, "a" }));
		assertArrayEquals(new Number[] { 3, 2L, 1.0 }, ArrayUtils.reverse(new Number[] { 1.0, 2L, 3 }));
	}
}
