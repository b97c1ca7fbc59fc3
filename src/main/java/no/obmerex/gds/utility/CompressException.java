/*
 * Checked exception ENCCompress throws for an unsupported compression method.
 */
package no.obmerex.gds.utility;

public class CompressException extends Exception{

	public CompressException(String s) {
		super(s);
	}

}
