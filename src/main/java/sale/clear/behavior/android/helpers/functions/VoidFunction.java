/*
 * No-argument action with no result and no checked exceptions, run through Invoke.secureRun.
 */
package sale.clear.behavior.android.helpers.functions;

@FunctionalInterface
public interface VoidFunction {
    void apply();
}
