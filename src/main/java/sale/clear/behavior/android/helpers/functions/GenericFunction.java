/*
 * One-argument function whose apply declares no checked exceptions, run through Invoke.secureRun.
 */
package sale.clear.behavior.android.helpers.functions;

@FunctionalInterface
public interface GenericFunction<T, R> {
    R apply(T t);
}
