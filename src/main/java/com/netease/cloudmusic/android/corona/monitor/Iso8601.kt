package com.netease.cloudmusic.android.corona.monitor

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The time as ISO 8601 with the device's offset, e.g. 2024-05-01T12:30:00.000+0800. */
internal fun getISO8601Timestamp(timeMillis: Long): String =
    SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(Date(timeMillis))
