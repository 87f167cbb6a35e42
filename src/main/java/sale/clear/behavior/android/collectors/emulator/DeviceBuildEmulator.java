/*
 * Reports an emulator when the lowercased Build.DEVICE contains any of the five listed names,
 * using BuildEmulator's first-match substring scan.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class DeviceBuildEmulator extends BuildEmulator {

    public DeviceBuildEmulator(){
        // Read once at construction, so a check() call tests the value captured then.
        AnalysisText = Build.DEVICE.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {
        // Any device string containing a name counts, e.g. "vbox86p_x" matches "vbox86p".
        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("andy");
        identifyingNames.add("droid4x");
        identifyingNames.add("nox");
        identifyingNames.add("vbox86p");
        identifyingNames.add("aries");
        return identifyingNames;
    }
}
