/*
 * Reports an emulator when the lowercased Build.BRAND contains either listed name as a substring;
 * the matching and the check() result come from BuildEmulator.
 */
package sale.clear.behavior.android.collectors.emulator;

import android.os.Build;

import java.util.ArrayList;

/**
 * Flags an emulator by the brand the build reports.
 */
public class BrandBuildEmulator extends BuildEmulator {

    public BrandBuildEmulator() {
        // Lowercased here because BuildEmulator's contains is case-sensitive and every listed name
        // is lowercase.
        AnalysisText = Build.BRAND.toLowerCase();
    }

    @Override
    protected ArrayList<String> getIdentifyingNames() {
        ArrayList<String> identifyingNames = new ArrayList<>();
        // Substring match, so a brand of "generic_x86" is caught by "generic".
        identifyingNames.add("andy");
        identifyingNames.add("generic");
        return identifyingNames;
    }
}
