/*
 * Groups the string constants for personal-information usage logging into three nested sets, each
 * reached by a qualified name such as Constants.Name.ORDER. Name lists the usage categories, Spec
 * lists the field keys, and SensorType lists the sensor labels.
 */
package com.netease.gl.servicelog.doublelist

object Constants {
    /**
     * Category labels, one per kind of personal information, plus login and device_info.
     */
    interface Name {
        companion object {
            const val ORDER = "order"
            const val CONTACTS = "contacts"
            const val LBS = ""
            const val WIFI = "wifi"
            const val IP = ""
            const val REAL_NAME = "realname"
            const val FACE = "face"
            const val SENSOR = "sensor"
            const val CAMERA = "camera"
            const val PHOTOS = "photos"
            const val CLIPBOARD = "clipboard"
            const val OTP_VERIFY = "otp_verify"
            const val LOGIN = "login"
            const val DEVICE_INFO = "device_info"
        }
    }

    /**
     * Keys grouped by topic: identity, device model, device identifiers, location, time, goods and
     * IP. REAL_NAME has the same string as Name.REAL_NAME but is a separate constant, so changing
     * one does not change the other.
     */
    interface Spec {
        companion object {
            const val REAL_NAME = "realname"
            const val ID_NUM = "id_num"
            const val TYPE = "type"

            const val OS_MODEL = "os_model"
            const val OS_BRAND = "os_brand"

            const val DEVICE_NAME = "device_name"
            const val OS_VERSION = "os_version"
            const val MAC = "mac"
            const val IMEI = "imei"
            const val IMSI = "imsi"
            const val GUID = "guid"
            const val OPEN_UDID = "openudid"
            const val ANDROID_ID = "androidid"
            const val OAID = "oaid"

            const val LONGITUDE = "longitude"
            const val LATITUDE = "latitude"

            const val TIMESTAMP = "timestamp"

            const val GOODS_NAME = "goods_name"

            const val IP = ""
        }
    }

    /**
     * Labels are capitalised and hyphenated, unlike the lowercase keys above.
     */
    interface SensorType {
        companion object {
            const val ACCELEROMETER = "Accelerometer"
            const val GRAVITY_SENSOR = "Gravity-Sensor"
            const val GYROSCOPE_SENSOR = "Gyroscope-Sensor"
            const val MAGNETIC_FIELD_SENSOR = "Magnetic-Field-Sensor"
            const val ROTATION_VECTOR_SENSOR = "Rotation-Vector-Sensor"
        }
    }
}
