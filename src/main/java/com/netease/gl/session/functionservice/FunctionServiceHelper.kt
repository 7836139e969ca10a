/*
 * Opens a function service by id. A null or empty id only shows a toast. Otherwise the service
 * info is fetched through FunctionServiceDataCache with a callback. On success the result chooses
 * between opening a chat session with a one-entry parameter map and opening the service info page.
 * A failed fetch or a null result shows a toast instead.
 */
package com.netease.gl.session.functionservice

import android.content.Context
import com.netease.gl.api.NimUIKit
import com.netease.gl.coreim.chat.common.interfaces.SimpleCallback
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.serviceim.api.IFunctionServiceHelper
import com.netease.gl.serviceim.business.functionservice.FunctionServiceInfoEntity
import com.netease.gl.serviceim.entity.SerializableMap
import com.netease.gl.session.functionservice.activity.FunctionServiceMessageInfoActivity
import com.netease.xcrash.Util

object FunctionServiceHelper: IFunctionServiceHelper {
    override fun launchFunctionService(
        context: Context?,
        serviceId: String?
    ) {
        if (serviceId.isNullOrEmpty()) {
            ToastUtil.showToast(context, Util.d(""))
        } else {
            // The result arrives through the callback, so the navigation below runs later, not
            // inside this call.
            FunctionServiceDataCache.getServiceInfo(serviceId, object : SimpleCallback<FunctionServiceInfoEntity> {
                override fun onResult(success: Boolean, result: FunctionServiceInfoEntity?, code: Int) {
                    if (success && result != null) {
                        // The manual-enable flag is read from the cache only after the info fetch
                        // succeeds.
                        val isServiceManualEnable =  FunctionServiceDataCache.isServiceManualEnable(serviceId)
                        if (isServiceManualEnable) {
                            val params = HashMap<String, Any>()
                            params[Util.d("")] = Util.d("")
                            NimUIKit.startFunctionServiceSession(
                                context,
                                serviceId,
                                SerializableMap.toSerializable(params)
                            )
                        } else {
                            // This path needs a non-null context, because it is forced with !!,
                            // while the toast calls accept null.
                            FunctionServiceMessageInfoActivity.start(context!!, serviceId)
                        }
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }
            })
        }
    }
}
