/*
 * Fingerprints the device's sensor list. start asks SensorManager for every sensor, appends each
 * one's SensorInfo text into one buffer and counts them. It then stores the encoded buffer as
 * "SensorsHash" and the count as "SensorsCount" before reporting completion.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.collectors.sensors.SensorInfo;
import sale.clear.behavior.android.helpers.CryptoHelper;
import sale.clear.behavior.android.helpers.StringHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class SensorsCollector extends VariablesCache implements Collector {
    private final Context mContext;

    public SensorsCollector(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void start() {
        List<Sensor> sensors = getAllSensors();
        StringBuilder hashText = new StringBuilder();
        // Incremented once per loop pass, so the stored count equals the list's size.
        AtomicInteger sensorCount = new AtomicInteger();
        for (Sensor sensor : sensors) {
            String sensorText = getSensorInfoText(sensor);
            // Texts are concatenated in the order getSensorList returns them, so the hash depends
            // on that order.
            hashText.append(sensorText);
            sensorCount.getAndIncrement();
        }
        // With no sensors the buffer is empty and no hash is stored, while SensorsCount is still
        // stored as 0.
        addHash(hashText);
        addSensorCount(sensorCount.get());
        CollectorExecutionManager.collectFinished(SensorsCollector.class);
    }

    private void addSensorCount(int sensorsCount) {
        super.addCache("SensorsCount", String.valueOf(sensorsCount));
    }

    private void addHash(StringBuilder sensorHash) {
        if (StringHelper.isNotNullOrEmpty(sensorHash)) {
            String encryptedHash = CryptoHelper.EncodeString(sensorHash.toString());
            super.addCache("SensorsHash", encryptedHash);
        }
    }

    private List<Sensor> getAllSensors() {
        SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager.getSensorList(Sensor.TYPE_ALL);
    }

    private String getSensorInfoText(Sensor sensor) {
        SensorInfo sensorInfo = new SensorInfo(sensor);
        return sensorInfo.getInfo();
    }
}
