package com.netease.cloudmusic.android.corona.monitor

/** A monitor event that can't be built: a bad key or bad tags. */
class MonitorException(message: String) : Exception(message)
