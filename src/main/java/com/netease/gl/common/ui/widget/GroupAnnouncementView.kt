/*
 * Shows a group announcement banner. For a null entity, initData hides the view. Otherwise it
 * shows the content, shows the action button only when confirmation is needed, and logs an
 * exposure. setClkListener sends taps on the action button and on the whole banner to one
 * listener. Each visibility change, including those made by initData, is reported through
 * visibilityChangedListener.
 */
package com.netease.gl.common.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.netease.gl.business.teamannouncement.TeamAnnouncementLogHelper
import com.netease.gl.im.databinding.ViewGroupAnnouncementBinding
import com.netease.gl.serviceim.business.team.model.AnnouncementEntity

class GroupAnnouncementView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {
    private val layoutInflater by lazy { LayoutInflater.from(context) }
    /**
     * Inflating with attachToRoot true adds the layout as a child on first access, so the view
     * tree is built by the first call to initData or setClkListener.
     */
    private val mBinding by lazy { ViewGroupAnnouncementBinding.inflate(layoutInflater, this, true) }

    fun initData(entity: AnnouncementEntity?) {
        if (entity == null) {
            visibility = View.GONE
            return
        }

        visibility = View.VISIBLE
        mBinding.tvAnnouncementContent.text = entity.content
        mBinding.tvAnnouncementAction.visibility = if (entity.needConfirm) View.VISIBLE else View.GONE

        // 曝光日志
        TeamAnnouncementLogHelper.expGroupChatGroupNoticeBanner(
            context,
            entity.needConfirm
        )
    }

    fun setClkListener(listener: OnClickListener) {
        mBinding.tvAnnouncementAction.setOnClickListener {
            listener.onClick(it)
        }

        setOnClickListener {
            listener.onClick(it)
        }
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)
        // Runs after the superclass applies the change; only VISIBLE reports true, while GONE and
        // INVISIBLE both report false.
        visibilityChangedListener?.invoke(visibility == VISIBLE)
    }

    var visibilityChangedListener: ((Boolean) -> Unit)? = null
}
