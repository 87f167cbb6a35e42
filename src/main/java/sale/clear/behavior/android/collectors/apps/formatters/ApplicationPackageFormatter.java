/*
 * Shortens package-style names into compact tokens. The name is split on each dot that is not
 * followed by another dot. Every segment but the last is reduced to its first letter or digit, and
 * the last segment loses its lowercase vowels and non-word characters, with the count of removed
 * characters appended.
 */
package sale.clear.behavior.android.collectors.apps.formatters;

import java.util.Locale;

public final class ApplicationPackageFormatter {
    public static String getValueFormatted(String applicationName) {
        // Splitting "a..b" yields "a." and "b", because only the second dot matches.
        final String applicationNameSplitRegex = "\\.(?!\\.)";
        String[] packageNameValues = applicationName.split(applicationNameSplitRegex);

        String firstValuesOfApplicationPackages = getFirstValuesOfApplicationPackages(packageNameValues);
        String separator = getSeparator(packageNameValues);
        String applicationNameLastPart = getApplicationNameLastPart(packageNameValues);

        // Example: "com.example.myapp" gives "c" and "e", then "-", then "mypp1" (one 'a'
        // removed), so "ce-mypp1". A dotless "foo" has no prefix and no separator and gives "f2".
        return firstValuesOfApplicationPackages + separator + applicationNameLastPart;
    }

    public static String removeCommonAppNameWords(String applicationName) {
        return applicationName
                .toLowerCase(Locale.ROOT)
                .replaceAll("application|view|appdata|app|wrapper", "");
    }

    private static String getFirstValuesOfApplicationPackages(String[] packageNameValues) {
        final String packageNameExceptMiddlePartRegex = "\\W|_";

        StringBuilder formatApplicationName = new StringBuilder();
        // Each segment here must keep at least one letter or digit after stripping, or charAt(0)
        // throws.
        for (int i = 0; i < packageNameValues.length - 1; i++) {
            formatApplicationName.append(packageNameValues[i]
                    .replaceAll(packageNameExceptMiddlePartRegex, "")
                    .charAt(0));
        }

        return formatApplicationName.toString();
    }

    private static String getApplicationNameLastPart(String[] packageNameValues) {
        final String applicationNameLastPartRegex = "[aeiou]|\\W";
        int applicationNameLastPart = packageNameValues.length - 1;

        String applicationFormattedPart = packageNameValues[applicationNameLastPart]
                .replaceAll(applicationNameLastPartRegex, "");

        int numberOfReplacedCharacters = packageNameValues[applicationNameLastPart].length() - applicationFormattedPart.length();
        String applicationFormattedPartPreviousLength = "" + numberOfReplacedCharacters;

        return applicationFormattedPart + applicationFormattedPartPreviousLength;
    }

    private static String getSeparator(String[] packageNameValues) {
        return packageNameValues.length > 1 ? "-" : "";
    }
}
