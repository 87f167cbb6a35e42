/*
 * These Robolectric tests drive the SDK's Behavior object through start, stop, allowAppList and
 * allowSecurity, then read what it left in the in-memory cache and the shared-preferences cache.
 * Each test first clears the process-wide caches and the record of executed collectors through
 * SdkTestHost. Each test then gives the device a battery, an ANDROID_ID and an HDR display, and
 * most expected values follow from that setup. Sensor events are sent through ShadowSensorManager
 * only after start, so the listeners registered by capture receive them.
 */
package sale.clear.behavior.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Point;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.display.DisplayManager;
import android.provider.Settings;
import android.view.Display;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.cache.SharedPrefsCache;
import sale.clear.behavior.android.collectors.SimSwapCollector;
import sale.clear.behavior.android.collectors.cpu.readers.CpuInfoKeyPairValueReader;
import sale.clear.behavior.android.collectors.sensors.SensorInfo;
import sale.clear.behavior.android.crypto.MurmurHash3;
import sale.clear.behavior.android.exceptions.CaptureWasStartedException;
import sale.clear.behavior.android.helpers.DateHelper;
import sale.clear.behavior.android.preferences.UserPreferences;

@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        // Clearing comes first, so values cached by an earlier test in the same sandbox cannot
        // satisfy this test's assertions.
        SdkTestHost.resetProcessState();
        app = RuntimeEnvironment.getApplication();
        SdkTestHost.prepareDevice(app);
    }

    @Test
    public void startCachesTheDeviceAndStopEndsTheSensors() throws Exception {
        // Exactly one sensor is registered, so the test expects SensorsCount to be "1" and
        // SensorsHash to cover this one sensor's info.
        Sensor light = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(light);
        // Auto-rotation is switched on, so the test expects ScreenOrientationLocked to be "0".
        Settings.System.putInt(app.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
        Behavior behavior = Behavior.getInstance(app, "app-key");

        behavior.start();
        // The event is sent after start with a single value of 42f. LightLevel is then expected to
        // be the float's string form, "42.0".
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(light, new float[] {42f}).build(), light);

        Map<String, String> memory = MemoryCacheHelper.getAll(app);
        Point size = new Point();
        // The expected width and height are read from the same default display rather than written
        // as fixed numbers, so they follow whatever size Robolectric gives the display.
        app.getSystemService(DisplayManager.class).getDisplay(Display.DEFAULT_DISPLAY).getSize(size);
        assertEquals(String.valueOf(size.x), memory.get("ScreenWidth"));
        assertEquals(String.valueOf(size.y), memory.get("ScreenHeight"));
        // prepareDevice set the level to 55 with a scale of 100, giving "0.55". It also set AC
        // charging, which gives BatAc "true".
        assertEquals("0.55", memory.get("BatL"));
        assertEquals("true", memory.get("BatAc"));
        // The HDR types set in prepareDevice are HDR_TYPE_HDR10 (2) and HDR_TYPE_HLG (3), expected
        // here as "2,3".
        assertEquals("2,3", memory.get("ScreenHdrCapabilities"));
        assertEquals("mdpi", memory.get("ScreenBucket"));
        assertEquals("42.0", memory.get("LightLevel"));
        assertEquals("1", memory.get("SensorsCount"));
        // The expected hash is Google Play services' MurmurHash3 x86_32 with seed 0, taken over
        // the UTF-8 bytes of SensorInfo's text. The SDK's SensorsHash must match that exact
        // variant.
        byte[] sensorText = new SensorInfo(light).getInfo().getBytes(StandardCharsets.UTF_8);
        assertEquals(String.valueOf(com.google.android.gms.common.util.MurmurHash3.murmurhash3_x86_32(
                sensorText, 0, sensorText.length, 0)), memory.get("SensorsHash"));
        assertEquals("0", memory.get("ScreenOrientationLocked"));
        // The expected core count is the "cpu cores" entry from the cpuinfo reader when the host
        // has one. Otherwise it is the JVM's available processor count.
        String cpuCores = new CpuInfoKeyPairValueReader().getReadValues().get("cpu cores");
        assertEquals(cpuCores != null ? cpuCores : String.valueOf(Runtime.getRuntime().availableProcessors()),
                memory.get("CpuCores"));
        // The app holds none of these permissions, so the "Granted" flag is expected to be "0" and
        // the two "NotGranted" flags to be "1".
        assertEquals("0", memory.get("LocationGranted"));
        assertEquals("1", memory.get("ActivityRecognitionNotGranted"));
        assertEquals("1", memory.get("QueryAllPackagesNotGranted"));
        Map<String, String> primary = new SharedPrefsCache(app).getAll();
        // AndroidID is expected in the shared-preferences cache, not the memory cache, as the
        // seed-31 128-bit hash of the ANDROID_ID that prepareDevice wrote.
        assertEquals(MurmurHash3.hash128x64Seed31("9774d56d682e549c"), primary.get("AndroidID"));
        // Only the presence of PseudoID is checked, not its value.
        assertNotNull(primary.get("PseudoID"));

        // A second start without a stop must throw. After stop, every sensor listener must be
        // gone, and the last start must then succeed without throwing.
        assertThrows(CaptureWasStartedException.class, behavior::start);
        behavior.stop();
        assertTrue(sensors.getListeners().isEmpty());
        behavior.start();
    }

    @Test
    public void aDeviceTurnedOnItsSideIsAHandMovement() throws Exception {
        // Both sensors are registered, so capture can listen to the accelerometer and the magnetic
        // field together.
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        Sensor magnetometer = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        ShadowSensorManager sensors = shadowOf(app.getSystemService(SensorManager.class));
        sensors.addSensor(accelerometer);
        sensors.addSensor(magnetometer);
        Behavior.getInstance(app, "app-key").start();

        // Gravity along the x axis: a roll of 90 degrees.
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(magnetometer, new float[] {0f, 30f, -30f}).build(), magnetometer);
        sensors.sendSensorEventToListeners(
                SensorEventBuilder.newBuilder(accelerometer, new float[] {9.8f, 0f, 0f}).build(), accelerometer);

        // A 90-degree roll is expected to be cached as HandMovement "1".
        assertEquals("1", MemoryCacheHelper.get(app, "HandMovement"));
    }

    @Test
    public void appListAllowedAfterStartIsCollectedAtOnce() throws Exception {
        // Two apps are installed by different installers. The shop app's time, 1_700_000_000_000,
        // is the earliest, and the game app's comes 500_000 ms later.
        SdkTestHost.installApp(app, "com.example.shop", "com.example.shop.ShopApplication", "com.android.vending", 1_700_000_000_000L);
        SdkTestHost.installApp(app, "com.example.game", "com.example.game.GameApp", "cm.aptoide.pt", 1_700_000_500_000L);
        Behavior behavior = Behavior.getInstance(app, "app-key");
        behavior.start();

        // The app list is allowed only after capture has started. The values are expected in the
        // cache as soon as this call returns, without another start.
        behavior.allowAppList();

        Map<String, String> memory = MemoryCacheHelper.getAll(app);
        // The test expects one entry per installer, joined by "|" in installation order.
        assertEquals("ca-vndng2|ca-pt0", memory.get("AllInstallerPackagesName"));
        // Only the game app names cm.aptoide.pt as its installer, so the list holds one entry and
        // the count is "1".
        assertEquals("ceg-gm2", memory.get("AppsInstalledByAptoide"));
        assertEquals("1", memory.get("AppsInstalledByAptoideCount"));
        // The earlier time becomes FirstInstallDate and the later one becomes LastInstallDate,
        // both in DateHelper's ISO local form.
        assertEquals(DateHelper.toIsoLocalDateTime(1_700_000_000_000L), memory.get("FirstInstallDate"));
        assertEquals(DateHelper.toIsoLocalDateTime(1_700_000_500_000L), memory.get("LastInstallDate"));
        // Neither package is a root manager, and the build tags are left at Robolectric's
        // defaults, so the test expects "0".
        assertEquals("0", memory.get("RootedDevice"));
    }

    @Test
    public void securityAllowedSetsTheFlagAndAddsTheSimSwapCollector() throws Exception {
        Behavior behavior = Behavior.getInstance(app, "app-key");

        // Security is allowed without calling start first.
        behavior.allowSecurity();

        // Neither is visible from outside, and the SIM serial is read only up to SDK 28.
        assertEquals(true, field(UserPreferences.getInstance(), "mSecurityEnabled"));
        // Reflection reaches Behavior's manager and then its collector list.
        List<?> collectors = (List<?>) field(field(behavior, "mBehaviorManager"), "mCollectors");
        assertTrue(collectors.stream().anyMatch(SimSwapCollector.class::isInstance));
    }

    /**
     * getDeclaredField looks only at the object's own runtime class. A field declared in a
     * superclass is not found and throws NoSuchFieldException.
     */
    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
