/*
 * Contract for a source of named values, returned as one map from variable name to string value.
 */
package sale.clear.behavior.android.collectors.variables;

import java.util.Map;

public interface Variables {
    Map<String, String> get();
}
