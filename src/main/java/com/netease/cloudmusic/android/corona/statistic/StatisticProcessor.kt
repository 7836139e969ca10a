package com.netease.cloudmusic.android.corona.statistic

import com.netease.cloudmusic.android.corona.monitor.AppInfo
import org.json.JSONObject

/**
 * 上报数据处理
 */
interface StatisticProcessor {

    /**
     * 生成日志内容
     *
     * @param action            事件名称
     * @param json              参数值
     * @param appInfo           app信息
     * @param otherAppendLogInfo 其它携带信息
     */
    fun buildLog(
        action: String, json: JSONObject,
        appInfo: AppInfo,
        otherAppendLogInfo: Map<*, *>,
    ): String

    /**
     * 上传日志
     *
     * @param action      事件名称
     * @param logBody     日志内容
     * @param callback    回调用于使用者返回日志发送结果
     */
    fun uploadLog(
        action: String, logBody: String?, callback: UploadCallback,
    )

}
