/*
 * Checked exception for upload failures, carrying either a message or a cause.
 */
package no.obmerex.gds.utility;

public class UploadException extends Exception {

	private static final long serialVersionUID = -6110193497290708143L;

	public UploadException(String msg) {
		super(msg);
	}
	
	public UploadException(Throwable t) {
		super(t);
	}

}
