/*
 * Exposes the picker settings for the PickerFragment that owns this handler and applies that
 * fragment's selection and thumbnail changes. All state lives in the PickerSetting returned by
 * PickerSetting.of for the fragment's configType, and that setting is looked up again on every
 * call rather than held here. Selection changes go into that setting's selected list; reordering
 * also posts a MediaThumbMoveEvent, and layout updates go to the fragment's thumb preview layout.
 * Every public method first offers the call to the Robust PatchProxy, so an installed patch can
 * replace any body.
 */
package com.netease.gl.servicemedia.media.imagepicker.config


import com.netease.gl.service.base.ui.imagepicker.config.PickerSetting
import androidx.fragment.app.FragmentActivity
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.geo.model.YixinMedia
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.servicemedia.imagepicker.option.ImagePickerOption
import com.netease.gl.servicemedia.media.imagepicker.event.MediaThumbMoveEvent
import com.netease.gl.servicemedia.media.imagepicker.ui.PickerFragment
import java.util.Collections

/**
 * 提取PickerFragment逻辑，分担管理类
 * @param pickerFragment PickerFragment
 */
class PickerSettingHandler(
    private val pickerFragment: PickerFragment
) {

    fun getPickerActivity(): FragmentActivity? {
        // Each method follows this pattern: PatchProxy.proxy is called with this method's id, and
        // if an installed patch reports isSupported, the patch's result is returned in place of
        // the local body.
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103934,
            arrayOf<Class<*>?>(),
            FragmentActivity::class.java
        )
        return if (result.isSupported) {
            result.result as FragmentActivity?
        } else {
            // Fragment.activity is null while the fragment is not attached, so callers must handle
            // a null result.
            pickerFragment.activity
        }
    }

    fun getPickerOption(): ImagePickerOption {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103933,
            arrayOf<Class<*>?>(),
            ImagePickerOption::class.java
        )
        return if (result.isSupported) {
            result.result as ImagePickerOption
        } else {
            // The setting is looked up again by the fragment's current configType on each call, so
            // nothing is cached in this handler.
            PickerSetting.of(pickerFragment.configType).pickerOption
        }
    }

    fun getPickerSetting(): PickerSetting {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103932,
            arrayOf<Class<*>?>(),
            PickerSetting::class.java
        )
        return if (result.isSupported) {
            result.result as PickerSetting
        } else {
            PickerSetting.of(pickerFragment.configType)
        }
    }

    fun getSelectNumState(): Pair<Int, Int> {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103937,
            arrayOf<Class<*>?>(),
            Pair::class.java
        )
        return if (result.isSupported) {
            result.result as Pair<Int, Int>
        } else {
            // Example: with 3 items in the selected list and selectMax 9, the method returns (3,
            // 9).
            val pickerSetting = PickerSetting.of(pickerFragment.configType)
            val selectedNum = pickerSetting.selectedList.size
            val maxNum = pickerSetting.pickerOption.selectMax
            Pair(selectedNum, maxNum)
        }
    }

    fun isOriginMode(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103936,
            arrayOf<Class<*>?>(),
            Boolean::class.java
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // This goes through getPickerOption instead of reading the setting directly, so a
            // patched getPickerOption also changes this answer.
            getPickerOption().isShowOriginal
        }
    }

    //支持原图的能力，视频暂不支持
    fun isSupportOriginMode(): Boolean {
        val result: PatchProxyResult = PatchProxy.proxy(
            arrayOf<Any?>(),
            this,
            changeQuickRedirect,
            false,
            103935,
            arrayOf<Class<*>?>(),
            Boolean::class.java
        )
        return if (result.isSupported) {
            result.result as Boolean
        } else {
            // Every config type other than Video reports support, which matches the note above.
            pickerFragment.configType != PickerSetting.ConfigType.Video
        }
    }

    /**
     * 选中/取消选中之后，通知选中列表变更
     * @param media Media
     * @param position Int
     * @param isAdd Boolean
     */
    fun notifySelectedMediaChanged(media: YixinMedia, position: Int, isAdd: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(media, position, (if (isAdd) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                103939,
                arrayOf(YixinMedia::class.java, Int::class.java, Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Adding needs only the media, while removing also passes the position to the setting.
        if (isAdd) {
            getPickerSetting().addSelectedMediaItem(media)
        } else {
            getPickerSetting().removeSelectedMediaItem(media, position)
        }
    }

    /**
     * 通知选中列表的图片发生了拖动，需要更新
     * @param fromPos Int
     * @param toPos Int
     */
    fun notifySelectedThumbMediaMoved(fromPos: Int, toPos: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(fromPos, toPos),
                this,
                changeQuickRedirect,
                false,
                103940,
                arrayOf(Int::class.java, Int::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        try {
            // Collections.swap exchanges the two entries rather than shifting the items between
            // them, so [A, B, C] with from 0 and to 2 becomes [C, B, A]. An out-of-range position
            // throws IndexOutOfBoundsException, which the catch below swallows, leaving the list
            // unchanged.
            Collections.swap(getPickerSetting().selectedList, fromPos, toPos)
            if (!getPickerSetting().pickerOption.isAddedRepeated) {
                // The move event is posted only when the option does not allow repeated adds.
                EventbusUtil.post(MediaThumbMoveEvent(pickerFragment.configType))
            }
        } catch (e: Exception) {
            //a failed swap is ignored
        }
    }

    /**
     * 更新缩略图列表
     * @param media Media
     * @param index Int
     * @param isAdd Boolean
     */
    fun updateThumbListLayout(media: YixinMedia, index: Int, isAdd: Boolean) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(media, index, (if (isAdd) 1 else 0).toByte()),
                this,
                changeQuickRedirect,
                false,
                103938,
                arrayOf(YixinMedia::class.java, Int::class.java, Boolean::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // The layout is reached through the fragment on each call, so the fragment must already
        // have created it.
        pickerFragment.getThumbPreviewLayout().onThumbItemChanged(media, index, isAdd)
    }

    companion object {
        /**
         * JvmField makes this a static field that a Robust patch can set; while it is null, every
         * proxy check falls through to the local code.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
