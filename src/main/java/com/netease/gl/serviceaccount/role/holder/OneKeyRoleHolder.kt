/*
 * Shows one selectable game role as a row in a one-key role-binding list and hands every tap to
 * the adapter, which owns the selection. create inflates the row; onBindViewHolder caches the
 * entity, fills in the avatar, nick and server/level text, and sets the check icon from the
 * adapter's selection state. A tap then calls updateCheckView, which asks the adapter to toggle
 * the cached entity.
 */
package com.netease.gl.serviceaccount.role.holder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.component.Sdks
import com.netease.gl.serviceaccount.databinding.ItemBindRoleInfoBinding
import com.netease.gl.serviceaccount.role.adapter.IOneKeyBindRoleAdapter
import com.netease.gl.serviceuser.proto.model.LoginSilenceRoleEntity
import com.netease.xcrash.Util

class OneKeyRoleHolder private constructor(
    private val binding: ItemBindRoleInfoBinding,
    private val oneKeyBindRoleAdapter: IOneKeyBindRoleAdapter
) : BaseViewHolder<Any>(binding.root) {
    
    companion object {
        @JvmStatic
        fun create(parent: ViewGroup, oneKeyBindRoleAdapter: IOneKeyBindRoleAdapter): OneKeyRoleHolder {
            val binding = ItemBindRoleInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return OneKeyRoleHolder(
                binding,
                oneKeyBindRoleAdapter,
            )
        }
    }

    /**
     * Set only when a non-null entity is bound, in the same call that installs the click listener,
     * so any tap reads a bound value.
     */
    lateinit var dataCache: LoginSilenceRoleEntity

    override fun findViews() {

    }


    /**
     * Does nothing while the adapter is disabled. At the bind limit it shows a toast and leaves
     * the icon alone; otherwise the Boolean from pick chooses the selected or unselected icon.
     */
    private fun updateCheckView() {
        if (!oneKeyBindRoleAdapter.isEnable()) return
        if(oneKeyBindRoleAdapter.isBeyondBindCount()){
            ToastUtil.showToast(context, Util.d(""))
        }else if (oneKeyBindRoleAdapter.pick(dataCache)) {
            binding.ivCheck.setImageResource(R.drawable.ic_check_box_selected)
        } else {
            binding.ivCheck.setImageResource(R.drawable.ic_check_box_unselected)
        }
    }

    override fun onBindViewHolder(data: Any?, payloads: MutableList<Any>?) {
        // Unchecked cast: null passes through, but a non-null item of another type throws
        // ClassCastException.
        onBindViewHolder(data as LoginSilenceRoleEntity?, payloads)
    }

    fun onBindViewHolder(data: LoginSilenceRoleEntity?, payloads: MutableList<Any>?) {
        if (data == null) return
        dataCache = data
        GLImageLoader.build(binding.ivRole)
            .displayAvatar(Sdks.serviceUserSdk.gameUtil().getAvatarBlock(data.appKey, data.icon))
            .into(binding.ivRole)
        binding.tvRole.paint.isFakeBoldText = true
        binding.tvRole.text = data.nick
        // A non-empty roleLevelStr is shown as is; if it is empty, the numeric level is appended
        // to a prefix instead.
        binding.tvInfo.text = String.format(Util.d(""), data.serverName, if (TextUtils.isEmpty(data.roleLevelStr)) Util.d("") + data.level else data.roleLevelStr)
        if (oneKeyBindRoleAdapter.isSelected(data.compositeRoleKey)) {
            binding.ivCheck.setImageResource(R.drawable.ic_check_box_selected_new)
        } else {
            binding.ivCheck.setImageResource(R.drawable.ic_check_box_unselected_new)
        }
        // Reset on every bind, so a recycled row always acts on the entity it currently shows.
        binding.layoutMain.setOnClickListener {   updateCheckView()   }
    }
}
