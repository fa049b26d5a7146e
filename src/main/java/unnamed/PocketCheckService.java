/*
 * Foreground service that listens to the default proximity sensor and sets the static inPocket
 * flag from each reading. Without a sensor no listener is registered. onDestroy unregisters the
 * listener and clears the flag.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

/** Foreground service that watches the proximity sensor and keeps whether the phone is covered (in a pocket). */
public class PocketCheckService extends Service implements SensorEventListener {
    /**
     * Volatile so threads outside the sensor callback see each update.
     */
    public static volatile boolean inPocket;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Promotes the service to the foreground with notification id 7303 before the sensor is
        // registered.
        startForeground(7303, FloatingButtonService.foregroundNotice(this, "pocket", "Pocket check"));
        SensorManager manager = getSystemService(SensorManager.class);
        Sensor proximity = manager == null ? null : manager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (proximity != null) {
            manager.registerListener(this, proximity, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // Covered means a reading below the sensor's maximum range. For example, with a maximum
        // range of 5, a reading of 0 gives true and a reading of 5 gives false.
        inPocket = event.values[0] < event.sensor.getMaximumRange();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        SensorManager manager = getSystemService(SensorManager.class);
        if (manager != null) {
            manager.unregisterListener(this);
        }
        // Cleared so a stopped service never leaves the phone reported as covered.
        inPocket = false;
        super.onDestroy();
    }
}
