/*
 * Small conversions between milliseconds since the epoch, Date values and text.
 */
package sale.clear.behavior.android.helpers;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

public final class DateHelper {
    public static String toIsoLocalDateTime(Long ms) {
        Instant instant = new Date(ms).toInstant();
        // Uses the device's default zone and prints no offset, so the same millisecond value reads
        // differently across zones; a null argument throws on unboxing.
        LocalDateTime date = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        return DateTimeFormatter.ISO_LOCAL_DATE_TIME.format(date);
    }

    /**
     * Computed in long: 2 minutes adds 2 * 60 * 1000 = 120000 ms, and negative minutes move back.
     */
    public static Date addMinutes(Date date, long minutes) { return new Date(date.getTime() + (minutes * 60 * 1000)); }

    public static long getUnixTimeSeconds() { return new Date().getTime() / 1000; }
}
