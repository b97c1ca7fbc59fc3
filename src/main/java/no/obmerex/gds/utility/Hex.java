/*
 * Converts between byte arrays and hex text through Guava's base16 encoding, which writes
 * upper-case digits.
 */
package no.obmerex.gds.utility;

import com.google.common.io.BaseEncoding;

/**
 * Bytes as upper-case hexadecimal text, two digits a byte, and back.
 */
public class Hex {

	public static String toString(byte[] data) {
		return BaseEncoding.base16().encode(data);
	}

	/**
	 * Reads upper-case hex digits. An odd count reads as if a 0 stood before it.
	 */
	public static byte[] fromString(String hex) {
		if (hex.length() % 2 != 0) {
			// The padding makes "ABC" read as "0ABC", which gives the two bytes 0x0A and 0xBC.
			hex = "0" + hex;
		}
		return BaseEncoding.base16().decode(hex);
	}
}
