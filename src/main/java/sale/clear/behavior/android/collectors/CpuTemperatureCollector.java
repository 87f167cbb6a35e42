package sale.clear.behavior.android.collectors;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.Invoke;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * A collector for obtaining CPU temperature information.
 */
public class CpuTemperatureCollector extends VariablesCache implements Collector {
    /**
     * Zones are probed as thermal_zone0 up to thermal_zone(numCores-1).
     */
    private static final String CPU_TEMPERATURE_FILE_PREFIX = "/sys/class/thermal/thermal_zone";
    private static final String CPU_TEMPERATURE_FILE_SUFFIX = "/temp";

    private final int numCores;

    /**
     * Constructs a new CpuTemperatureCollector instance.
     *
     * @param context The Context used for CPU temperature collection.
     */
    public CpuTemperatureCollector(Context context) {
        super(context);

        // Falls back to 0 if the lookup fails, which skips the loop and leaves the temperature at
        // -1.
        this.numCores = Invoke.secureRun(() -> Runtime.getRuntime().availableProcessors(), 0);
    }

    /**
     * Starts the CPU temperature collection process.
     */
    @Override
    public void start() {
        Object maxTemperature = Invoke.secureRun(this::getMaxTemperature);
        // Stored through String.valueOf, so the sentinel -1 is cached as "-1.0".
        addCache("CPUTemperature", String.valueOf(maxTemperature));

        CollectorExecutionManager.collectFinished(CpuTemperatureCollector.class);
    }

    /**
     * Gets the maximum CPU temperature from available thermal zones.
     *
     * @return The maximum CPU temperature in degrees Celsius, or -1 if no temperature data is available.
     */
    public float getMaxTemperature() {
        float maxTemperature = -1;

        for (int i = 0; i < numCores; i++) {
            String filePath = CPU_TEMPERATURE_FILE_PREFIX + i + CPU_TEMPERATURE_FILE_SUFFIX;

            // Missing or unreadable zone files, and non-numeric contents, are skipped rather than
            // ending the scan.
            try (BufferedReader reader = new BufferedReader(new FileReader(filePath))) {
                String temperatureStr = reader.readLine();
                if (temperatureStr != null) {
                    // Values are in millidegrees: "45000" becomes 45.0.
                    float temperature = Float.parseFloat(temperatureStr) / 1000.0f;
                    if (temperature > maxTemperature) {
                        maxTemperature = temperature;
                    }
                }
            } catch (IOException | NumberFormatException ignored) { }
        }
        return maxTemperature;
    }
}
