/*
 * Builds one string that describes a hardware sensor by appending its properties back to back.
 * Each read is wrapped in Invoke.secureRun together with a default value of the matching type. The
 * API 24 properties are appended only on devices that have them, so the same sensor yields a
 * shorter string on older releases.
 */
package sale.clear.behavior.android.collectors.sensors;

import android.hardware.Sensor;
import android.os.Build;

import sale.clear.behavior.android.helpers.Invoke;

public class SensorInfo {
    private final Sensor mSensor;

    public SensorInfo(Sensor sensor) {
        mSensor = sensor;
    }

    public String getInfo() {
        StringBuilder info = new StringBuilder();
        info.append(Invoke.secureRun(mSensor::isWakeUpSensor, false));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            info.append(Invoke.secureRun(mSensor::getId, 0));
            info.append(Invoke.secureRun(mSensor::isAdditionalInfoSupported, false));
            info.append(Invoke.secureRun(mSensor::isDynamicSensor, false));
        }
        // No separators are used, so something like "false", then "0", then the name run together,
        // and field boundaries cannot be recovered from the result.
        return info
                .append(Invoke.secureRun(mSensor::getName, ""))
                .append(Invoke.secureRun(mSensor::getVendor, ""))
                .append(Invoke.secureRun(mSensor::getVersion, 0))
                .append(Invoke.secureRun(mSensor::getType, 0))
                .append(Invoke.secureRun(mSensor::getResolution, 0f))
                .append(Invoke.secureRun(mSensor::getMaximumRange, 0f))
                .toString();
    }
}
