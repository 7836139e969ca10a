package com.netease.gl.glbase.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells when the phone is shaken: listens to the accelerometer between start() and stop() and calls the
 * listener when the acceleration goes well beyond gravity (at most once a second).
 */
public class SensorManagerHelper implements SensorEventListener {

    /** acceleration, in g, above which a move counts as a shake */
    private static final float SHAKE_THRESHOLD_G = 2.7f;
    /** shakes closer than this to the last one are the same shake */
    private static final long SHAKE_INTERVAL_MS = 1000;

    public interface OnShakeListener {
        void onShake();
    }

    private final SensorManager sensorManager;
    private OnShakeListener onShakeListener;
    private long lastShakeTime;

    public SensorManagerHelper(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public void setOnShakeListener(OnShakeListener listener) {
        this.onShakeListener = listener;
    }

    public void start() {
        if (sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void stop() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float gX = event.values[0] / SensorManager.GRAVITY_EARTH;
        float gY = event.values[1] / SensorManager.GRAVITY_EARTH;
        float gZ = event.values[2] / SensorManager.GRAVITY_EARTH;
        double gForce = Math.sqrt(gX * gX + gY * gY + gZ * gZ);
        if (gForce < SHAKE_THRESHOLD_G) {
            return;
        }
        long now = System.currentTimeMillis();
        if (now - lastShakeTime < SHAKE_INTERVAL_MS) {
            return;
        }
        lastShakeTime = now;
        if (onShakeListener != null) {
            onShakeListener.onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
