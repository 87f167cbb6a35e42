/*
 * Flags device movement from accelerometer events. start registers at the UI rate. Each event
 * computes a signed magnitude, and the first event above 2 stores "Movement" through
 * ConverterHelper.ToBit and sets collected. stop unregisters the listener and reports completion.
 */
package sale.clear.behavior.android.collectors;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import sale.clear.behavior.android.cache.VariablesCache;
import sale.clear.behavior.android.helpers.ConverterHelper;
import sale.clear.behavior.android.manager.CollectorExecutionManager;

public class MovementCollector extends VariablesCache implements Collector, CollectorStop, SensorEventListener {
	private final SensorManager sensorManager;
	private final Sensor accelerometer;
	private Boolean collected = false;

	public MovementCollector(Context context) {
		super(context);
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	@Override
	public void start() {
		sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
	}

	@Override
	public void stop() {
		sensorManager.unregisterListener(this);
		CollectorExecutionManager.collectFinished(MovementCollector.class);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		float x = event.values[0];
		float y = event.values[1];
		float z = event.values[2];
		// Each square keeps its axis's sign, so opposite axes can cancel: x=3, y=0, z=0 gives 9
		// and a root of 3, which passes; x=3, y=-3, z=0 gives 0. A negative sum makes Math.sqrt
		// return NaN, and NaN > 2 is false.
		double accelerationSquared = (x * x * Math.signum(x) + y * y * Math.signum(y) + z * z * Math.signum(z));
		float acceleration = (float) Math.sqrt(accelerationSquared);
		// setMovement is only ever called with true, so when no event passes the threshold the
		// "Movement" key is simply never written.
		if (acceleration > 2 && !collected) {
			setMovement(true);
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	private void setMovement(Boolean movement) {
		addCache("Movement", String.valueOf(ConverterHelper.ToBit(movement)));
		collected = true;
	}
}
