/*
 * Base for the build-property checks: a subclass constructor stores one lowercased Build field in
 * AnalysisText, and check() walks the subclass's name list, stopping with true at the first name
 * found inside that text.
 */
package sale.clear.behavior.android.collectors.emulator;

import java.util.ArrayList;

public abstract class BuildEmulator implements IBuildEmulator {

    /**
     * Must be set in the subclass constructor before check() runs, since containsName calls
     * contains on it directly.
     */
    protected String AnalysisText;

    @Override
    public boolean check() {
        return isEmulator();
    }

    private boolean isEmulator() {
        // Each subclass shown builds a new list on every call.
        ArrayList<String> EmulatorIdentifyingNameList = getIdentifyingNames();

        for (int i = 0; i < EmulatorIdentifyingNameList.size(); i++) {
            if (containsName(EmulatorIdentifyingNameList.get(i))) {
                    return true;
            }
        }

        return false;
    }

    private boolean containsName(String name){
        // Case-sensitive substring test, so names must be lowercase to match the lowercased text.
        return AnalysisText.contains(name);
    }

    protected abstract ArrayList<String> getIdentifyingNames();
}
