/*
 * These Robolectric tests run single collectors directly, without Behavior, after changing Build
 * or the package manager. Each test then reads the one memory-cache value the collector wrote.
 * process-wide state is cleared first, just as the SDK-level tests do.
 */
package sale.clear.behavior.android.collectors;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowPackageManager;

import sale.clear.behavior.android.SdkTestHost;
import sale.clear.behavior.android.cache.MemoryCacheHelper;

@RunWith(RobolectricTestRunner.class)
public class CollectorRulesTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        SdkTestHost.resetProcessState();
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void aBuildSignedWithTestKeysIsRooted() {
        // The tags are a comma-separated list, and "test-keys" is its second entry.
        ShadowBuild.setTags("dev-keys,test-keys");

        new InstalledAppsCollector(app).start();

        assertEquals("1", MemoryCacheHelper.get(app, "RootedDevice"));
    }

    @Test
    public void anInstalledRootManagerMarksTheDeviceRooted() {
        // An ordinary app is installed alongside the Magisk package, so the root flag has to come
        // from the root manager's presence, not from any installed app.
        SdkTestHost.installApp(app, "com.example.notes", "com.example.notes.NotesApplication", "com.android.vending", 1L);
        SdkTestHost.installApp(app, "com.topjohnwu.magisk", "com.topjohnwu.magisk.core.App", "com.android.vending", 2L);

        new InstalledAppsCollector(app).start();

        assertEquals("1", MemoryCacheHelper.get(app, "RootedDevice"));
    }

    @Test
    public void emulatorSignatureHasOneBitPerDetectorInListOrder() {
        // Only the brand and the product are set to emulator-like values.
        ShadowBuild.setBrand("generic");
        ShadowBuild.setProduct("sdk_gphone64_arm64");

        new EmulatorCollector(app).start();

        // Brand, device, fingerprint, hardware, manufacturer, model, product, emulator files.
        assertEquals("10000010", MemoryCacheHelper.get(app, "Emulator"));
        // The detected flag is expected to be "1" when signature bits are set.
        assertEquals("1", MemoryCacheHelper.get(app, "EmulatorDetected"));
    }

    @Test
    public void connectionSupportMaskHasABitPerDeclaredFeature() {
        ShadowPackageManager packageManager = shadowOf(app.getPackageManager());
        packageManager.setSystemFeature(PackageManager.FEATURE_WIFI, true);
        // RTT is declared as absent, so its bit must stay clear while the other four features set
        // theirs.
        packageManager.setSystemFeature(PackageManager.FEATURE_WIFI_RTT, false);
        packageManager.setSystemFeature(PackageManager.FEATURE_WIFI_DIRECT, true);
        packageManager.setSystemFeature(PackageManager.FEATURE_TELEPHONY_GSM, true);
        packageManager.setSystemFeature(PackageManager.FEATURE_ETHERNET, true);

        new ConnectionCollector(app).start();

        // WIFI 1 | P2P 4 | GSM 8 | ETHERNET 64 = 77, without RTT's 2.
        assertEquals(Integer.toBinaryString(77), MemoryCacheHelper.get(app, "ConnectionsSupports"));
    }
}
