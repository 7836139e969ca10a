/*
 * Holds sample watch-time responses as JSON text, plus two JsonObjects built with Gson from
 * decoded strings, each reduced to one nested object.
 */
package com.netease.gl.serviceact.proto.act

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.netease.xcrash.StringDecrept

/**
 * The result block carries the same fields that WatchTimeReportProto exposes, wrapped in a code
 * and message envelope.
 */
val WATCH_TIME_REPORT_MOCK_JSON: String = """{
    "code": 200,
    "message": "success",
    "result": {
        "success": true,
        "report": true,
        "actId": "act_456",
        "intervalKey": "12:30",
        "intervalWatchTime": 270
    }
}"""

/**
 * The nested config block mirrors the two config values that WatchTimeWidgetProto reads.
 */
val WATCH_TIME_WIDGET_MOCK_JSON: String = """{
    "code": 200,
    "message": "success",
    "result": {
        "show": true,
        "report": true,
        "actId": "act_456",
        "actName": "梦手观看活动",
        "actLink": "https://activity.example",
        "activateTime": 1711699200000,
        "totalWatchTime": 1470,
        "config": {
            "repeatPlayTimingEnabled": false,
            "singleVideoMaxTime": 1
        }
    }
}"""

/**
 * Built once when this file's top-level values are initialised; the same mutable object is
 * returned to every reader, so any change made to it is seen everywhere.
 */
val WATCH_TIME_WIDGET_MOCK_OBJECT: JsonObject = Gson()
    .fromJson(StringDecrept.de(""), JsonObject::class.java)
    .getAsJsonObject(StringDecrept.de(""))

val WATCH_TIME_REPORT_MOCK_OBJECT: JsonObject = Gson()
    .fromJson(StringDecrept.de(""), JsonObject::class.java)
    .getAsJsonObject(StringDecrept.de(""))
