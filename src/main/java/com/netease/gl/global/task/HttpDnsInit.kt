/*
 * Connects HttpDnsManager's logging and DNS-info saving to HttpDnsLogManager once per process,
 * choosing the main-process or sub-process handlers from the process tag.
 */
package com.netease.gl.global.task

import android.content.Context

import com.netease.gl.glbase.util.ProcessTag
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.log.HttpDnsLogManager
import com.netease.gl.servicenet.http.dns.HttpDnsManager
import com.netease.xcrash.Util

object HttpDnsInit {

    private var isInit = false;

    fun initHttpDns(context: Context){
        if (isInit) {
            return
        }
        // The flag is set before any setup work, so later calls return at once even if this call
        // fails partway through.
        isInit = true

        val mainProcess = ProcessTag.isMainProcess(ProcessTag.getProcessTag(context))
        LogUtil.d(Util.d("") + if (mainProcess) "" else Util.d(""), Util.d(""))
        if (mainProcess) {
            HttpDnsLogManager.initMainProcess(context)
        } else {
            HttpDnsLogManager.initSubProcess(context)
        }
        // The callbacks capture mainProcess, so the routing is fixed at the first init and every
        // later log or save call goes to the matching main or sub handler.
        HttpDnsManager.setLogFunc({
            if (mainProcess) {
                HttpDnsLogManager.logMain(it)
            } else {
                HttpDnsLogManager.logSub(it)
            }
        })
        HttpDnsManager.setSaveDnsInfoFunc {
            if (mainProcess) {
                HttpDnsLogManager.saveDnsInfo(it)
            } else {
                HttpDnsLogManager.saveDnsInfoSub(it)
            }
        }
    }

}
