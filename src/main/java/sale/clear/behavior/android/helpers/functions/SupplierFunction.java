/*
 * No-argument supplier that may throw checked exceptions, which Invoke.secureRun catches.
 */
package sale.clear.behavior.android.helpers.functions;

@FunctionalInterface
public interface SupplierFunction<T> {
    T get() throws Exception;
}
