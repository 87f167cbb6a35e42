/*
 * Declares a location type that has no fields or methods.
 */
package sale.clear.behavior.android.collectors.location;

public class FusedLocation {
}
