/*
 * Checks that data encrypted by one ENCCrypt decrypts in another built from the first one's key,
 * both as an array and as a stream. It also checks that a "None" algorithm or a null key leaves
 * the data untouched.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;

public class ENCCryptTest {

	private final byte[] data = "a permit file for a cell".getBytes();

	@Test
	public void keyHandedOnAsHexDecrypts() throws Exception {
		ENCCrypt crypt = new ENCCrypt("Blowfish", 16);
		byte[] encrypted = crypt.encrypt(data);
		// This shows only that the bytes changed, not how they changed.
		assertFalse(Arrays.equals(data, encrypted));

		// getKey gives the key as text that the String constructor accepts, so a key can move
		// between instances.
		ENCCrypt other = new ENCCrypt("Blowfish", crypt.getKey());
		assertArrayEquals(data, other.decrypt(encrypted));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IOUtils.copy(other.decrypt(new ByteArrayInputStream(encrypted)), out);
		assertArrayEquals(data, out.toByteArray());
	}

	@Test
	public void noneWithoutKeyPassesThrough() throws Exception {
		ENCCrypt none = new ENCCrypt("None", null);
		assertNull(none.getKey());
		assertSame(data, none.encrypt(data));
		assertSame(data, none.decrypt(data));
		// A null key turns encryption off even for Blowfish, and the same array comes back.
		assertSame(data, new ENCCrypt("Blowfish", null).encrypt(data));
	}
}
