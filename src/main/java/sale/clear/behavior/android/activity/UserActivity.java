/*
 * Gives each activity a random UUID and an expiry time; refresh() moves that time
 * MINUTES_TO_EXPIRE minutes past the current moment, and isExpired() reports whether it has
 * passed.
 */
package sale.clear.behavior.android.activity;

import java.util.Date;
import java.util.UUID;

import sale.clear.behavior.android.helpers.DateHelper;

public class UserActivity {

    private UUID userActivityID;
    private Date expires;
    private static final int MINUTES_TO_EXPIRE = 30;

    public UserActivity() {
        userActivityID = UUID.randomUUID();
        refresh();
    }

    public boolean isExpired() {
        Date now = new Date();
        return now.after(expires);
    }

    public void refresh() {
        expires = DateHelper.addMinutes(new Date(), MINUTES_TO_EXPIRE);
    }

    @Override
    public String toString() {
        // Removing the hyphens turns the 36-character UUID text into its 32 hex digits.
        return userActivityID.toString().replace("-", "");
    }
}
