/*
 * Checked exception that carries either a message or a cause.
 */
package no.obmerex.gds.utility;

public class NoAccessException extends Exception {

    public NoAccessException(String msg) {
        super(msg);

    }

    public NoAccessException(Throwable t) {
        super(t);
    }
}
