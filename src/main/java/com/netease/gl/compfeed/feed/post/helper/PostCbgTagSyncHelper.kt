/*
 * Tracks up to three selected CbgTagEntity tags and tells registered SelectCallback listeners
 * about each change. selectTag and unSelectTag change the list only when the call really changes
 * the selection. They then pass the affected tag and the current selection to every callback, in
 * the order the callbacks were registered.
 */
package com.netease.gl.compfeed.feed.post.helper

import com.netease.gl.servicecbg.model.CbgTagEntity

class PostCbgTagSyncHelper {
    var mSelected: ArrayList<CbgTagEntity> = ArrayList()
    var mCallbacks: ArrayList<SelectCallback> = ArrayList()
    /**
     * Cap used by isFull: once three tags are selected, further selectTag calls return without
     * adding anything or notifying listeners.
     */
    val MAX_COUNT = 3

    fun addCallback(callback: SelectCallback?) {
        if (callback == null) return
        // Duplicate registrations are skipped, so each listener is notified once per change.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback)
        }
    }

    fun hasData(): Boolean {
        return !mSelected.isEmpty()
    }

    fun isFull(): Boolean {
        return mSelected.size >= MAX_COUNT
    }

    fun isSelected(cbgTagEntity: CbgTagEntity?): Boolean {
        if (cbgTagEntity == null)
            return false
        return mSelected.contains(cbgTagEntity)
    }

    fun removeCallback(callback: SelectCallback?) {
        if (callback == null) return
        if (mCallbacks.contains(callback)) {
            mCallbacks.remove(callback)
        }
    }

    fun selectTag(cbgTagEntity: CbgTagEntity?) {
        if (cbgTagEntity == null ||
                isSelected(cbgTagEntity) || isFull())
            return
        mSelected.add(cbgTagEntity)
        if (mCallbacks.isNotEmpty()) {
            for (callback in mCallbacks) {
                // The live mSelected list is passed rather than a copy, so a callback that keeps
                // it will see later selections and removals.
                callback.onChange(true, cbgTagEntity, mSelected)
            }
        }
    }

    fun unSelectTag(cbgTagEntity: CbgTagEntity?) {
        if (cbgTagEntity == null ||
                !isSelected(cbgTagEntity))
            return
        mSelected.remove(cbgTagEntity)

        if (mCallbacks.isNotEmpty()) {
            for (callback in mCallbacks) {
                callback.onChange(false, cbgTagEntity, mSelected)
            }
        }
    }

    interface SelectCallback {
        fun onChange(isSelected: Boolean,
                     cbgTagEntity: CbgTagEntity, selectedList: List<CbgTagEntity>)
    }
}
