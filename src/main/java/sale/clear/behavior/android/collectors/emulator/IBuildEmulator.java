/*
 * Shared contract for emulator checks: check() returns true on a match.
 */
package sale.clear.behavior.android.collectors.emulator;

public interface IBuildEmulator {
    boolean check();
}
