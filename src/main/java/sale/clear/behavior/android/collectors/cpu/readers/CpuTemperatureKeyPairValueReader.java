/*
 * Averages the temperatures of every thermal zone under /sys/class/thermal and returns the result
 * as the single "CpuTemperature" entry in degrees Celsius. getReadValues gathers one line per zone
 * into an in-memory text, which getBufferedReaderValues then parses like any other reader input.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.helpers.StringHelper;

public final class CpuTemperatureKeyPairValueReader extends KeyPairValueReader {
    private static final String THERMAL_FOLDER = "/sys/class/thermal";

    @Override
    protected String getPathName() {
        return THERMAL_FOLDER + "/thermal_zone*/temp";
    }

    /**
     * No file is named with the path's wildcard, so each thermal_zone folder's temp file is read in
     * turn and their lines are parsed together. As in the base, any exception gives an empty map.
     */
    @Override
    public Map<String, String> getReadValues() {
        StringBuilder lines = new StringBuilder();
        try {
            // listFiles gives null if the folder can't be listed; the loop then throws, and the
            // catch below returns an empty map.
            for (File zone : new File(THERMAL_FOLDER).listFiles((folder, name) -> name.startsWith("thermal_zone"))) {
                try (BufferedReader reader = new BufferedReader(new FileReader(new File(zone, "temp")))) {
                    // Only each zone's first line is kept, with a newline added so the lines stay
                    // separate when they are read back.
                    lines.append(reader.readLine()).append('\n');
                }
            }
            return getBufferedReaderValues(new BufferedReader(new StringReader(lines.toString())));
        } catch (Exception e) {
            return new HashMap<>();
        }
    }

    @Override
    protected Map<String, String> getBufferedReaderValues(BufferedReader bufferedReader) throws IOException {
        String temperatureValue = getTemperatureValue(bufferedReader);
        Map<String, String> map = new HashMap<>();
        map.put("CpuTemperature", temperatureValue);

        return map;
    }

    private String getTemperatureValue(BufferedReader bufferedReader) throws IOException {
        double temperature = 0;
        String line;
        int count = 0;

        // Blank lines are skipped and not counted, so they don't pull the average down.
        while ((line = bufferedReader.readLine()) != null) {
            if (StringHelper.isNotNullOrEmpty(line)) {
                temperature += convertMilliCelsiusToCelsius(Double.parseDouble(line));
                count++;
            }
        }

        // For example, readings 45000 and 55000 become 45.0 and 55.0, which sum to 100.0 and
        // average 50.0. With no readings the sum stays 0 and no division by zero happens.
        temperature = count > 0 ? temperature / count : temperature;

        return Double.toString(temperature);
    }

    private double convertMilliCelsiusToCelsius(double milliCelsiusValue) {
        // Values are treated as millidegrees, so 42500 becomes 42.5.
        return milliCelsiusValue / 1000;
    }
}
