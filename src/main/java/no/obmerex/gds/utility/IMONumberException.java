package no.obmerex.gds.utility;

/**
 * This class is used to react on errors when parsing an incoming String containing an IMO Number.
 */
public class IMONumberException extends Exception {

    /**
     * Carries the reason parse rejected the input. validateBoolean turns any of these into false.
     */
    public IMONumberException(final String messgage) {
        super(messgage);
    }

    public IMONumberException(final Throwable throwable) {
        super(throwable);
    }
}
