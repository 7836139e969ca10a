package com.netease.gl.selfv2

import android.view.View
import androidx.annotation.DimenRes
import com.netease.gl.databinding.IncludeSelfHeaderLayoutV2Binding
import com.netease.gl.service.base.base.ui.IWidthModeReceiver
import com.netease.ps.widget.ViewUtils

/**
 * 未登录头部控制器：设置窄屏头像尺寸、绑定登录按钮点击，并按宽窄模式切换显示。
 * The program's header has one logged-out bucket (unloginBucket with its avatar and login button) for
 * both width modes, so it serves as the narrow and the wide form alike.
 */
class LoginHeaderBinder(
    private val header: IncludeSelfHeaderLayoutV2Binding,
    @param:DimenRes private val narrowAvatarDimen: Int,
    private val onLoginClick: () -> Unit,
) : IWidthModeReceiver {

    override fun onWidthModeChanged(isWide: Boolean) {
        // One bucket serves both modes; its visibility follows the login state (SelfPageHeaderV2).
    }

    fun bindLoginButtons() {
        // 未登录头像按指定 dimen 设置宽高
        val avatarSizePx = header.unloginBucket.resources.getDimensionPixelSize(narrowAvatarDimen)
        // Reassigning layoutParams applies the square size to the avatar.
        header.ivAvatarUnlogin.layoutParams = header.ivAvatarUnlogin.layoutParams.apply {
            width = avatarSizePx
            height = avatarSizePx
        }
        header.loginButton.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener() {
            override fun onUnShiveringClick(v: View) = handleLoginClick(v)
        })
    }

    private fun handleLoginClick(view: View) {
        onLoginClick.invoke()
    }
}
