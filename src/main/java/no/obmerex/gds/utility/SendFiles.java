/*
 * Collects named files and sends them together at the end. The factory always returns a zip
 * writer, and the text overload encodes the string as ISO-8859-1 bytes first.
 */
package no.obmerex.gds.utility;

import java.io.IOException;
import java.io.OutputStream;

public abstract class SendFiles {

	public static SendFiles createSendFiles(String rootElementName, OutputStream outputStream) throws IOException {
		return new SendFilesAsZip(rootElementName, outputStream);
	}

	public void addFile(String fileName, String fileData) throws IOException {
		addFile(fileName, fileData.getBytes("ISO-8859-1"));
	}

	public abstract void addFile(String fileName, byte[] fileData) throws IOException;

	public abstract void sendFiles() throws IOException;

}
