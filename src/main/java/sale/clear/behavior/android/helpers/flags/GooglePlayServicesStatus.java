/*
 * Three int status constants, which are implicitly public static final as interface fields.
 */
package sale.clear.behavior.android.helpers.flags;

public interface GooglePlayServicesStatus {
    int SUCCESS = 0;
    int RESOLVABLE_ERROR = 1;
    int UNRESOLVABLE_ERROR = 2;
}
