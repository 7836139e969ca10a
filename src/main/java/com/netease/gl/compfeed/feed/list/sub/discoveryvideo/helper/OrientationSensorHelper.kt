/*
 * Shares one lazily created SensorManager and its default accelerometer across the process,
 * attaching or detaching a SensorEventListener at normal delay. Null listeners return early, and
 * any Throwable from the sensor calls is swallowed.
 */
package com.netease.gl.compfeed.feed.list.sub.discoveryvideo.helper

import android.hardware.Sensor
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import com.netease.gl.service.base.base.ContextProvider
import com.netease.xcrash.Util

object OrientationSensorHelper {
    /**
     * If the service lookup yields no SensorManager, the as? cast gives null and both methods then
     * do nothing.
     */
    private val mSensorManagerDelegate = lazy {
        ContextProvider.globalApplication.getSystemService(Util.d("")) as? SensorManager
    }

    private val mSensorManager by mSensorManagerDelegate

    private val mSensorDelegate = lazy {
        mSensorManager?.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
    }

    private val mSensor by mSensorDelegate

    fun registerOrientationListener(orientationListener: SensorEventListener?) {
        if (orientationListener == null) return
        try {
            mSensorManager?.run {
                registerListener(orientationListener, mSensor, SensorManager.SENSOR_DELAY_NORMAL)
            }
        } catch (t: Throwable) {
            // 忽略注册异常
        }
    }

    /**
     * Pass the same listener instance that was registered; it is removed from all sensors.
     */
    fun unRegisterOrientationListener(orientationListener: SensorEventListener?) {
        if (orientationListener == null) return
        try {
            mSensorManager?.run {
                unregisterListener(orientationListener)
            }
        } catch (t: Throwable) {
            // 忽略注销异常
        }
    }
}
