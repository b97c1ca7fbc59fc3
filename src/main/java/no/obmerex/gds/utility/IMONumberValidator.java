package no.obmerex.gds.utility;

/**
 * This class can parse and validate IMO numbers.
 * First line in a IMO number is the prefix IMO. Then follows a 7 digit long unique number identifying the registered vessel.
 * The last digit in the number represents a checksum.
 * 
 * <p>The checksum is calculated using an elegant algoritm described briefly here.
 * <br/>
 * Start by multiplying the first digit in the number with 7, the second with 6, the third with 5, the fourth with 4, the fifth with 3 and the sixth with 2.<br/>
 * Sum up this products and divide by 10. The Rest in this process is the expected checksum.
 * 
 * <p>Example with IMO number = IMO9192908 <br/>
 * The part of the IMO number that beying with the checksum is 9192908<br/>
 * The stepds we get are: 9*7+1*6+9*5+2*4+9*3+0*2 = 149<br/>
 * 149 Mod 10 = 9<br/>
 * Checksum digit present is 8 = invalid checksum<br/>
 * If IMO was IMO3149561 we calculate 3*7+1*6+4*5+9*4+5*3+6*2 = 110<br/>
 * 110 Mod 10 = 0<br/>
 * Checksum digit present is 1 = invalid checksum<br/>
 */
public class IMONumberValidator {

    /**
     * The weights apply to the first six digits. Valid example: IMO9074729 gives 63+0+35+16+21+4 =
     * 139, and 139 mod 10 = 9 matches the last digit.
     */
    private static int[] weights = { 7, 6, 5, 4, 3, 2 };

    /**
     * This method parses the incoming string expected to be an IMO number.
     * 
     * <p> The string can orice be valdated, if the parsing completes successfully (no IMONumberException),
     * the incoming String is considered to be a valid IMO Number
     * @param imoNumber expected format is IMOxxxxxxx, where x starts at the left of the number being 0's to make the number seven digits. The last digit always represents the checksum, and is not combined with any zeros
     * @return a unique int value, representing the seven digits of the IMO number
     * @throws IMONumberException the String given is not a valid IMO Number, has a invalid format, or invalid checksum. Make sure it contains the initial 3 tokens IMO and includes zeros if necessary.
     */
    public static int parse(final String imoNumber) throws IMONumberException {
        if (imoNumber == null) {
            throw new IMONumberException("null IMO number");
        }
        // The checks run in this order: null, prefix, length, digits, checksum. The prefix is
        // case-sensitive, so "imo" fails.
        if (!imoNumber.startsWith("IMO")) {
            throw new IMONumberException("The IMO Number must start with \"IMO\"");
        }
        if (imoNumber.length() != 10) {
            throw new IMONumberException("The IMO Number must contain 10 characters");
        }

        // Character.isDigit also accepts non-ASCII digits, and Integer.parseInt reads them as
        // their values.
        for (int i = 3; i < imoNumber.length(); i++) {
            if (!Character.isDigit(imoNumber.charAt(i))) {
                throw new IMONumberException("Wrong format in IMO Number, contains character when expecting digits at "
                        + (i + 1));
            }
        }
        // Positions 3 to 8 hold the six weighted digits. Position 9 holds the check digit.
        String number = imoNumber.substring(3, 9);
        int[] numberArray = new int[number.length()];
        for (int i = 0; i < number.length(); i++) {
            numberArray[i] = Integer.parseInt(String.valueOf(number.charAt(i)));
        }

        int check = Integer.parseInt(String.valueOf(imoNumber.charAt(imoNumber.length() - 1)));

        int totalOfProducts = 0;
        for (int i = 0; i < numberArray.length; i++) {
            int product = numberArray[i] * weights[i];
            totalOfProducts += product;
        }

        // rest is always between 0 and 9.
        int rest = totalOfProducts % 10;

        if (rest == check) {
            // The returned value includes the check digit, and leading zeros are lost: IMO0000000
            // passes and returns 0.
            return Integer.parseInt(imoNumber.substring(3, 10));
        } else {
            throw new IMONumberException("The checksum of the IMO Number failed, not a valid IMO Number");
        }
    }

    /**
     * This method validates the incoming string expected to be an IMO number. A valid format is IMOxxxxxxx, where x starts at the left of the number being 0's to make the number seven digits. The last digit always represents the checksum, and is not combined with any zeros.
     * 
     * @param imoNumber the String to use for validation
     *  
     * @throws IMONumberException the String given is not a valid IMO Number, has a invalid format, or invalid checksum. Make sure it contains the initial 3 tokens IMO and includes zeros if necessary.
     */
    public static void validate(final String imoNumber) throws IMONumberException {
        parse(imoNumber);
    }

    /**
     * This method validate the incoming string expected to be an IMO number.
     * @param imoNumber the String to use for validation
     * @return true on a valid IMO number
     */
    public static boolean validateBoolean(final String imoNumber) {
        // null gives false rather than an exception.
        try {
            parse(imoNumber);
        } catch (IMONumberException e) {
            return false;
        }
        return true;
    }
}
