/*
 * Records one ambient light reading in the variables cache. start registers this object as the
 * listener for the default light sensor. The first light event stores its first value under
 * "LightLevel" and sets collected, so later events are ignored. Completion is reported only when
 * stop unregisters the listener, not when a reading arrives.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class LightLevelCollector extends VariablesCache implements SensorEventListener, Collector, CollectorStop {
	private final SensorManager mSensorManager;
	private final Sensor mLightSensor;
	/**
	 * Guard set after the first stored reading so only one value is ever cached per instance.
	 */
	private Boolean collected = false;

	public LightLevelCollector(Context context) {
		super(context);
		mSensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		mLightSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
	}

	@Override
	public void start() {
		mSensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void stop() {
		mSensorManager.unregisterListener(this);
		CollectorExecutionManager.collectFinished(LightLevelCollector.class);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		if (event.sensor.getType() == Sensor.TYPE_LIGHT && !collected) {
			// For a light sensor values[0] is the illuminance in lux.
			addCache("LightLevel", String.valueOf(event.values[0]));
			collected = true;
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
