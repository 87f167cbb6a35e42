package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads /proc/cpuinfo's "key : value" lines. Keys and values are trimmed, and a key repeated for
 * another processor keeps its first value.
 */
public final class CpuInfoKeyPairValueReader extends KeyPairValueReader {

    @Override
    protected String getPathName() {
        return "/proc/cpuinfo";
    }

    @Override
    protected Map<String, String> getBufferedReaderValues(BufferedReader bufferedReader) throws IOException {
        Map<String, String> map = new HashMap<>();
        String line;

        while ((line = bufferedReader.readLine()) != null) {
            // Lines without a colon, such as the blank line between processors, are skipped.
            int separator = line.indexOf(':');
            // A separator at index 0 would give an empty key, so such lines are skipped too.
            if (separator > 0) {
                // Only the first colon splits, so a value that has colons of its own keeps them.
                map.putIfAbsent(line.substring(0, separator).trim(), line.substring(separator + 1).trim());
            }
        }

        return map;
    }
}
