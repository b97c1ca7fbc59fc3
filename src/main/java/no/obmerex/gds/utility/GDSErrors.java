/*
 * Holds integer error codes as public constants, with no behaviour of its own.
 */
package no.obmerex.gds.utility;

public class GDSErrors {

	public static final int UNEXPECTED_ERROR = 603;
	public static final int EMPTY_ENC_LIST = 616;
	public static final int INVALID_ENCID = 617;

	public static final int CELL_NOT_FOUND = 626;
}
