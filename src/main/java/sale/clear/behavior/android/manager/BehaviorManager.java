/*
 * Drives device data capture. setContext builds the list of collectors, start and stop switch them
 * on and off, and collectDeviceInformation registers a session ID and sends the cached variables
 * to the server in the background. Collectors are created by reflection and skipped once
 * CollectorExecutionManager reports them finished. The allow methods add optional collectors
 * later, and one added while capture runs starts at once. setContext must come first, since start,
 * stop and the allow methods use the list it creates.
 */
package sale.clear.behavior.android.manager;

import android.content.Context;

import java.lang.reflect.Constructor;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import sale.clear.behavior.android.cache.MemoryCacheHelper;
import sale.clear.behavior.android.cache.SharedPrefsCache;
import sale.clear.behavior.android.collectors.AdvertisingIDCollector;
import sale.clear.behavior.android.collectors.AutomationCollector;
import sale.clear.behavior.android.collectors.BatteryCollector;
import sale.clear.behavior.android.collectors.Collector;
import sale.clear.behavior.android.collectors.CollectorStop;
import sale.clear.behavior.android.collectors.ConnectionCollector;
import sale.clear.behavior.android.collectors.CpuInfoCollector;
import sale.clear.behavior.android.collectors.CpuTemperatureCollector;
import sale.clear.behavior.android.collectors.EmulatorCollector;
import sale.clear.behavior.android.collectors.GeneralIDCollector;
import sale.clear.behavior.android.collectors.HandMotionCollector;
import sale.clear.behavior.android.collectors.HardwareCollector;
import sale.clear.behavior.android.collectors.InstalledAppsCollector;
import sale.clear.behavior.android.collectors.LightLevelCollector;
import sale.clear.behavior.android.collectors.MovementCollector;
import sale.clear.behavior.android.collectors.ScreenCollector;
import sale.clear.behavior.android.collectors.ScreenHashCollector;
import sale.clear.behavior.android.collectors.SensorsCollector;
import sale.clear.behavior.android.collectors.SimSwapCollector;
import sale.clear.behavior.android.collectors.SoftwareCollector;
import sale.clear.behavior.android.collectors.StatusCollector;
import sale.clear.behavior.android.collectors.SystemCollector;
import sale.clear.behavior.android.collectors.TelephonyDisplayCollector;
import sale.clear.behavior.android.exceptions.CaptureWasStartedException;
import sale.clear.behavior.android.exceptions.SessionIDAlreadyUsedException;
import sale.clear.behavior.android.helpers.RandomStringHelper;
import sale.clear.behavior.android.log.SDKLog;
import sale.clear.behavior.android.model.DeviceIdentifier;
import sale.clear.behavior.android.preferences.UserPreferences;
import sale.clear.behavior.android.services.connection.HttpService;

public class BehaviorManager {
    /**
     * Null until setContext; it is passed to each collector's constructor and to the HTTP service.
     */
    private Context mContext;
    /**
     * Null until setContext, so calling start or stop before it throws NullPointerException.
     * Copy-on-write lets a collector be added while start iterates: the loop sees the old
     * snapshot, and the running flag starts the newcomer instead.
     */
    private List<Collector> mCollectors;
    /**
     * True between start and stop; a second start while it is true throws
     * CaptureWasStartedException.
     */
    private boolean mStartCapture;

    /**
     * App identifier placed in every payload that sendVariablesAsync sends.
     */
    private final String mApp;

    public BehaviorManager(String app) { this.mApp = app; }

    public void setContext(Context context) {
        this.mContext = context;
        // Each call replaces the list, so collectors from an earlier call are no longer reached by
        // start or stop.
        mCollectors = new CopyOnWriteArrayList<>();

        // Add order is start order, since start walks the list from front to back.
        addCollectorIfRequired(TelephonyDisplayCollector.class);
        addCollectorIfRequired(BatteryCollector.class);
        addCollectorIfRequired(SystemCollector.class);
        addCollectorIfRequired(AdvertisingIDCollector.class);
        addCollectorIfRequired(ScreenCollector.class);
        addCollectorIfRequired(ScreenHashCollector.class);
        addCollectorIfRequired(ConnectionCollector.class);
        addCollectorIfRequired(GeneralIDCollector.class);
        addCollectorIfRequired(SensorsCollector.class);
        addCollectorIfRequired(EmulatorCollector.class);
        addCollectorIfRequired(CpuTemperatureCollector.class);
        addCollectorIfRequired(CpuInfoCollector.class);
        addCollectorIfRequired(SoftwareCollector.class);
        addCollectorIfRequired(HardwareCollector.class);
        addCollectorIfRequired(LightLevelCollector.class);
        addCollectorIfRequired(HandMotionCollector.class);
        addCollectorIfRequired(MovementCollector.class);
        addCollectorIfRequired(AutomationCollector.class);
        addCollectorIfRequired(StatusCollector.class);
    }

