/*
 * Reports an emulator when the lowercased Build.FINGERPRINT contains any listed name, through
 * BuildEmulator's substring scan that returns true on the first hit.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

public class FingerprintBuildEmulator extends BuildEmulator {

    public FingerprintBuildEmulator(){
        // The fingerprint is a slash-separated string, so entries with slashes match a run of
        // consecutive segments.
        AnalysisText = Build.FINGERPRINT.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {
        ArrayList<String> identifyingNames = new ArrayList<>();
        // For example, a fingerprint starting "generic/sdk/generic:" contains this entry and
        // returns true here, ending the scan at the first name.
        identifyingNames.add("generic/sdk/generic");
        identifyingNames.add("generic_x86/sdk_x86/generic_x86");
        identifyingNames.add("andy");
        identifyingNames.add("ttvm_hdragon");
        identifyingNames.add("generic/google_sdk/generic");
        identifyingNames.add("vbox86p");
        identifyingNames.add("generic/vbox86p/vbox86p");
        return identifyingNames;
    }
}
