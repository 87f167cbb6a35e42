package sale.clear.behavior.android.collectors.emulator;

import java.io.File;

/**
 * Flags an emulator when one of the files that emulators leave on the device exists.
 */
public class FileDetectionEmulator implements IBuildEmulator {
    private static final String[] EMULATOR_FILES = {
            "/dev/socket/qemud",
            "/dev/qemu_pipe",
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd"
    };

    @Override
    public boolean check() {
        for (String path : EMULATOR_FILES) {
            // Any one file is enough; the order only affects how soon it returns.
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
