/*
 * Hashes a string's UTF-8 bytes with 32-bit MurmurHash3 and seed 0, then returns the signed int in
 * decimal, so results can be negative.
 */
package sale.clear.behavior.android.helpers;

import com.google.android.gms.common.util.MurmurHash3;

import java.nio.charset.StandardCharsets;

public final class CryptoHelper {
    public static String EncodeString(String stringToEncode) {
        byte[] bytes = stringToEncode.getBytes(StandardCharsets.UTF_8);
        int signed = MurmurHash3.murmurhash3_x86_32(bytes, 0, bytes.length, 0);
        return String.valueOf(signed);
    }
}
