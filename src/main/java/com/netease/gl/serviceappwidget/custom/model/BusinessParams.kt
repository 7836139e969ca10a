/*
 * Carries three optional strings that link a widget node to business data. Both methods first call
 * PatchProxy with changeQuickRedirect and return its result when it reports support. Otherwise
 * deepCopy rebuilds the object from the same values, and isValid checks businessKey alone.
 */
package com.netease.gl.serviceappwidget.custom.model

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.io.Serializable

/**
 * 业务参数
 */
data class BusinessParams(
    val placeHolderId: String? = null,   // 组件id
    val functionId: String? = null,        // 功能id
    val businessKey: String? = null,      // 参数
) : Serializable {
    fun deepCopy(): BusinessParams {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            BusinessParams.changeQuickRedirect,
            false,
            101484,
            arrayOf<Class<*>>(),
            BusinessParams::class.java
        ).let {
            if (it.isSupported) {
                return@deepCopy it.result as BusinessParams
            }
            // Strings are immutable, so passing the same references still gives an independent
            // copy.
            BusinessParams(
                placeHolderId = placeHolderId,
                functionId = functionId,
                businessKey = businessKey
            )
        }
    }

    fun isValid(): Boolean {
        return PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            BusinessParams.changeQuickRedirect,
            false,
            101485,
            arrayOf<Class<*>>(),
            Boolean::class.java
        ).let {
            if (it.isSupported) {
                return@isValid it.result as Boolean
            }
            (businessKey != null && businessKey.isNotEmpty())
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
