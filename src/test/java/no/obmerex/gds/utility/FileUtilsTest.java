/*
 * Checks FileUtils inside a fresh temporary folder: creating nested directories, writing and
 * reading files, recursive search by name and by suffix, and recursive delete. It also checks the
 * string helpers for path names, suffixes and readable sizes.
 */
package no.obmerex.gds.utility;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileUtilsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void writesReadsFindsAndDeletes() throws Exception {
		File root = new File(tmp.getRoot(), "root");
		File sub = new File(root, "a/b");
		// Creates both missing levels, a and b.
		FileUtils.mkdirs(sub);
		assertTrue(sub.isDirectory());

		File one = new File(sub, "one.txt");
		FileUtils.writeBytesToFile("first".getBytes(), one);
		File two = new File(root, "two.bin");
		FileUtils.writeToFile(new ByteArrayInputStream("second".getBytes()), two);
		new File(root, "three.log").createNewFile();
		assertArrayEquals("first".getBytes(), FileUtils.fileAsBytes(one));
		assertArrayEquals("second".getBytes(), FileUtils.fileAsBytes(two));

		// one.txt sits two directories down, so the search descends into subdirectories.
		assertEquals(one, FileUtils.findFileWithName(root, "one.txt"));
		assertNull(FileUtils.findFileWithName(root, "none.txt"));
		List<File> found = new ArrayList<File>();
		// Matches are added to the given list. Giving "txt" in two forms still yields one entry
		// for one.txt, and three.log is left out.
		FileUtils.findFilesWithSuffix(found, root, ".txt", ".bin", "txt");
		assertEquals(2, found.size());
		assertTrue(found.contains(one) && found.contains(two));
		// Only the text after the last dot counts as the extension.
		assertEquals("gz", FileUtils.getExtensionForFile(new File(root, "a.tar.gz")));

		// root still holds files and subdirectories, so this delete is recursive.
		assertTrue(FileUtils.deleteFile(root));
		assertFalse(root.exists());
		assertFalse(FileUtils.deleteFile(null));
	}

	@Test(expected = FileNotFoundException.class)
	public void readingAMissingFileThrowsItsOwnException() throws Exception {
		FileUtils.fileAsBytes(new File(tmp.getRoot(), "missing"));
	}

	@Test
	public void namesAndSizes() {
		String sep = FileUtils.getFilesystemSeperator();
		assertEquals(File.separator, sep);
		assertEquals("a" + sep + "b" + sep + "c", FileUtils.convertToNativePath("a\\b/c"));
		assertEquals("file.ext", FileUtils.getBaseName("some/path/file.ext"));
		assertEquals("c.txt", FileUtils.getBaseName("a\\b\\c.txt"));
		// Everything from the first dot of the name is cut, so "a.tar.gz" gives "a". A name that
		// starts with a dot is kept whole.
		assertEquals("a", FileUtils.getFileNameWithoutSuffix("dir/a.tar.gz"));
		assertEquals(".profile", FileUtils.getFileNameWithoutSuffix(".profile"));
		assertEquals("gz", FileUtils.getSuffix("dir/a.tar.gz"));
		// The dot in the directory name is ignored, so a file name without a dot has no suffix.
		assertNull(FileUtils.getSuffix("dir.d/README"));
		// The space and the slash become the replacement character, while the hyphen stays.
		assertEquals("a_b_c-d", FileUtils.getFilesystemSafeString("a b/c-d", '_'));

		// 1 takes the singular "Byte", and counts below 1024 stay in bytes. Above that the value
		// is divided by 1024 per unit and shown with two decimals, so 1536 reads 1.50 KiB.
		assertEquals("1 Byte", FileUtils.getSizeFormatted(1));
		assertEquals("1023 Bytes", FileUtils.getSizeFormatted(1023));
		assertEquals("1.50 KiB", FileUtils.getSizeFormatted(1536));
		assertEquals("1.00 MiB", FileUtils.getSizeFormatted(1024 * 1024));
		// GiB is the largest unit used, so 2048 GiB is not carried any further.
		assertEquals("2048.00 GiB", FileUtils.getConvertedFilesize(2048L * 1024 * 1024 * 1024));
	}
}
