/*
 * Checked exception with a fixed message, thrown by the session manager for a null or repeated
 * session ID.
 */
package sale.clear.behavior.android.exceptions;

public class SessionIDAlreadyUsedException extends Exception {
    public SessionIDAlreadyUsedException() { super("Session ID has already been used."); }
}
