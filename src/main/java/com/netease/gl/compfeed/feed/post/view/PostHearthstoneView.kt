/*
 * Shows a Hearthstone card pack in a post-editor widget, with the hero avatar and group name drawn
 * into the row from PostItemWidget's shared binding. setData stores the fragment and pack and
 * fills that row. The constructor wires two handlers. The close button hides the row, shows the
 * arrow and runs the onClose callback passed to setData. A click on the whole view runs
 * onHearthstoneCardPack, and once both fragment and pack are set it also reports a click event
 * with the page id and the pack's URL, group id and group name.
 */
package com.netease.gl.compfeed.feed.post.view

import android.content.Context
import android.util.AttributeSet
import androidx.core.view.isVisible
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.post.fragment.PostRichFeedFragment
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack
import com.netease.xcrash.Util

class PostHearthstoneView : PostItemWidget {

    var fragment: PostRichFeedFragment? = null

    var data: HearthstoneCardPack? = null

    var onHearthstoneCardPack: (() -> Unit)? = null

    /**
     * Set only through setData, so until then the close button just hides the row and shows the
     * arrow.
     */
    private var onClose: (() -> Unit)? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
            context,
            attrs,
            defStyleAttr
    ) {
        // Runs after the super constructor, so the inherited mBinding is already inflated.
        initView()
    }

    /*
    * 初始化控件*/
    fun initView() {
        // 修改控件样式
        mBinding.ivIcon.setImageResource(R.drawable.ic_post_widget_hearthstone)
        mBinding.tvTitle.text = Util.d("")
        // 关闭控件显示
        mBinding.ivClose.setOnClickListener {
            mBinding.layoutWidgetInfo.isVisible = false
            mBinding.ivArrow.isVisible = true
            onClose?.invoke()
        }
        setOnClickListener {
            onHearthstoneCardPack?.invoke()
            // The callback always runs, but the click report is skipped until setData has stored a
            // fragment and a non-null pack.
            if (fragment != null && data != null) {
                clkLog(fragment!!, data!!)
            }
        }
    }

    private fun clkLog(
            fragment: PostRichFeedFragment,
            data: HearthstoneCardPack
    ) {
        // The page id comes from the fragment's hosting activity.
        val pageId = PageUtils.findPageId(fragment.activity)
        // 点击上报
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), HashMap<String, String>().apply {
            put(Util.d(""), pageId)
            // Null pack fields are sent as empty strings so every map value is non-null.
            put(Util.d(""), data.detailsPageUrl ?: "")
            put(Util.d(""), data.groupId ?: "")
            put(Util.d(""), data.groupName ?: "")
        })
    }

    /*
    * 赋值控件*/
    fun setData(
            fragment: PostRichFeedFragment,
            data: HearthstoneCardPack?,
            onClose: (() -> Unit)? = null
    ) {
        this.fragment = fragment
        this.data = data
        // A null pack still overwrites the stored data, which turns off click logging, but it
        // returns before touching the row or onClose.
        data ?: return
        mBinding.layoutWidgetInfo.isVisible = true
        // 赋值内容
        GLImageLoader.build(mBinding.ivWidgetIcon)
                .displayImage(data.heroAvatarUrl)
                .into(mBinding.ivWidgetIcon)
        mBinding.tvWidgetTitle.text = data.groupName
        // Stored last, so a call with a null pack keeps the close callback from the previous call.
        this.onClose = onClose
    }
}
