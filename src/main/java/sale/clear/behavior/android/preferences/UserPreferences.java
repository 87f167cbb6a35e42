package sale.clear.behavior.android.preferences;

/**
 * The user's choices for the whole process, held in one instance.
 */
public class UserPreferences {
    private static final UserPreferences INSTANCE = new UserPreferences();

    /**
     * Volatile, so a value written on one thread is seen by reads on others without locking.
     */
    private volatile boolean mSecurityEnabled;

    private UserPreferences() { }

    public static UserPreferences getInstance() { return INSTANCE; }

    public void setSecurityEnabled(boolean securityEnabled) { mSecurityEnabled = securityEnabled; }
}
