/*
 * Reads the current scaling frequency of CPU 0 from sysfs and returns it as the single
 * "CpuFrequency" entry, formatted through a double.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import sale.clear.behavior.android.helpers.StringHelper;

public final class CpuFrequencyKeyPairValueReader extends KeyPairValueReader {

    @Override
    protected String getPathName() {
        return "/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq";
    }

    @Override
    protected Map<String, String> getBufferedReaderValues(BufferedReader bufferedReader) throws IOException {
        String currentFrequencyValue = getCurrentFrequencyValue(bufferedReader);
        Map<String, String> map = new HashMap<>();
        map.put("CpuFrequency", currentFrequencyValue);

        return map;
    }

    private String getCurrentFrequencyValue(BufferedReader bufferedReader) throws IOException {
        double currentFrequency = 0;
        String line;

        // Only the first line is read, and a missing or empty line leaves 0, giving "0.0". A line
        // "1800000" becomes "1800000.0". A non-numeric line throws, which the base reader turns
        // into an empty map.
        if (StringHelper.isNotNullOrEmpty(line = bufferedReader.readLine())) {
            currentFrequency = Double.parseDouble(line);
        }

        return Double.toString(currentFrequency);
    }
}
