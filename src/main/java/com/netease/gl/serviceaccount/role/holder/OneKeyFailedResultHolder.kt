/*
 * Renders one role whose bind attempt failed as one line of text: it looks up the role's game
 * through the view model by app key, then joins the game name, the role nick, a divider, and the
 * server and level run through a format pattern. Rows are built only through create, which
 * inflates the layout without attaching it to the parent.
 */
package com.netease.gl.serviceaccount.role.holder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.serviceaccount.databinding.ItemOneKeyBindRoleFailedBinding
import com.netease.gl.serviceaccount.role.viewmodel.BindRoleViewModel
import com.netease.gl.serviceim.helper.GameRoleUtils
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util

class OneKeyFailedResultHolder private constructor(
    private val binding: ItemOneKeyBindRoleFailedBinding, private val viewModel: BindRoleViewModel
) : BaseViewHolder<LoginSilenceRoleEntity>(binding.root) {
    override fun findViews() {
    }

    override fun onBindViewHolder(data: LoginSilenceRoleEntity?, payloads: MutableList<Any>) {
        // A null entity returns early, so the views keep whatever an earlier bind set.
        data ?: kotlin.run { return }
        val appInfo = viewModel.queryGame(data.appKey)
        val sb = StringBuilder()
        // Prefer the level text; fall back to the numeric level
        val level =
            data.roleLevelStr.takeIf { it.isNullOrEmpty().not() } ?: (Util.d("") + data.level)
        // If queryGame returned null, the string template prints the bracketed game name as the
        // literal text null.
        binding.tvTip.text = sb.append("【${appInfo?.appName}】${data.nick}")
            .append(GameRoleUtils.getDivider())
            .append(String.format(Util.d(""), data.serverName, level)).toString()
        // The mask shows only on the last item; every other row hides it.
        binding.vMask.visibility = if (this.isLastItem()) View.VISIBLE else View.GONE
    }

    companion object {
        @JvmStatic
        fun create(
            parent: ViewGroup,
            viewModel: BindRoleViewModel
        ): OneKeyFailedResultHolder {
            val binding = ItemOneKeyBindRoleFailedBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            return OneKeyFailedResultHolder(binding, viewModel)
        }
    }
}
