package com.netease.gl.selfv2

import android.view.View
import androidx.annotation.DimenRes
import com.netease.gl.databinding.NarrowHeaderBinding
import com.netease.gl.databinding.WideHeaderBinding
import com.netease.gl.service.base.base.ui.IWidthModeReceiver
import com.netease.ps.widget.ViewUtils

/**
 * 未登录头部控制器：设置窄屏头像尺寸、绑定登录按钮点击，并按宽窄模式切换显示。
 */
class LoginHeaderBinder(
    private val narrow: NarrowHeaderBinding,
    private val wide: WideHeaderBinding,
    @param:DimenRes private val narrowAvatarDimen: Int,
    private val onLoginClick: () -> Unit,
) : IWidthModeReceiver {

    override fun onWidthModeChanged(isWide: Boolean) {
        // Exactly one of the two roots is visible at a time.
        narrow.root.visibility = if (isWide) View.GONE else View.VISIBLE
        wide.root.visibility = if (isWide) View.VISIBLE else View.GONE
    }

    fun bindLoginButtons() {
        // 未登录头像按指定 dimen 设置宽高
        val avatarSizePx = narrow.root.resources.getDimensionPixelSize(narrowAvatarDimen)
        // Reassigning layoutParams applies the square size to the avatar.
        narrow.ivAvatarUnlogin.layoutParams = narrow.ivAvatarUnlogin.layoutParams.apply {
            width = avatarSizePx
            height = avatarSizePx
        }
        // Both buttons end in the same onLoginClick callback. The handlers stay separate per mode.
        narrow.loginButton.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) = handleNarrowLoginClick(v)
        })
        wide.loginButton.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) = handleWideLoginClick(v)
        })
    }

    private fun handleNarrowLoginClick(view: View) {
        onLoginClick.invoke()
    }

    private fun handleWideLoginClick(view: View) {
        onLoginClick.invoke()
    }
}
