package sale.clear.behavior.android.helpers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

public final class ListHelper {
    public static boolean hasItem(List<?> list) {
        return list != null && !list.isEmpty();
    }

    /**
     * Drops repeated items and keeps the order in which each was first seen.
     */
    public static <T> List<T> convertToDistinctList(List<T> list) {
        // Items need consistent equals and hashCode. A null list throws NullPointerException.
        return new ArrayList<>(new LinkedHashSet<>(list));
    }
}
