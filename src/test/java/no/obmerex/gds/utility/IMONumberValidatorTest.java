/*
 * Checks IMONumberValidator's parse, its boolean check, and the message of the exception that
 * validate throws for each kind of bad input.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class IMONumberValidatorTest {

	/**
	 * Turns the outcome into text so that each rule's message can be checked.
	 */
	private static String reason(String imoNumber) {
		try {
			IMONumberValidator.validate(imoNumber);
			return "valid";
		} catch (IMONumberException e) {
			return e.getMessage();
		}
	}

	@Test
	public void parsesAndValidates() throws Exception {
		assertEquals(9074729, IMONumberValidator.parse("IMO9074729"));
		assertTrue(IMONumberValidator.validateBoolean("IMO9074729"));
		assertFalse(IMONumberValidator.validateBoolean("IMO9074728"));
		assertFalse(IMONumberValidator.validateBoolean(null));
	}

	@Test
	public void checksPrefixLengthDigitsAndChecksum() {
		assertEquals("null IMO number", reason(null));
		assertTrue(reason("imo9074729").contains("start with"));
		assertTrue(reason("IMO907472").contains("10 characters"));
		assertTrue(reason("IMO90747A9").contains("expecting digits at 9"));
		// By the IMO rule the first six digits are weighted 7 down to 2: 9×7+0×6+7×5+4×4+7×3+2×2 =
		// 139. Its last digit, 9, must equal the seventh digit, so a final 8 fails.
		assertTrue(reason("IMO9074728").contains("checksum"));
	}
}
