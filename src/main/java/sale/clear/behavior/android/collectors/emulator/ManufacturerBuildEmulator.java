/*
 * Reports an emulator when the lowercased Build.MANUFACTURER contains any of four listed names,
 * using BuildEmulator's first-match substring scan.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class ManufacturerBuildEmulator extends BuildEmulator {
    public ManufacturerBuildEmulator(){
        // Lowercasing lets the lowercase list match manufacturers reported with any
        // capitalization.
        AnalysisText = Build.MANUFACTURER.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {
        ArrayList<String> identifyingNames = new ArrayList<>();
        // A manufacturer merely containing a name, not equal to it, still matches.
        identifyingNames.add("genymotion");
        identifyingNames.add("andy");
        identifyingNames.add("nox");
        identifyingNames.add("tiantianvm");
        return identifyingNames;
    }
}
