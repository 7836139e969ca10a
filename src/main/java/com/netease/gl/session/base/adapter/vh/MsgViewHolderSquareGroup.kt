/*
 * Renders a square group card message: a welcome line with the group name, the name itself, a
 * rounded avatar and background, and a two-color-counts info line. inflateContentView must run
 * before bindContentView because it assigns the five lateinit views that binding reads. Tapping
 * opens the group detail through the session listener when groups are open, otherwise shows a
 * toast. The class also acts as an exposure log unit, where only the validity check does work and
 * the consume and pre-exposure hooks are empty. Bubble backgrounds, like the layout, switch on
 * isVersion2().
 */
package com.netease.gl.session.base.adapter.vh

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.im.R
import com.netease.gl.impl.NimUIKitImpl
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.log.ExposureLogHelper
import com.netease.gl.serviceim.business.feed.attach.SquareGroupAttachment
import com.netease.gl.servicelog.constant.ILogCircle
import com.netease.xcrash.Util

/**
 * 广场群聊卡片消息
 */
class MsgViewHolderSquareGroup @Keep constructor(adapter: BaseMultiItemFetchLoadAdapter<*, *>) : MsgViewHolderBase(
    adapter
), ILogCircle {
    /**
     * Reading any of these before inflateContentView assigns them throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var tvWelcomeText: TextView
    private lateinit var tvGroupName: TextView
    private lateinit var tvGroupInfo: TextView
    private lateinit var ivGroupAvatar: ImageView
    private lateinit var ivGroupBg: ImageView


    /**
     * 返回展示内容布局的资源文件id
     *
     * @return int
     */
    override fun getContentResId(): Int {
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            126753,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            if (isVersion2()) {
                R.layout.nim_message_item_square_group_v2
            } else {
                R.layout.nim_message_item_square_group
            }
        }
    }

    /**
     * 加载图片
     */
    override fun bindContentView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                126755,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Only a SquareGroupAttachment is bound; any other attachment leaves the views showing
        // their previous content.
        if (message.attachment is SquareGroupAttachment) {
            val at = message.attachment as SquareGroupAttachment?
            tvWelcomeText.text = Util.d("") + at!!.name
            tvGroupName.text = at.name
            // The avatar is loaded with corner value 6 and the background with 4 and no
            // placeholder.
            val me = GLImageLoader.build(ivGroupAvatar)
                .displayRoundImage(at.icon, 6)
            me.into(ivGroupAvatar)
            GLImageLoader.build(ivGroupBg)
                .displayRoundImage(at.background, 4)
                .setPlaceHolder(null)
                .into(ivGroupBg)
            // The info text is feed count, fixed fragment, follow count, fixed fragment; the span
            // offsets below require the first fragment to be exactly six characters and each count
            // getter to return the same text on every call.
            val feedNumStr = (at.getShowFeedNum() + Util.d("")) + at.getShowFollowNum() + Util.d("")
            // Four abutting spans color the parts; for feed "12" and follow "3.4k" they cover 0 to
            // 2, 2 to 8, 8 to 12 and 12 to the end.
            val sp = SpannableStringBuilder(feedNumStr)
            // Color.parseColor throws IllegalArgumentException for text it cannot parse, which
            // would abort binding.
            sp.setSpan(
                ForegroundColorSpan(android.graphics.Color.parseColor(Util.d(""))), 0,
                at.getShowFeedNum().length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sp.setSpan(
                ForegroundColorSpan(android.graphics.Color.parseColor(Util.d(""))),
                at.getShowFeedNum().length, at.getShowFeedNum().length + 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sp.setSpan(
                ForegroundColorSpan(android.graphics.Color.parseColor(Util.d(""))),
                at.getShowFeedNum().length + 6,
                at.getShowFeedNum().length + at.getShowFollowNum().length + 6,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            sp.setSpan(
                ForegroundColorSpan(android.graphics.Color.parseColor(Util.d(""))),
                at.getShowFeedNum().length + at.getShowFollowNum().length + 6,
                feedNumStr.length,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            tvGroupInfo.text = sp
        }
    }

    /**
     * 响应点击事件
     */
    override fun onItemClick() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                126756,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        if (message.attachment is SquareGroupAttachment) {
            // When groups are not open, a toast replaces navigation and no detail screen is
            // opened.
            if (NimUIKitImpl.getSessionListener().isGroupOpen()) {
                // The group id comes from the same attachment the type check above accepted.
                NimUIKitImpl.getSessionListener()
                    .onGroupDetail(context, (message.attachment as SquareGroupAttachment?)!!.groupId)
            } else {
                ToastUtil.showToast(context, Util.d(""))
            }
        }
    }

    /**
     * 当前View是否为有效的曝光单元
     */
    override fun isVailLogUnit(): Boolean {
            // Validity as an exposure unit is decided by ExposureLogHelper from this holder's item
            // view.
            val result = PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                126759,
                arrayOf<Class<*>>(),
                Boolean::class.javaPrimitiveType
            )
            return if (result.isSupported) {
                result.result as Boolean
            } else {
                ExposureLogHelper.isVailLogUnit(view)
            }
    }

    /**
     * No module information is reported, and the two logging hooks below do nothing.
     */
    override fun getModuleInfo(): String? = null

    /**
     * 消费日志方法
     *
     * @param startTime （曝光开始时间）
     * @param endTime （曝光结束时间）
     */
    override fun log_consume(startTime: Long, endTime: Long) {}

    /**
     * 曝光前预操作
     */
    override fun exposure_pre() {}

    /**
     * 左布局背景
     *
     * @return drawable resId
     */
    override fun leftBackground(): Int {
        // In v2 both sides share one rounded drawable; otherwise each side uses its own selector.
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            126757,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            if (isVersion2()) {
                R.drawable.bg_round_f7f7f7_12
            } else {
                R.drawable.nim_message_item_left_selector
            }
        }
    }

    /**
     * 右布局背景
     *
     * @return drawable resId
     */
    override fun rightBackground(): Int {
        // Mirrors leftBackground, differing only in the non-v2 selector.
        val result = PatchProxy.proxy(
            arrayOf<Any>(),
            this,
            changeQuickRedirect,
            false,
            126758,
            arrayOf<Class<*>>(),
            Int::class.javaPrimitiveType
        )
        return if (result.isSupported) {
            result.result as Int
        } else {
            if (isVersion2()) {
                R.drawable.bg_round_f7f7f7_12
            } else {
                R.drawable.nim_message_item_right_2_selector
            }
        }
    }

    /**
     * 初始化ViewHolder
     */
    override fun inflateContentView() {
        if (PatchProxy.proxy(
                arrayOf<Any>(),
                this,
                changeQuickRedirect,
                false,
                126754,
                arrayOf<Class<*>>(),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Each lookup assumes the inflated layout contains the id; a missing id would leave a null
        // in a non-null lateinit field.
        tvWelcomeText = findViewById(R.id.tv_welcome_text)
        tvGroupName = findViewById(R.id.tv_group_name)
        tvGroupInfo = findViewById(R.id.tv_group_info)
        ivGroupAvatar = findViewById(R.id.iv_group_avatar)
        ivGroupBg = findViewById(R.id.iv_group_background)
    }

    /**
     * Static redirect field passed to every PatchProxy.proxy call in this class.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
