/*
 * Case-insensitive substring search and null-or-empty tests for strings.
 */
package sale.clear.behavior.android.helpers;

public class StringHelper {
    public static boolean ContainsAnyIgnoreCase(String source, String[] wordsToFind){
        // An empty array gives false, and the loop stops at the first match.
        boolean result = false;
        for (String word : wordsToFind) {
            if (StringHelper.ContainsIgnoreCase(source, word)) {
                result = true;
                break;
            }
        }
        return result;
    }

    public static boolean ContainsIgnoreCase(String source, String wordToFind){
        // A null source gives false, but a null word throws when it is lowercased.
        if(source == null) { return false; }
        final String lcSource = source.toLowerCase();
        final String lcWordToMatch = wordToFind.toLowerCase();
        return lcSource.contains(lcWordToMatch);
    }

    public static boolean isNotNullOrEmpty(String value) {
        return value != null && value.length() > 0;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.length() <= 0;
    }

    public static boolean isNotNullOrEmpty(StringBuilder value) {
        // A null builder throws here instead of returning false.
        return isNotNullOrEmpty(value.toString());
    }
}
