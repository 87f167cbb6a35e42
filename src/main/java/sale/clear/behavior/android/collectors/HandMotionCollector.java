package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

/**
 * A collector for detecting hand motions using the proximity sensor and accelerometer, with the
 * magnetometer for the rotation matrix.
 */
public class HandMotionCollector extends VariablesCache implements Collector, SensorEventListener, CollectorStop {

    private final SensorManager mSensorManager;
    private final Sensor mProximitySensor;
    private final Sensor mAccelerometerSensor;
    private final Sensor mMagnetometerSensor;

    /**
     * Filled from the accelerometer and magnetometer events.
     */
    private final float[] mAccelerometerReading = new float[3];
    private final float[] mMagnetometerReading = new float[3];
    private final float[] mRotationMatrix = new float[9];
    private final float[] mOrientationAngles = new float[3];

    /**
     * Starts false and is read only in updateOrientationAngles.
     */
    private Boolean collected = false;

    /**
     * Constructs a new HandMotionCollector instance and initializes sensors.
     *
     * @param context The Context used for hand motion detection.
     */
    public HandMotionCollector(Context context) {
        super(context);

        mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        mAccelerometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        mMagnetometerSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }

    /**
     * Starts hand motion detection by registering sensor listeners.
     */
    @Override
    public void start() {
        // No finish is reported here; it is reported only from stop, so the manager waits until
        // stop is called.
        mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, mAccelerometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
        mSensorManager.registerListener(this, mMagnetometerSensor, SensorManager.SENSOR_DELAY_NORMAL);
    }

    /**
     * Stops hand motion detection by unregistering sensor listeners.
     */
    @Override
    public void stop() {
        // Unregisters this listener from every sensor at once, then reports completion.
        mSensorManager.unregisterListener(this);
        CollectorExecutionManager.collectFinished(HandMotionCollector.class);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // This method is not used for hand motion detection.
    }

    /**
     * Handles sensor events to detect hand motion.
     *
     * @param event The SensorEvent containing sensor data.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        switch (event.sensor.getType()) {
            case Sensor.TYPE_PROXIMITY:
                // A reading below the sensor's maximum range means something is near the sensor.
                if (event.values[0] < mProximitySensor.getMaximumRange()) {
                    setHandOn();
                }
                break;
            case Sensor.TYPE_ACCELEROMETER:
                // Copies the values because the framework may reuse the event's array after this
                // callback returns.
                System.arraycopy(event.values, 0, mAccelerometerReading, 0, mAccelerometerReading.length);
                updateOrientationAngles();
                break;
            case Sensor.TYPE_MAGNETIC_FIELD:
                System.arraycopy(event.values, 0, mMagnetometerReading, 0, mMagnetometerReading.length);
                break;
        }
    }

    /**
     * Updates the orientation angles based on accelerometer data.
     * If the device is tilted beyond a quarter turn, sets the HandMovement variable.
     */
    private void updateOrientationAngles() {
        // The matrix is built from the latest accelerometer and magnetometer readings; until a
        // magnetometer reading arrives it stays at zeros.
        SensorManager.getRotationMatrix(mRotationMatrix, null, mAccelerometerReading, mMagnetometerReading);
        SensorManager.getOrientation(mRotationMatrix, mOrientationAngles);

        // Index 2 is roll in radians; π/4 is 45 degrees, so a roll beyond 45 degrees either way
        // counts.
        if (Math.abs(mOrientationAngles[2]) > Math.PI / 4 && !collected) {
            setHandOn();
        }
    }

    /**
     * Sets the HandMovement variable to indicate hand motion detection.
     */
    private void setHandOn() {
        // Only ever writes the true bit, so an absent key means no motion was seen.
        super.addCache("HandMovement", String.valueOf(ConverterHelper.ToBit(true)));
    }
}
