/*
 * Checks the lookups from name to constant in Operation and VesselEncStatus, and that an unknown
 * name throws IllegalArgumentException rather than returning null.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class NamedValuesTest {

	@Test
	public void findsByName() {
		assertSame(Operation.DOWNLOAD_PRERELEASED, Operation.getByOperationName("downloadprereleased"));
		assertEquals("release", Operation.RELEASE.getName());
		assertSame(VesselEncStatus.NOTFOUND, VesselEncStatus.getByStatusName("Not Found"));
		assertEquals(4, VesselEncStatus.getByStatusName("Valid").getWeight());
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownOperationIsRefused() {
		Operation.getByOperationName("DELETE");
	}

	@Test(expected = IllegalArgumentException.class)
	public void unknownStatusIsRefused() {
		// "Valid" is found above, so the status lookup tells upper and lower case apart.
		VesselEncStatus.getByStatusName("valid");
	}
}
