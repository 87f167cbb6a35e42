/*
 * A single-method predicate that the connection and feature checks implement for their own input
 * type.
 */
package sale.clear.behavior.android.collectors.validators;

public interface Validator<T> {
    boolean isValid(T t);
}
