/*
 * Shows a team-recruit summary view that reuses the logic of FenlaRenRecruitInfoView but supplies
 * its own layout and hands the base class the expand icon, info block and team-count text from the
 * V2 binding. Show/hide requests are only recorded in a flag whose setter notifies a listener, so
 * the listener decides what happens. The notification count replaces the expand icon with a "more
 * events" text, but only after the view is bound and the async stub is ready. The recruit list
 * opens in a dialog that is created once and reused.
 */
package com.netease.gl.business.fenlaren.recruit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.netease.gl.common.ui.widget.INotificationCountDisplay
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewFenlaRenRecruitInfoV2Binding
import com.netease.xcrash.Util

class FenlaRenRecruitInfoViewV2 @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FenlaRenRecruitInfoView(context, attributeSet, defAttr), INotificationCountDisplay {

    override val layoutResId: Int
        get() = R.layout.view_team_up_recruit_info_v2

    /**
     * Casts the base binding. This only works when mBinding was inflated from the layout above,
     * and being lazy, the cast waits until the first access.
     */
    private val bindingV2: ViewFenlaRenRecruitInfoV2Binding by lazy {
        mBinding as ViewFenlaRenRecruitInfoV2Binding
    }

    override val expandImageView: ImageView
        get() = bindingV2.ivExpand

    override val layoutInfoView: View
        get() = bindingV2.layoutInfo

    override val teamCountTextView: TextView
        get() = bindingV2.tvTeamCount

    private var fenlaRenRecruitListDialog: FenlaRenRecruitListDialog? = null

    /**
     * The setter fires the listener on every assignment, even when the value is unchanged.
     */
    private var shouldShowOrHide: Boolean = false
        set(value) {
            field = value
            onChangeShowStatusListener?.invoke()
        }

    var onChangeShowStatusListener: (() -> Unit)? = null

    /**
     * Does not touch visibility directly; it records the request so the listener can read it back
     * through shouldShow.
     */
    override fun setViewVisible(visible: Boolean) {
        shouldShowOrHide = visible
    }

    override fun shouldShow(): Boolean {
        return shouldShowOrHide
    }

    override fun showNotificationCount(count: Int) {
        // Calls made before binding or before the stub is ready are dropped, not queued.
        if (hasBindView && asyncViewStub.isViewReady()) {
            bindingV2.tvMoreEvents.text = "${count}${Util.d("")}"
            bindingV2.tvMoreEvents.visibility = VISIBLE
            bindingV2.ivExpand.visibility = GONE
        }
    }

    override fun hideNotificationCount() {
        if (hasBindView && asyncViewStub.isViewReady()) {
            bindingV2.tvMoreEvents.visibility = GONE
            bindingV2.ivExpand.visibility = VISIBLE
        }
    }

    override fun setNotificationCountClickListener(listener: () -> Unit) {
        // The click listener is attached only if the view is ready at call time, so an earlier
        // call has no lasting effect.
        if (hasBindView && asyncViewStub.isViewReady()) {
            bindingV2.tvMoreEvents.setOnClickListener {
                listener.invoke()
            }
        }
    }

    override fun showRecruitListView() {
        // Built on the first call with the fragment and viewModel current then, and reused for
        // later calls.
        if (fenlaRenRecruitListDialog == null) {
            fenlaRenRecruitListDialog = FenlaRenRecruitListDialog(fragment, viewModel)
        }

        fenlaRenRecruitListDialog?.show()
    }
}
