/*
 * Checks ENCCompress by method number. Method 1 writes a zip with one entry under the given name
 * and reads it back from a byte array or a stream. Method 0 returns the input unchanged, and any
 * other number is refused with CompressException.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

import org.junit.Test;

public class ENCCompressTest {

	private final byte[] data = "some data, some data, some data".getBytes();

	@Test
	public void zipsUnderTheNameAndUnzips() throws Exception {
		ENCCompress zip = new ENCCompress(1);
		byte[] zipped = zip.compressByteArray(data, "cell.000");
		// The JDK's own zip reader is used here, so the output must be a standard zip whose first
		// entry carries the given name.
		assertEquals("cell.000", new ZipInputStream(new ByteArrayInputStream(zipped)).getNextEntry().getName());
		assertArrayEquals(data, zip.decompressToByteArray(zipped));

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IOUtils.copy(zip.decompress(new ByteArrayInputStream(zipped)), out);
		assertArrayEquals(data, out.toByteArray());
	}

	@Test
	public void methodZeroPassesThroughAndOthersAreRefused() throws Exception {
		ENCCompress none = new ENCCompress(0);
		// assertSame demands the very same array back, not a copy.
		assertSame(data, none.compressByteArray(data, "x"));
		assertSame(data, none.decompressToByteArray(data));
		ENCCompress unknown = new ENCCompress(2);
		try {
			unknown.compressByteArray(data, "x");
			fail();
		} catch (CompressException e) {
			assertEquals("Compression method 2 not supported!", e.getMessage());
		}
		try {
			// Decompression is refused as well, and the exception comes from this call itself,
			// before any byte is read.
			unknown.decompress(new ByteArrayInputStream(data));
			fail();
		} catch (CompressException expected) {
		}
	}
}
