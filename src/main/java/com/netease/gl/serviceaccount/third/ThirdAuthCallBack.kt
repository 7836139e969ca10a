/*
 * Receives the outcome of a third-party auth. Only onSuccess must be implemented; the others do
 * nothing by default.
 */
package com.netease.gl.serviceaccount.third

import com.netease.gl.serviceaccount.model.CreatorThirdAuthType

interface ThirdAuthCallBack {
    fun onSuccess(type : CreatorThirdAuthType,creatorThirdAuthInfo: CreatorThirdAuthInfo?)
    fun onCancel(type: CreatorThirdAuthType) {}
    fun onFail(type: CreatorThirdAuthType,errorCode: Int, errMsg: String?) {}
}
