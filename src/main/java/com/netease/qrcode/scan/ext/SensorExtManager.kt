/*
 * Samples the accelerometer at most once per interval milliseconds and classifies orientation by
 * the dominant axis into one of the string constants. A change of orientation is reported through
 * onStatusChange. While orientation holds, the change in acceleration since the last stored sample
 * becomes a speed, and onShake fires when it reaches shakeSpeed. register starts the events and
 * unregister stops them; all state lives in the fields updated by handleSensorEvent.
 */
package com.netease.qrcode.scan.ext

import android.app.Activity
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.text.TextUtils
import android.util.Log

internal class SensorExtManager(
    private val activity: Activity,
    private val interval: Long,//ms
    private val shakeSpeed: Double,
    private val listener: SensorExtListener
) {
    private var sensorManager: SensorManager? = null
    /**
     * Starts at 0, so the very first event always passes the interval check.
     */
    private var lastRecordTime: Long = 0
    var lastSensorX = 0f
    var lastSensorY = 0f
    var lastSensorZ = 0f
    /**
     * Starts as unknown, so the first sample that classifies differently fires onStatusChange.
     */
    private var lastSensorStatus: String = SENSOR_UN_KNOWN

    private val sensorListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(sensorEvent: SensorEvent?) {
            handleSensorEvent(sensorEvent)
        }

        override fun onAccuracyChanged(sensor: Sensor?, i: Int) {
        }
    }

    init {
        sensorManager = activity.applicationContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    private fun handleSensorEvent(sensorEvent: SensorEvent?) {
        if (sensorEvent == null) return
        if (sensorEvent.sensor.type != Sensor.TYPE_ACCELEROMETER) return
        val now = System.currentTimeMillis()
        val gap = now - lastRecordTime
        // Events closer than interval are dropped whole, so gap is at least interval for every
        // sample used below.
        if (gap >= interval) {
            //记录历史点
            lastRecordTime = now
            var sensorX = sensorEvent.values[0]
            var sensorY = sensorEvent.values[1]
            var sensorZ = sensorEvent.values[2]
            val absX = Math.abs(sensorX)
            val absY = Math.abs(sensorY)
            val absZ = Math.abs(sensorZ)
            // Stays unknown when two axes tie for largest, or when x or y dominates but lies
            // within ±SENSOR_MAX. Example: x=0.5, y=0.3, z=9.8 makes z dominant and positive,
            // which gives screenUp.
            var sensorStatus: String = SENSOR_UN_KNOWN
            //检测状态
            if (absX > absY && absX > absZ) {
                //x轴角度变换
                sensorStatus = if (sensorX > SENSOR_MAX) {
                    //向左翻转
                    SENSOR_TURN_LEFT
                } else if (sensorX < -SENSOR_MAX) {
                    //向右翻转
                    SENSOR_TURN_RIGHT
                } else {
                    //原始角度
                    SENSOR_UN_KNOWN
                }
            } else if (absY > absX && absY > absZ) {
                //y轴角度变化
                sensorStatus = if (sensorY > SENSOR_MAX) {
                    //向上翻转
                    SENSOR_TURN_UP
                } else if (sensorY < -SENSOR_MAX) {
                    //向下翻转
                    SENSOR_TURN_DOWN
                } else {
                    //原始角度
                    SENSOR_UN_KNOWN
                }
            } else if (absZ > absX && absZ > absY) {
                // With z dominant, its sign alone decides screen up or down, with no threshold.
                sensorStatus = if (sensorZ > 0) {
                    //屏幕正面朝上
                    SENSOR_SCREEN_UP
                } else {
                    //屏幕正面朝下
                    SENSOR_SCREEN_DOWN
                }
            }
            // Reports a status change without updating the stored axes, so the first steady sample
            // afterwards is compared with values kept from before the change.
            if (!TextUtils.equals(lastSensorStatus, sensorStatus)) {
                Log.d("QR_CODE", "onStatusChange last $lastSensorStatus current $sensorStatus")
                lastSensorStatus = sensorStatus
                listener.onStatusChange(sensorStatus)
            } else {
                val xGap = sensorX - lastSensorX
                val yGap = sensorY - lastSensorY
                val zGap = sensorZ - lastSensorZ
                //同步记录历史值
                lastSensorX = sensorX
                lastSensorY = sensorY
                lastSensorZ = sensorZ
                // Speed is the length of the axis-change vector per millisecond of gap, scaled by
                // 10000. Example: changes (3, 4, 0) over gap 300 give 5/300*10000 ≈ 166.7, which
                // reaches the default 150 and counts as a shake.
                val speed =
                    Math.sqrt((xGap * xGap + yGap * yGap + zGap * zGap).toDouble()) / gap * 10000
                if (speed >= shakeSpeed) {
                    //摇动
                    Log.d("QR_CODE", "onShake $speed")
                    listener.onShake(speed)
                }
            }
        }
    }

    /**
     * Events arrive at the UI rate and are then thinned to interval by handleSensorEvent.
     */
    fun register() {
        sensorManager?.let {
            it.registerListener(
                sensorListener,
                it.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI
            )
        }
         
    }

    fun unregister() {
        sensorManager?.unregisterListener(sensorListener)
         
    }

    companion object {
        const val SENSOR_UN_KNOWN = "unKnown"
        const val SENSOR_TURN_UP = "turnUp"
        const val SENSOR_TURN_DOWN = "turnDown"
        const val SENSOR_TURN_LEFT = "turnLeft"
        const val SENSOR_TURN_RIGHT = "turnRight"
        const val SENSOR_SCREEN_UP = "screenUp"
        const val SENSOR_SCREEN_DOWN = "screenDown"
        /**
         * Tilt threshold for the x and y axes, in the accelerometer's m/s² units.
         */
        const val SENSOR_MAX = 1.0f
    }
}
