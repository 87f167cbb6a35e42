package sale.clear.behavior.android.exceptions;

/**
 * Checked exception raised when BehaviorManager.start runs again before stop.
 */
public class CaptureWasStartedException extends Exception {
    /**
     * The message is fixed and carries no state.
     */
    public CaptureWasStartedException() { super("Capture was already started."); }
}
