/*
 * Builds 32-character strings, each character drawn on its own from 62 letters and digits with one
 * shared java.util.Random.
 */
package sale.clear.behavior.android.helpers;

import java.util.Random;

public class RandomStringHelper {
    private static final String ALPHANUMERIC = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static final Random RANDOM = new Random();
    private static final int LENGTH = 32;

    public static String generateRandomString(){
        char[] result = new char[LENGTH];
        for (int i = 0; i < LENGTH; i++) {
            // nextInt(62) gives an index from 0 to 61, so any character of ALPHANUMERIC can
            // appear.
            result[i] = ALPHANUMERIC.charAt(RANDOM.nextInt(ALPHANUMERIC.length()));
        }
        return new String(result);
    }
}
