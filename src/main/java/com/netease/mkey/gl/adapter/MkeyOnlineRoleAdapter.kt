/*
 * Backs a list of online roles in which the role rows are followed by one full-width footer row: a
 * tip string when roles exist, or a load item with state 4 when none do. The delegate set in init
 * maps each item class to a view type, and each view type to a holder; getSpanSize reuses those
 * view types. updateData, updateLoadStatus and removeData each rebuild dataList in place and then
 * call notifyDataSetChanged, so the whole list redraws after every change.
 */
package com.netease.mkey.gl.adapter

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.ViewGroup
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.BaseAdapter
import com.netease.gl.glbase.ui.adpter.BaseDelegate
import com.netease.gl.glbase.ui.adpter.BaseViewHolder
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.mkey.entity.MkeyItem
import com.netease.gl.mkey.entity.MkeyRole
import com.netease.gl.mkey.entity.RoleMsgMeta
import com.netease.mkey.R
import com.netease.mkey.gl.activity.MkeyOnlineRoleActivity
import com.netease.mkey.gl.adapter.holder.MkeyLoadHolder
import com.netease.mkey.gl.adapter.holder.MkeyLoadItem
import com.netease.mkey.gl.adapter.holder.MkeyRoleOnlineHolder
import com.netease.mkey.gl.adapter.holder.MkeyTip
import com.netease.mkey.gl.adapter.holder.MkeyTipHolder

/**
 * The listener is passed to BaseAdapter together with an empty ArrayList as the starting list, and
 * the activity is handed on to every role holder.
 */
@SuppressLint("NotifyDataSetChanged")
class MkeyOnlineRoleAdapter(
    val listener: OnItemClickListener<MkeyItem>,
    val activity: MkeyOnlineRoleActivity
) : BaseAdapter<MkeyItem>(ArrayList(), listener) {
    /**
     * A negative index, or one at or past the size, returns null instead of throwing, and a null
     * dataList also yields null.
     */
    override fun getData(position: Int): MkeyItem? {
        return dataList?.takeIf { position < it.size && position >= 0 }?.get(position)
    }

    init {
        setDelegate(object : BaseDelegate<MkeyItem>() {
            // Dispatch is by runtime class: MkeyLoadItem and MkeyTip get their own types, and
            // every other item, including null, falls to VIEW_TYPE_ITEM.
            override fun getItemViewType(item: MkeyItem?, position: Int): Int {
                return when (item) {
                    is MkeyLoadItem -> VIEW_TYPE_LOAD
                    is MkeyTip -> VIEW_TYPE_TIP
                    else -> VIEW_TYPE_ITEM
                }
            }

            override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
            ): BaseViewHolder<out MkeyItem?> {
                // Any view type other than load or tip gets a MkeyRoleOnlineHolder.
                return when (viewType) {
                    VIEW_TYPE_LOAD -> MkeyLoadHolder(parent)
                    VIEW_TYPE_TIP -> MkeyTipHolder(parent)
                    else -> MkeyRoleOnlineHolder(parent, activity)
                }
            }
        })
    }

    fun getSpanSize(position: Int): Int {
        // Load and tip rows take 2 spans and role rows take 1; with three roles and a tip,
        // positions 0 to 2 return 1 and position 3 returns 2.
        return if (getItemViewType(position) == VIEW_TYPE_LOAD || getItemViewType(position) == VIEW_TYPE_TIP) 2 else 1
    }

    /**
     * Replaces all items with data and then appends one footer: a load item with state 4 when
     * nothing was added, otherwise a tip read from resources.
     */
    fun updateData(data: List<MkeyRole>?, isClean: Boolean? = false) {
        dataList.clear()
        if (!data.isNullOrEmpty()) {
            dataList.addAll(data)
        }
        // isClean is nullable and only an explicit true skips the footer, which leaves exactly the
        // given roles, or an empty list for null or empty data; null behaves like false.
        if (isClean == true) {
            notifyDataSetChanged()
            return
        }
        if (dataList.isEmpty()) {
            dataList.add(MkeyLoadItem(4))
        } else {
            val tip =
                AppProfile.getContext().getString(R.string.gl_mkey_online_role_status_show_tip)
            dataList.add(MkeyTip(tip))
        }
        notifyDataSetChanged()
    }

    /**
     * Replaces every listed role with a single load row in the given state.
     */
    fun updateLoadStatus(state: Int) {
        dataList.clear()
        dataList.add(MkeyLoadItem(state))
        notifyDataSetChanged()
    }

    /**
     * 移除 data 中对应的角色信息
     */
    fun removeData(data: List<RoleMsgMeta>?) {
        // Null or empty input returns before any change, so no footer is rebuilt and no notify
        // happens.
        if (data.isNullOrEmpty()) {
            return
        }
        // Only MkeyRole entries are copied into the survivors, so the old load or tip row is
        // dropped here and a fresh footer is added below.
        val targetDataList: MutableList<MkeyItem> = mutableListOf()
        for (item in dataList) {
            if (item is MkeyRole) {
                var isTarget = true
                for (role in data) {
                    // A role is removed when account, appKey, roleId and server all equal those of
                    // one entry; TextUtils.equals treats two nulls as equal, so a field that is
                    // null on both sides still matches.
                    if (TextUtils.equals(item.account, role.account)
                        && TextUtils.equals(item.appKey, role.appKey)
                        && TextUtils.equals(item.roleId, role.roleId)
                        && TextUtils.equals(item.server, role.server)
                    ) {
                        isTarget = false
                        break
                    }
                }
                if (isTarget) {
                    targetDataList.add(item)
                }
            }
        }
        // dataList is cleared and refilled rather than replaced, so the adapter keeps the same
        // list object.
        dataList.run {
            clear()
            addAll(targetDataList)
        }
        // With two roles listed and one removed, one role and a tip remain; removing both leaves
        // only a load item with state 4.
        if (dataList.isEmpty()) {
            dataList.run {
                add(MkeyLoadItem(4))
            }
        } else {
            val tip =
                AppProfile.getContext().getString(R.string.gl_mkey_online_role_status_show_tip)
            dataList.add(MkeyTip(tip))
        }
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Shared by the delegate and by getSpanSize.
         */
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_LOAD = 1
        const val VIEW_TYPE_TIP = 2
    }

}
