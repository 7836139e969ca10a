package com.netease.gl.self.ui

import com.netease.gl.serviceuser.proto.model.TemplateUserIconEntity
import com.netease.gl.serviceuser.proto.model.UserInfo
import io.reactivex.disposables.Disposable

interface SelfPageHeader {
    fun updateInfo(userInfo: UserInfo)
    fun updateAvatarView(url: String)
    fun scrollUpdate(toolbarNameAlpha: Float)
    fun isAuthViewVisible(): Boolean
    fun fragmentVisibleChange(visible: Boolean)
    fun onAuth()
    fun onUnAuth()
    fun onWelfareOnHeaderVisibleChanged(welfareLocation: IntArray?)
    fun tryUpdateRecommendAvatar(recommendAvatar: TemplateUserIconEntity): Disposable?

    /** Shows a tip posted for the self tab; a header with no tip view ignores it. */
    fun showTabTip(tip: String?) {}

    fun onDestroy() {}
    fun onSelfPageConfigUpdate()
}
