/*
 * Checks that SendFiles writes a zip to the given stream. An entry named after the root element
 * comes first, then the added files in order, with strings stored in ISO-8859-1. Names that are
 * empty or hold a backslash are refused.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.ZipInputStream;

import org.junit.Test;

public class SendFilesTest {

	/**
	 * Moves to the next entry and compares its name and its full content.
	 */
	private static void assertEntry(ZipInputStream zip, String name, byte[] data) throws Exception {
		assertEquals(name, zip.getNextEntry().getName());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IOUtils.copy(zip, out);
		assertArrayEquals(data, out.toByteArray());
	}

	@Test
	public void writesZipWithRootElementFirst() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		SendFiles files = SendFiles.createSendFiles("root", out);
		// æ is written as the single byte 0xE6, so strings are stored in ISO-8859-1.
		files.addFile("a.txt", "\u00e6");
		files.addFile("dir/b.bin", new byte[] { 1, 2 });
		files.sendFiles();

		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(out.toByteArray()));
		assertEntry(zip, "root", "root".getBytes("ISO-8859-1"));
		assertEntry(zip, "a.txt", new byte[] { (byte) 0xE6 });
		assertEntry(zip, "dir/b.bin", new byte[] { 1, 2 });
		// No further entry follows the added files.
		assertNull(zip.getNextEntry());
	}

	@Test(expected = IllegalArgumentException.class)
	public void emptyNameIsRefused() throws Exception {
		new SendFilesAsZip(new ByteArrayOutputStream()).addFile("", new byte[0]);
	}

	@Test(expected = IllegalArgumentException.class)
	public void backslashIsRefused() throws Exception {
		new SendFilesAsZip(new ByteArrayOutputStream()).addFile("dir\\a.txt", new byte[0]);
	}
}
