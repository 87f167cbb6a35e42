/*
 * Reports an emulator when the lowercased Build.HARDWARE contains any of three listed names, via
 * BuildEmulator's substring scan.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class HardwareBuildEmulator extends BuildEmulator {

    public HardwareBuildEmulator(){
        AnalysisText = Build.HARDWARE.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {
        ArrayList<String> identifyingNames = new ArrayList<>();
        // As a substring, "vbox86" also matches hardware values such as "vbox86p".
        identifyingNames.add("vbox86");
        identifyingNames.add("nox");
        identifyingNames.add("ttvm_x86");
        return identifyingNames;
    }
}
