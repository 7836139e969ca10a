/*
 * Compares an old and a new list of IMsgTab for DiffUtil. Items are paired by equals. Contents
 * count as unchanged only for equal non-folder items, or for ContactTab pairs with equal contact.
 * Any item whose tabId is in updateSet is reported as changed in every case. The optional
 * updateSet lets a caller force chosen tabs to rebind even when the objects compare equal.
 */
package com.netease.gl.business.home.adapter

import androidx.recyclerview.widget.DiffUtil
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.business.home.source.ContactTab
import com.netease.gl.business.home.source.IMsgTab
import com.netease.gl.business.home.source.TabType

class MsgTabDiffCallback : DiffUtil.Callback {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Filled by copying the constructor argument, so later changes to the caller's set do not
     * affect this callback; it stays empty when no set or a null set is given.
     */
    private val updateSet = HashSet<String>()
    private val newList: List<IMsgTab>
    private val oldList: List<IMsgTab>
    /**
     * With no update set, only folder items and unequal items are reported as changed.
     */
    constructor(oldList: List<IMsgTab>, newList: List<IMsgTab>) : super() {
        this.newList = newList
        this.oldList = oldList
    }

    constructor(oldList: List<IMsgTab>, newList: List<IMsgTab>, updateSet: Set<String>?) : super() {
        this.newList = newList
        this.oldList = oldList
        if (updateSet != null) {
            this.updateSet.addAll(updateSet)
        }
    }

    override fun getOldListSize(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 6302,
            arrayOf<Class<*>?>(), Int::class.javaPrimitiveType
        )
        if (result.isSupported)
            return result.result as Int
        return oldList.size
    }

    override fun getNewListSize(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(), this, changeQuickRedirect, false, 6303,
            arrayOf<Class<*>?>(), Int::class.javaPrimitiveType
        )
        if (result.isSupported)
            return result.result as Int
        return newList.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 6304,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported)
            return result.result as Boolean
        // Pairing uses the items' own equals, which DiffUtil relies on to match old and new
        // positions before it asks areContentsTheSame.
        return newList[newItemPosition] == oldList[oldItemPosition]
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val result = PatchProxy.proxy(
            arrayOf<Any?>(oldItemPosition, newItemPosition), this, changeQuickRedirect, false, 6305,
            arrayOf<Class<*>?>(Int::class.javaPrimitiveType, Int::class.javaPrimitiveType),
            Boolean::class.javaPrimitiveType
        )
        if (result.isSupported)
            return result.result as Boolean
        val newItem = newList[newItemPosition]
        val oldItem = oldList[oldItemPosition]
        // Returning false makes DiffUtil report the position as changed, so folder rows (judged by
        // the old item's type) and tabs listed in updateSet are rebound on every diff.
        if (oldItem.type == TabType.FOLDER && oldItem.type == TabType.FOLDER
            || updateSet.contains(newItem.tabId())
        ) { // 文件夹里面的内容会不同, 强制为修改
            return false
        } else if (oldItem == newItem) {
            return true
        } else if (oldItem is ContactTab && newItem is ContactTab) {
            return oldItem.contact == newItem.contact
        }
        // Any other unequal pair is treated as changed.
        return false
    }
}
