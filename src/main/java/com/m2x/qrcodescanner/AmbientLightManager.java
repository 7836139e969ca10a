/*
 * Switches the camera torch from ambient light readings, but only when the front light mode is
 * AUTO. start stores the camera manager and registers this object for the device's default light
 * sensor, and stop unregisters it. Between them, each reading above or below two thresholds turns
 * the torch on or off.
 */
package com.m2x.qrcodescanner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.m2x.qrcodescanner.camera.FrontLightMode;
import camera.CameraManager;

/**
 * Detects ambient light and switches on the front light when very dark, and off
 * again when sufficiently light.
 */
public final class AmbientLightManager implements SensorEventListener {

    private final Context context;
    private CameraManager cameraManager;
    private Sensor lightSensor;

    AmbientLightManager(Context context) {
        this.context = context;
    }

    void start(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
        // In any other mode no sensor is registered, so the stored camera manager never receives
        // torch calls from here.
        if (CameraSettings.getFrontLightMode() == FrontLightMode.AUTO) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            lightSensor = sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT);
            // Devices without a light sensor return null, so nothing is registered and a later
            // stop does nothing.
            if (lightSensor != null) {
                sensorManager.registerListener(this, lightSensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    void stop() {
        // A non-null sensor marks an active registration, so calling stop twice, or without start,
        // is harmless.
        if (lightSensor != null) {
            SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
            sensorManager.unregisterListener(this);
            cameraManager = null;
            lightSensor = null;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        float ambientLightLux = sensorEvent.values[0];
        if (cameraManager != null) {
            // Readings strictly between 45 and 450 lux leave the torch unchanged, so a level near
            // one threshold does not flip it back and forth; after a 40 lux reading, 100 lux keeps
            // it on.
            if (ambientLightLux <= 45.0F) {
                cameraManager.setTorch(true);
            } else if (ambientLightLux >= 450.0F) {
                cameraManager.setTorch(false);
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        // do nothing
    }

}
