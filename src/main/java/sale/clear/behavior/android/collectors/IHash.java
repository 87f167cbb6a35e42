/*
 * Declares one method that returns a hash as a string.
 */
package sale.clear.behavior.android.collectors;

public interface IHash {
    String getHash();
}
