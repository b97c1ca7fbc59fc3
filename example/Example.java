/*
 * Runs three of the library's jobs and prints each result: an IMO number check on a number that
 * passes and one that is a single digit off, a number in the grouped hex form, and a zip round
 * trip with method 1.
 */
import java.math.BigInteger;

import no.obmerex.gds.utility.ENCCompress;
import no.obmerex.gds.utility.GdsHex;
import no.obmerex.gds.utility.IMONumberValidator;

/**
 * A few of the library's jobs, called as a caller would. Run it as the README shows.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		System.out.println("IMO9074729 valid: " + IMONumberValidator.validateBoolean("IMO9074729"));
		// This differs from the number above only in its last digit, so it fails the check-digit
		// test and prints false.
		System.out.println("IMO9074728 valid: " + IMONumberValidator.validateBoolean("IMO9074728"));
		System.out.println("0x12345 as GdsHex: " + GdsHex.toString(new BigInteger("12345", 16), 9));
		ENCCompress zip = new ENCCompress(1);
		byte[] zipped = zip.compressByteArray("hello, hello, hello".getBytes("UTF-8"), "hello.txt");
		System.out.println("zipped to " + zipped.length + " bytes, unzipped: "
				+ new String(zip.decompressToByteArray(zipped), "UTF-8"));
	}
}
