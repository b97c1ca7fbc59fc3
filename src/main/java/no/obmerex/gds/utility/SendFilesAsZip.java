/*
 * Writes each added file as one entry of a zip stream wrapped around the caller's OutputStream,
 * and rejects null, empty or backslash-containing names. sendFiles closes the zip, which finishes
 * the archive and closes the wrapped stream, so it must be the last call.
 */
package no.obmerex.gds.utility;

import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class SendFilesAsZip extends SendFiles {

	private ZipOutputStream zos;

	public SendFilesAsZip(OutputStream out) throws IOException {
		this.zos = new ZipOutputStream(out);
	}

	public SendFilesAsZip(String rootElementName, OutputStream out)
			throws IOException {
		this.zos = new ZipOutputStream(out);
		// The root name becomes the first entry, with the name itself as its content.
		addFile(rootElementName, rootElementName);
	}

	@Override
	public void addFile(String fileName, byte[] fileData) throws IOException {
		if (fileName == null || fileName.length() == 0) {
			throw new IllegalArgumentException(
					"Filename cannot be null or empty");
		}
		if (fileName.indexOf('\\') >= 0) {
			throw new IllegalArgumentException(
					"Invalid fileName for zip archive: " + fileName);
		}

		ZipEntry ze = new ZipEntry(fileName);
		zos.putNextEntry(ze);
		zos.write(fileData);
		zos.closeEntry();
	}

	@Override
	public void sendFiles() throws IOException {
		zos.close();
	}

}
