package sale.clear.behavior.android.helpers;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

public final class ConverterHelper {
    /**
     * true gives 1 and false gives 0.
     */
    public static int ToBit(boolean value) { return value ? 1 : 0; }

    /**
     * Joins the values with commas, so {1, 2} gives "1,2" and an empty array gives "".
     */
    public static String IntArrayToString(int[] values) {
        // A null array throws NullPointerException instead of giving "".
        return IntStream.of(values).mapToObj(String::valueOf).collect(Collectors.joining(","));
    }
}
