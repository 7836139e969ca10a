/*
 * Wraps one FeedDraftEntity as a content row of the draft list, passing 2 to FeedDraftViewBean.
 * id, createTime, isShowVideoCover and isEditableType are taken from the entity once, at
 * construction. timeLabel and the isShow flags are recomputed on every read. Categories in
 * PUSHING_CATEGORY get a fixed label and never show edit mode. Of the setters, only isSelected
 * requests a view refresh.
 */
package com.netease.gl.compfeed.feed.detail.draft25

import androidx.lifecycle.LiveData
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.feed.detail.adapter.FeedDraftViewBean
import com.netease.gl.glbase.util.TimeUtil
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.xcrash.Util

/**
 * Category codes checked by timeLabel and isShowEditModel.
 */
internal val PUSHING_CATEGORY = listOf(2, 20, 3)

class FeedDraftContentViewBean constructor(val entity: FeedDraftEntity): FeedDraftViewBean(2) {
    val id: Long = entity.rowId

    companion object{
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    // Seeded from the entity's updateTime, not a creation time. timeLabel formats this value.
    var createTime: Long = entity.updateTime
    var coverUrl: String? = null
    var coverResourceId: Int? = null
    // Shared edit-mode flag. While it is null or its value is not true, isShowEditModel is false.
    var isEditModelLData: LiveData<Boolean>? = null
    var isSelected: Boolean = false
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>((if (value) 1 else 0).toByte()), this, changeQuickRedirect, false, 38277,
                    arrayOf<Class<*>>(Boolean::class.java), Void.TYPE).isSupported) {
                return
            }
            // The value is stored before requestUpdate2View is called, so the refresh runs with
            // the new selection.
            field = value
            requestUpdate2View()
        }
    var textCoverContent: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 38278,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return;
            }
            field = value
        }
    // Fixed at construction, so later changes to entity.type are not reflected here.
    val isShowVideoCover: Boolean = entity.type == 3
    var failureReason: String = ""
        set(value) {
            if (PatchProxy.proxy(arrayOf<Any?>(value), this, changeQuickRedirect, false, 38282,
                    arrayOf<Class<*>>(String::class.java), Void.TYPE).isSupported) {
                return
            }
            field = value
        }
    // Only category 2 is non-editable. Categories 20 and 3 are in PUSHING_CATEGORY but still count
    // as editable here.
    val isEditableType: Boolean = entity.getCategory() != 2
    val timeLabel: String
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38280,
                arrayOf<Class<*>>(), String::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as String
            }
            // Pushing categories get one fixed label with no time. All other categories get the
            // formatted createTime, with a prefix added for reposts.
            return when(entity.category){
                in PUSHING_CATEGORY -> Util.d("")
                else -> {
                    TimeUtil.getTimeShowString(createTime, TimeUtil.ShowLocation.FEED_DETAIL).let {
                        if(entity.isRepost){
                            Util.d("") + it
                        }else{
                            it
                        }
                    }
                }
            }
        }
    val isShowEditModel: Boolean
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38279,
                arrayOf<Class<*>>(), Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            return when(entity.category){
                in PUSHING_CATEGORY -> false //发布中状态下永远不显示编辑
                else -> isEditModelLData?.value == true
            }
        }
    val isShowFailureReason: Boolean
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38283,
                arrayOf<Class<*>>(), Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // An empty reason, which is the default, hides the failure text.
            return failureReason.isNotEmpty()
        }

    val isShowImageCover: Boolean
        get() {
            val patchProxyResult = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38281,
                arrayOf<Class<*>>(), Boolean::class.java)
            if (patchProxyResult.isSupported) {
                return patchProxyResult.result as Boolean
            }
            // A null or empty coverUrl hides the image cover. coverResourceId is not checked here.
            return !coverUrl.isNullOrEmpty()
        }
}
