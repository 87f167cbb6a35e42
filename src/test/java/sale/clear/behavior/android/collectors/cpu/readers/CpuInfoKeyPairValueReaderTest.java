/*
 * One plain JUnit test gives the cpuinfo reader a fixed text with two processor blocks. It checks
 * that each line splits at its first colon into trimmed key and value, and that a repeated key
 * keeps its first value.
 */
package sale.clear.behavior.android.collectors.cpu.readers;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.Map;

public class CpuInfoKeyPairValueReaderTest {
    @Test
    public void cpuinfoGivesTrimmedPairsKeepingEachKeysFirstValue() throws Exception {
        // The text repeats "processor" and "model name", has a value that contains a colon, and
        // has a blank line between the blocks.
        String cpuinfo = "processor\t: 0\n"
                + "vendor_id\t: GenuineIntel\n"
                + "model name\t: Intel(R) Xeon(R) CPU @ 2.20GHz\n"
                + "flags\t\t: fpu vme : de\n"
                + "\n"
                + "processor\t: 1\n"
                + "model name\t: Second core\n";

        Map<String, String> values = new CpuInfoKeyPairValueReader()
                .getBufferedReaderValues(new BufferedReader(new StringReader(cpuinfo)));

        assertEquals("GenuineIntel", values.get("vendor_id"));
        assertEquals("Intel(R) Xeon(R) CPU @ 2.20GHz", values.get("model name"));
        // The value keeps its inner " : ", so only the first colon separates key from value.
        assertEquals("fpu vme : de", values.get("flags"));
        assertEquals("0", values.get("processor"));
        // The four distinct keys are processor, vendor_id, model name and flags. The blank line
        // adds no entry, and the second block only repeats keys.
        assertEquals(4, values.size());
    }
}
