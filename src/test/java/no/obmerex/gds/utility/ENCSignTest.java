/*
 * Checks that ENCSign digests with the algorithm named in its constructor, and that an unknown
 * name fails there with NoSuchAlgorithmException.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;

import java.security.NoSuchAlgorithmException;

import org.junit.Test;

public class ENCSignTest {

	@Test
	public void digestsWithNamedAlgorithm() throws Exception {
		String expected = "BA7816BF8F01CFEA414140DE5DAE2223B00361A396177A9CB410FF61F20015AD";
		ENCSign sign = new ENCSign("SHA-256");
		assertEquals(expected, Hex.toString(sign.getDigest("abc".getBytes())));
		// The second call must match the first, so one ENCSign can digest again without leftover
		// state.
		assertEquals(expected, Hex.toString(sign.getDigest("abc".getBytes())));
	}

	@Test(expected = NoSuchAlgorithmException.class)
	public void unknownAlgorithmIsRefused() throws Exception {
		new ENCSign("NO-SUCH-DIGEST");
	}
}
