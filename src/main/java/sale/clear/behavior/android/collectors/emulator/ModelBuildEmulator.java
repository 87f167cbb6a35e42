/*
 * Reports an emulator when the lowercased Build.MODEL contains any listed name, via
 * BuildEmulator's substring scan.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class ModelBuildEmulator extends BuildEmulator {

    public ModelBuildEmulator(){
        AnalysisText = Build.MODEL.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {
        ArrayList<String> identifyingNames = new ArrayList<>();
        // Broad entry: any model with "emulator" anywhere in it matches.
        identifyingNames.add("emulator");
        identifyingNames.add("google_sdk");
        identifyingNames.add("droid4x");
        identifyingNames.add("tiantianvm");
        identifyingNames.add("andy");
        // Entries may hold spaces; any model containing this longer entry also contains the next
        // one, so their order never changes the result.
        identifyingNames.add("android sdk built for x86_64");
        identifyingNames.add("android sdk built for x86");
        return identifyingNames;
    }
}
