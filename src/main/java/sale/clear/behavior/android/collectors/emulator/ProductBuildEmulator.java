/*
 * Reports an emulator when the lowercased Build.PRODUCT contains any of the eight listed names,
 * using BuildEmulator's scan that stops at the first match.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class ProductBuildEmulator extends BuildEmulator {

    public ProductBuildEmulator(){
        AnalysisText = Build.PRODUCT.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {
        ArrayList<String> identifyingNames = new ArrayList<>();
        identifyingNames.add("sdk_x86");
        // Substring matching makes this short entry catch any product containing "sdk", e.g.
        // "sdk_gphone_x86" returns true here.
        identifyingNames.add("sdk");
        identifyingNames.add("sdk_google");
        identifyingNames.add("andy");
        identifyingNames.add("droid4x");
        identifyingNames.add("nox");
        identifyingNames.add("vbox86p");
        identifyingNames.add("aries");
        return identifyingNames;
    }
}
