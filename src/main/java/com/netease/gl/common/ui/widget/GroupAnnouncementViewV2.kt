/*
 * Shows a newer announcement banner that also implements INotificationCountDisplay. initData
 * records in shouldShowOrHide whether there is an announcement, then calls
 * onChangeShowStatusListener so the owner can query shouldShow. Only the null path sets visibility
 * here; the non-null path leaves showing the view to the caller. showNotificationCount shows the
 * count and hides the action button, and hideNotificationCount reverses this.
 */
package com.netease.gl.common.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper
import com.netease.gl.im.databinding.ViewGroupAnnouncementV2Binding
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity
import com.netease.xcrash.Util

class GroupAnnouncementViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr), INotificationCountDisplay {
    private val layoutInflater by lazy { LayoutInflater.from(context) }
    private val mBinding by lazy { ViewGroupAnnouncementV2Binding.inflate(layoutInflater, this, true) }
    /**
     * Returned by shouldShow; it stays false until initData receives a non-null entity.
     */
    private var shouldShowOrHide = false

    @SuppressLint("")
    fun initData(entity: AnnouncementEntity?) {
        if (entity == null) {
            visibility = View.GONE
            shouldShowOrHide = false
            this.onChangeShowStatusListener?.invoke()
            return
        }

        mBinding.tvAnnouncementContent.text = Util.d("") + entity.content

        shouldShowOrHide = true
        // The flag is set before the listener runs, so a shouldShow call inside the listener sees
        // the new value.
        this.onChangeShowStatusListener?.invoke()

        // 曝光日志
        TeamAnnouncementLogHelper.expGroupChatGroupNoticeBanner(
            context,
            entity.needConfirm
        )
    }

    fun setClkListener(listener: OnClickListener) {
        // The listener is set on the inflated layout's root rather than on this FrameLayout.
        mBinding.root.setOnClickListener {
            listener.onClick(it)
        }
    }

    override fun setNotificationCountClickListener(onClick: () -> Unit) {
        mBinding.tvMoreEvents.setOnClickListener {
            onClick.invoke()
        }
    }

    override fun showNotificationCount(count: Int) {
        mBinding.tvMoreEvents.text = "" + count + Util.d("")
        mBinding.tvMoreEvents.visibility = View.VISIBLE
        mBinding.tvAnnouncementAction.visibility = View.GONE
    }

    override fun hideNotificationCount() {
        mBinding.tvMoreEvents.visibility = View.GONE
        mBinding.tvAnnouncementAction.visibility = View.VISIBLE
    }

    override fun shouldShow(): Boolean {
        return shouldShowOrHide
    }

    var onChangeShowStatusListener: (() -> Unit)? = null
}
