/*
 * Runs eight emulator detectors in a fixed order and appends the ToBit form of each check result
 * to a signature string. It then caches that signature under Emulator, plus an EmulatorDetected
 * flag set from whether the signature contains a 1, and reports completion to
 * CollectorExecutionManager.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.emulator.BrandBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.DeviceBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.FileDetectionEmulator;
import sale.clear.behavior.android.collectors.emulator.FingerprintBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.HardwareBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.IBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.ManufacturerBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.ModelBuildEmulator;
import sale.clear.behavior.android.collectors.emulator.ProductBuildEmulator;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.helpers.StringHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class EmulatorCollector extends VariablesCache implements Collector {
    public EmulatorCollector(Context context) {
        super(context);
    }

    @Override
    public void start () {
        StringBuilder emuSign = new StringBuilder();

        // Each check runs through Invoke.secureRun with false as the fallback, so a detector that
        // fails is recorded as not detecting instead of stopping the loop.
        for (IBuildEmulator emulatorDetector : Invoke.secureRun(this::getEmulatorDetectors)) {
            emuSign.append(ConverterHelper.ToBit(
                    Invoke.secureRun(
                            emulatorDetector::check,
                            false
                    )
            ));
        }

        addEmulator(emuSign);
        addEmulatorDetected(emuSign);

        CollectorExecutionManager.collectFinished(EmulatorCollector.class);
    }

    private void addEmulator(StringBuilder emuSign) {
        super.addCache("Emulator", emuSign.toString());
    }

    private void addEmulatorDetected(StringBuilder emuSign) {
        super.addCache("EmulatorDetected", String.valueOf(ConverterHelper.ToBit(isEmulator(emuSign))));
    }

    private boolean isEmulator(StringBuilder emuSign) {
        // A single 1 anywhere in the signature marks the device as an emulator, so one positive
        // detector is enough.
        return StringHelper.ContainsIgnoreCase(emuSign.toString(), "1");
    }


    /**
     * The order of this list fixes where each detector's result sits in the Emulator signature, so
     * reordering or inserting detectors changes what each position means.
     */
    private List<IBuildEmulator> getEmulatorDetectors() {
        List<IBuildEmulator> detectors = new ArrayList<>();

        detectors.add(new BrandBuildEmulator());
        detectors.add(new DeviceBuildEmulator());
        detectors.add(new FingerprintBuildEmulator());
        detectors.add(new HardwareBuildEmulator());
        detectors.add(new ManufacturerBuildEmulator());
        detectors.add(new ModelBuildEmulator());
        detectors.add(new ProductBuildEmulator());
        detectors.add(new FileDetectionEmulator());
        return detectors;
    }
}
