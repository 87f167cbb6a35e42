/*
 * Base for readers that turn one file into a string map. Subclasses supply the path and parse the
 * opened reader, while getReadValues handles a missing file and failures.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public abstract class KeyPairValueReader {

    protected abstract String getPathName();
    protected abstract Map<String, String> getBufferedReaderValues(BufferedReader bufferedReader) throws IOException;

    public Map<String, String> getReadValues() {
        String pathName = this.getPathName();
        Map<String, String> values = new HashMap<>();

        try {
            // A missing file yields an empty map without error. Any exception while opening or
            // parsing yields a fresh empty map, so callers never receive null.
            if (new File(pathName).exists()) {
                BufferedReader bufferedReader = new BufferedReader(new FileReader(pathName));
                values.putAll(getBufferedReaderValues(bufferedReader));
                bufferedReader.close();
            }
        } catch (Exception e) {
            return new HashMap<>();
        }

        return values;
    }
}