    public void allowGeoLocation() {}

    /**
     * Before setContext, the add fails and is only logged. After start, the new collector starts
     * at once.
     */
    public void allowAppList() { addCollectorIfRequired(InstalledAppsCollector.class); }

    /**
     * Turns on the security flag, then adds the collector under the same rules as allowAppList.
     */
    public void allowSecurity() {
        UserPreferences.getInstance().setSecurityEnabled(true);
        addCollectorIfRequired(SimSwapCollector.class);
    }

    public void start() throws CaptureWasStartedException {
        if (mStartCapture) { throw new CaptureWasStartedException(); }
        SDKLog.d("SDK:", "start: behavior manager started");
        // Set before the loop so that a collector added during the loop is started by
        // addCollectorIfRequired.
        mStartCapture = true;
        for (Collector collector : mCollectors) {
            try {
                // An exception from one collector is dropped so the rest still start.
                collector.start();
            } catch (Exception ignored) {
            }
        }
    }

    public void stop() {
        mStartCapture = false;
        for (Collector collector : this.mCollectors) {
            // Collectors that do not implement CollectorStop get no call here.
            if (collector instanceof CollectorStop) {
                ((CollectorStop) collector).stop();
            }
        }
    }

    /**
     * Sends persisted variables first, then in-memory ones, each tagged with sessionId. A null or
     * already used ID throws SessionIDAlreadyUsedException before either batch is sent.
     */
    public void collectDeviceInformation(String sessionId) throws SessionIDAlreadyUsedException {
        // Registering first means a rejected ID leaves the stored history and the current ID
        // unchanged.
        SessionIdManager.setSessionId(this.mContext, sessionId);
        SDKLog.d("SDK", "Start collect primary");
        sendVariablesAsync(sessionId, new SharedPrefsCache(this.mContext).getAll());
        SDKLog.d("SDK", "End collect primary");
        SDKLog.d("SDK", "Start collect secondary");
        sendVariablesAsync(sessionId, MemoryCacheHelper.getAll(this.mContext));
        SDKLog.d("SDK", "End collect secondary");
    }

    private void sendVariablesAsync(String sessionId, Map<String, String> variables) {
        // An empty batch sends nothing.
        if (variables == null || variables.isEmpty()) {
            SDKLog.d("SDK", "Variables not found");
            return;
        }
        // A new pool is made for each batch, sized to the CPU count though only one task runs; the
        // shutdown below lets that task finish and then ends the threads.
        ExecutorService es = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());
        DeviceIdentifier deviceIdentifier = new DeviceIdentifier();
        deviceIdentifier.setApp(this.mApp);
        deviceIdentifier.setSessionID(sessionId);
        deviceIdentifier.setVariables(variables);
        // Serialized on the caller's thread, so the task sends a fixed string.
        String data = deviceIdentifier.toJson();
        es.submit(() -> {
            try {
                HttpService httpService = new HttpService(this.mContext);
                httpService.sendProfilerData(data);
            }catch (Exception ignored){
                // HTTP failures are only logged, and the batch is not retried.
                SDKLog.d("SDK", "SendVariables HttpError");
            }
        });
        es.shutdown();
    }

    public String generateSessionID() {
        // Gives a 36-character UUID with hyphens; the 32-character random string is used only if
        // this throws. The ID is not recorded until collectDeviceInformation runs.
        try { return UUID.randomUUID().toString(); }
        catch (Exception err) { SDKLog.w("generateSessionID", err); }
        return RandomStringHelper.generateRandomString();
    }

    @SuppressWarnings("unchecked")
    private void addCollectorIfRequired(Class<?> clazz) {
        // A class that CollectorExecutionManager marks finished is not recreated by later
        // setContext or allow calls.
        if (!CollectorExecutionManager.isRequired(clazz)) {
            return;
        }
        try {
            // The collector class needs a constructor taking a single Context; setAccessible lets
            // a non-public one be used.
            Constructor<Collector> constructor = (Constructor<Collector>) clazz.getDeclaredConstructor(Context.class);
            constructor.setAccessible(true);
            Collector collector = constructor.newInstance(mContext);
            mCollectors.add(collector);
            // A collector added while the capture runs would otherwise wait for the next start.
            if (mStartCapture) { collector.start(); }
        } catch (Exception e) {
            // Failures to build or add, including a null list before setContext, are only logged.
            // If start fails, the collector stays in the list.
            SDKLog.e("Manager", e);
        }
    }
}
