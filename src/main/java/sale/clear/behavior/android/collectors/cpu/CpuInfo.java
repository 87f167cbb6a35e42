/*
 * Gathers CPU facts into string fields once start() is called. One key/value map from
 * CpuInfoKeyPairValueReader feeds the architecture, core count and hardware steps, and the clock
 * speed comes from its own reader. Each step is handed to secureRun as a separate call. Every
 * getter returns null until start() has run, or when its step set nothing.
 */
package sale.clear.behavior.android.collectors.cpu;

import static sale.clear.behavior.android.helpers.Invoke.secureRun;
import static sale.clear.behavior.android.helpers.StringHelper.isNotNullOrEmpty;
import static sale.clear.behavior.android.helpers.StringHelper.isNullOrEmpty;

import android.os.Build;

import java.util.Map;

import sale.clear.behavior.android.collectors.cpu.readers.CpuFrequencyKeyPairValueReader;
import sale.clear.behavior.android.collectors.cpu.readers.CpuInfoKeyPairValueReader;

public class CpuInfo {

    private String mManufacturer;
    private String mModel;
    private String mCores;
    private String mCurrentFrequency;
    private String mArchitectureRevision;

    public void start() {
        setInfo();
    }

    public String getArchitectureRevision() {
        return mArchitectureRevision;
    }

    public String getManufacturer() {
        return mManufacturer;
    }

    public String getModel() {
        return mModel;
    }

    public String getCpuCores() {
        return mCores;
    }

    public String getCurrentFrequency() {
        return mCurrentFrequency;
    }

    private void setInfo() {
        Map<String, String> values = new CpuInfoKeyPairValueReader().getReadValues();

        secureRun(() -> setArchitecture(values));
        secureRun(() -> setCpuCores(values));
        secureRun(() -> setHardwareInfo(values));
        secureRun(this::setCurrentFrequency);
    }

    //Architecture
    private void setArchitecture(Map<String, String> values) {
        // The first entry of Build.SUPPORTED_ABIS is the preferred ABI. When a revision is present
        // it is appended, so "arm64-v8a" with revision "1" gives "arm64-v8a-1"; without one the
        // result is just "arm64-v8a".
        String firstArchitecture = Build.SUPPORTED_ABIS[0];
        StringBuilder modifiedArchitecture = new StringBuilder().append(firstArchitecture);
        String revision = getRevision(values);

        if (isNotNullOrEmpty(revision)) {
            modifiedArchitecture
                    .append("-")
                    .append(revision);
        }

        mArchitectureRevision = modifiedArchitecture.toString();
    }

    private String getRevision(Map<String, String> values) {
        return values.get("CPU revision");
    }

    //Cores
    private void setCpuCores(Map<String, String> values) {
        mCores = values.get("cpu cores");

        // ARM's cpuinfo has no core count, only an entry per processor.
        if (isNullOrEmpty(mCores)) {
            // Uses the JVM's count of available processors, turned into a string such as "8".
            mCores = String.valueOf(Runtime.getRuntime().availableProcessors());
        }
    }

    //Model/Manufacturer.
    private void setHardwareInfo(Map<String, String> values) {
        String hardware = values.get("Hardware");

        if (isNullOrEmpty(hardware)) {
            // Without a "Hardware" entry, the manufacturer and model are taken from the
            // "vendor_id" and "model name" entries instead.
            mManufacturer = secureRun(() -> values.get("vendor_id"));
            mModel = secureRun(() -> values.get("model name"));

            return;
        }

        if (isNotNullOrEmpty(hardware)) {
            // The Hardware value is split on commas, so "maker, chip 9" gives manufacturer "maker"
            // and, after trimming, model "chip 9". A value without a comma sets only the
            // manufacturer.
            String[] splitHardware = hardware.split(",");

            mManufacturer = splitHardware[0];

            setCpuModel(splitHardware);
        }
    }

    //Clock speed.
    private void setCurrentFrequency() {
        Map<String, String> values = new CpuFrequencyKeyPairValueReader().getReadValues();
        // Holds the reader's "CpuFrequency" string, or null when that reader returned an empty
        // map.
        mCurrentFrequency = values.get("CpuFrequency");
    }

    private void setCpuModel(String[] hardware) {
        // Only the second comma-separated part is used. Further parts are ignored, and mModel is
        // left unchanged when there is no second part.
        if (hardware.length > 1) {
            String model = hardware[1];
            mModel = model.trim();
        }
    }
}
