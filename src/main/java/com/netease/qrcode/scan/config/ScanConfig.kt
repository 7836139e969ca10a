/*
 * Mutable scan settings for zoom, corner-point animation, beep, vibration, the shake sensor,
 * initial zoom and waiting for focus. Builder starts from defaultConfig, and each setter writes
 * straight into that one instance and returns the builder for chaining. build hands out the same
 * instance rather than a copy, so setter calls made after build still change the returned config.
 * toString renders the fields as JSON-shaped text for logging.
 */
package com.netease.qrcode.scan.config

class ScanConfig(
    // 是否支持图像缩放
    var zoomEnable: Boolean,
    // 二维码占扫描区域比例值，如果超过该比例，则进行放大，否则缩小
    var zoomConditionPercent: Float,
    // X轴偏移量，用作调整扫码成功临界位置
    var zoomMarginX: Int,
    //Y轴偏移量
    var zoomMarginY: Int,
    // 动画时长
    var zoomDuration: Long,
    // 是否忽略角点大小检测
    var ignorePoint: Boolean,
    // 角点动画
    var pointAnimateEnable: Boolean,
    var pointAnimateRepeatCount: Int,
    // 是否支持声音
    var supportBeep: Boolean,
    // 是否支持震动
    var supportVibrate: Boolean,
    // 是否支持感应器
    var supportSensor: Boolean,
    // 感应器间隔
    var sensorInterval: Long,
    // 摇动速度
    var sensorShakeSpeed: Double,
    // 初始化焦距
    var initZoomRatio: Float? = null,
    // 预览未稳定前不进行条码识别
    var analysisWaitFocus: Boolean = false
) {
    /**
     * Every value is written unquoted, and a null initZoomRatio prints as the literal null, so the
     * default values produce valid JSON text; ConfigManager.set logs this string.
     */
    override fun toString(): String {
        return "{\"zoomEnable\": $zoomEnable," +
                "\"zoomConditionPercent\": $zoomConditionPercent," +
                "\"zoomMarginX\": $zoomMarginX," +
                "\"zoomMarginY\": $zoomMarginY," +
                "\"zoomDuration\": $zoomDuration," +
                "\"ignorePoint\": $ignorePoint," +
                "\"pointAnimateEnable\": $pointAnimateEnable," +
                "\"pointAnimateRepeatCount\": $pointAnimateRepeatCount," +
                "\"supportBeep\": $supportBeep," +
                "\"supportVibrate\": $supportVibrate," +
                "\"supportSensor\": $supportSensor," +
                "\"sensorInterval\": $sensorInterval," +
                "\"sensorShakeSpeed\": $sensorShakeSpeed," +
                "\"initZoomRatio\": $initZoomRatio," +
                "\"analysisWaitFocus\": $analysisWaitFocus}"
    }

    /**
     * Collects settings in a single ScanConfig seeded with defaults; one builder should produce
     * one config, because every build call returns that same object.
     */
    class Builder {
        /**
         * Each Builder gets its own fresh default instance, so two builders never share state.
         */
        private var config = defaultConfig()

        fun setZoomEnable(zoomEnable: Boolean): Builder {
            config.zoomEnable = zoomEnable
            return this
        }

        fun setZoomConditionPercent(zoomConditionPercent: Float): Builder {
            config.zoomConditionPercent = zoomConditionPercent
            return this
        }

        fun setZoomMarginX(zoomMarginX: Int): Builder {
            config.zoomMarginX = zoomMarginX
            return this
        }

        fun setZoomMarginY(zoomMarginY: Int): Builder {
            config.zoomMarginY = zoomMarginY
            return this
        }

        fun setZoomDuration(zoomDuration: Long): Builder {
            config.zoomDuration = zoomDuration
            return this
        }

        fun setIgnorePoint(ignorePoint: Boolean): Builder {
            config.ignorePoint = ignorePoint
            return this
        }

        fun setPointAnimateEnable(pointAnimateEnable: Boolean): Builder {
            config.pointAnimateEnable = pointAnimateEnable
            return this
        }

        fun setPointAnimateRepeatCount(pointAnimateRepeatCount: Int): Builder {
            config.pointAnimateRepeatCount = pointAnimateRepeatCount
            return this
        }

        fun setSupportBeep(supportBeep: Boolean): Builder {
            config.supportBeep = supportBeep
            return this
        }

        fun setSupportVibrate(supportVibrate: Boolean): Builder {
            config.supportVibrate = supportVibrate
            return this
        }

        fun setSupportSensor(supportSensor: Boolean): Builder {
            config.supportSensor = supportSensor
            return this
        }

        fun setSensorInterval(sensorInterval: Long): Builder {
            config.sensorInterval = sensorInterval
            return this
        }

        fun setSensorShakeSpeed(sensorShakeSpeed: Double): Builder {
            config.sensorShakeSpeed = sensorShakeSpeed
            return this
        }

        /**
         * The parameter is non-null, so once set here initZoomRatio cannot be reset to null
         * through the builder.
         */
        fun setInitZoomRatio(initZoomRatio: Float): Builder {
            config.initZoomRatio = initZoomRatio
            return this
        }

        fun setAnalysisWaitFocus(analysisWaitFocus: Boolean): Builder {
            config.analysisWaitFocus = analysisWaitFocus
            return this
        }

        /**
         * Returns the live object the setters mutate, not a snapshot.
         */
        fun build(): ScanConfig {
            return config
        }

        /**
         * initZoomRatio and analysisWaitFocus are not passed here, so they take the constructor
         * defaults null and false; every call builds a new ScanConfig.
         */
        fun defaultConfig(): ScanConfig {
            return ScanConfig(
                zoomEnable = true,
                zoomConditionPercent = 0.25f,
                zoomMarginX = 0,
                zoomMarginY = 0,
                zoomDuration = 100,
                ignorePoint = false,
                pointAnimateEnable = true,
                pointAnimateRepeatCount = 100,
                supportBeep = true,
                supportVibrate = true,
                supportSensor = false,
                sensorInterval = 300,
                sensorShakeSpeed = 150.0
            )
        }


    }
}
