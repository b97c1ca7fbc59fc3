package no.obmerex.gds.utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.util.Vector;

/**
 * Class containing Hexadecimal debug routines.
 */
public final class GdsHex {

    /**
     * Zeros are first trimmed off the left down to length, then the string is padded with zeros up
     * to length. Example: "1234" with length 8 becomes "0000 1234.".
     */
    public static String toString(BigInteger bigInt, int length) {
        String hex = Hex.toString(bigInt.toByteArray());
        StringBuilder sb = new StringBuilder(hex);
        while (sb.length() > length && sb.charAt(0) == '0') {
            sb.deleteCharAt(0);
        }
        while (sb.length() < length) {
            sb.insert(0, '0');
        }
        if (sb.length() != length) {
            throw new IllegalStateException("Number longer(" + sb.length() + ") than expected (" + length + ") " + hex);
        }
        // A space goes after every four characters from the left. When length is not a multiple of
        // 4, the extra characters stay in the last group.
        for (int i = sb.length() / 4 * 4 - 4; i > 0; i -= 4) {
            sb.insert(i, ' ');
        }
        // The trailing '.' is one of the characters toBigInteger skips, so the output can be read
        // back.
        sb.append('.');
        return sb.toString();
    }

    /**
     * The Hex is built for pretty printing. the string input contain spaces a the . 
     * Any illegal chars is ignored so its easier to copyn paste.  
     * 
     * @param hexString
     * @return BigInteger with the hexNumber
     */
    public static BigInteger toBigInteger(String hexString) {
        //Create a string, we ignore the illegal chars
        StringBuffer sb = new StringBuffer("00"); //we add 00 to make sure no negative numbers
        // Only 0-9 and A-F are kept. Lowercase a-f are dropped along with spaces and '.'. The
        // leading "00" keeps the result non-negative.
        for (int i = 0; i < hexString.length(); i++) {
            switch (hexString.charAt(i)) {
            case '1':
            case '2':
            case '3':
            case '4':
            case '5':
            case '6':
            case '7':
            case '8':
            case '9':
            case '0':

            case 'A':
            case 'B':
            case 'C':
            case 'D':
            case 'E':
            case 'F': {
                sb.append(hexString.charAt(i));
            }

            default:
                break;
            }
        }
        return new BigInteger(Hex.fromString(sb.toString()));
    }

    /**
     * parseGdsFile reads the file line by line and converts each line to a BigInteger (with porper padding)
     * lines starting with // are ignored.
     * 
     * @param stream
     * @return vector containing all the elements parsed as BigIntegers
     * @throws IOException
     */
    public static Vector<BigInteger> parseGdsFile(final InputStream stream) throws IOException {
        // Uses the platform default charset and closes the caller's stream when done, also on
        // error. Only lines starting with "//" are skipped.
        BufferedReader br = new BufferedReader(new InputStreamReader(stream));
        Vector<BigInteger> intVector = new Vector<BigInteger>();
        String in;
        try {
            while ((in = br.readLine()) != null) {
                if (in.startsWith("//")) {
                    continue;
                }
                intVector.addElement(toBigInteger(in));
            }
        } finally {
            br.close();
        }

        //Resized to smallest possible array.
        intVector.trimToSize();
        return intVector;
    }

}
