/*
 * Keeps this view hidden until showView inflates its layout asynchronously through an
 * AsyncViewStub, then shows a team count and opens a recruit list dialog when the info area is
 * tapped. bindView must run first, because showView, the lazy binding and the dialog all read the
 * stub, fragment and viewModel it sets. The count is cached, so a setCount before inflation shows
 * up once the view appears. While externalInvokePopupWindowShow is set, hideView does nothing, and
 * the dialog's dismiss listener hides the view and clears the flag.
 */
package com.netease.gl.business.fenlaren.recruit

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.im.R
import com.netease.gl.im.databinding.ViewFenlaRenRecruitInfoBinding
import com.netease.gl.service.base.util.AsyncViewStub
import com.netease.gl.session.base.fragment.MessageFragment
import com.netease.gl.session.fenlaren.FenlaRenDmLog
import com.netease.xcrash.Util

open class FenlaRenRecruitInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {

    lateinit var viewModel: FenlaRenRecruitViewModel

    private var teamCount: Int = 0

    /**
     * Set to true only when bindView receives a non-null viewModel.
     */
    var hasBindView = false

    lateinit var asyncViewStub: AsyncViewStub

    /**
     * Set before inflating and never reset, so repeated showView calls while inflation is pending
     * return early; a null inflated view leaves later calls returning without showing anything.
     */
    private var readyInflateView = false

    lateinit var fragment: MessageFragment

    var onViewShowed: (() -> Unit)? = null

    var externalInvokePopupWindowShow: Boolean = false

    private var fenlaRenRecruitListPopupWin: FenlaRenRecruitListDialog? = null

    open val layoutResId: Int
        get() = R.layout.view_team_up_recruit_info

    // Binds to the stub's view once it has been inflated
    open val mBinding: ViewDataBinding by lazy {
        // Reading mBinding before the stub has inflated throws here. The getters below cast it to
        // ViewFenlaRenRecruitInfoBinding, so a subclass that changes layoutResId must override
        // them too.
        val realView = asyncViewStub.realView!!
        DataBindingUtil.bind<ViewDataBinding>(realView)!!
    }

    init {
        visibility = View.GONE
    }

    open val expandImageView: ImageView
        get() = with(mBinding as ViewFenlaRenRecruitInfoBinding) {
            ivExpand
        }

    open val teamCountTextView: TextView
        get() = with(mBinding as ViewFenlaRenRecruitInfoBinding) {
            tvTeamCount
        }

    open val layoutInfoView: View
        get() = with(mBinding as ViewFenlaRenRecruitInfoBinding) {
            layoutInfo
        }

    fun bindView(fragment: MessageFragment, viewModel: FenlaRenRecruitViewModel?) {
        // With a null viewModel nothing is assigned and hasBindView stays false.
        if (viewModel == null) {
            return
        }
        asyncViewStub = AsyncViewStub(context, fragment)
        this.fragment = fragment
        this.viewModel = viewModel
        hasBindView = true
    }

    private fun hideRecruitListView() {
        fenlaRenRecruitListPopupWin?.dismiss()
    }

    private fun isListShowing() = fenlaRenRecruitListPopupWin?.isShowing == true

    private fun onViewShow() {
        updateTeamCountDisplay()
        // Posting runs the callback after the current main-thread message, once the count text has
        // been set.
        post {
            onViewShowed?.invoke()
        }
    }

    private fun updateTeamCountDisplay() {
        // Before inflation the count is only stored and is written out later by onViewShow.
        if (asyncViewStub.isViewReady()) {
            teamCountTextView.text = teamCount.toString() + Util.d("")
        }
    }

    fun hideView() {
        if (!externalInvokePopupWindowShow) {
            setViewVisible(false)
        }
    }

    fun setCount(count: Int) {
        teamCount = count
        updateTeamCountDisplay()
    }

    open fun setViewVisible(visible: Boolean) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }

    open fun showRecruitListView() {
        // The dialog is created once and reused, so it keeps the first fragment and viewModel it
        // was given.
        if (fenlaRenRecruitListPopupWin == null) {
            fenlaRenRecruitListPopupWin = FenlaRenRecruitListDialog(fragment, viewModel)
        }
        fenlaRenRecruitListPopupWin!!.apply {
            show()
            expandImageView.rotation = 180f
            // The listener is set again on every show, resetting the arrow rotation.
            setOnDismissListener {
                expandImageView.rotation = 0f
                // A list opened from outside also hides this view when it closes
                if (externalInvokePopupWindowShow) {
                    setViewVisible(false)
                }
                externalInvokePopupWindowShow = false
            }
        }
    }

    fun showView(onViewShowed: (() -> Unit)? = null) {
        this.onViewShowed = onViewShowed
        if (asyncViewStub.realView == null) {
            if (readyInflateView) {
                return
            }
            readyInflateView = true

            asyncViewStub.inflate(this, layoutResId) { view ->
                if (view != null) {
                    addView(view)
                    setViewVisible(true)
                    // A tap on this view outside the info area dismisses the list.
                    setOnClickListener {
                        hideRecruitListView()
                    }

                    layoutInfoView.setOnClickListener {
                        toggle()

                        FenlaRenDmLog.clkChatTeamEntrance(PageUtils.findPageId(fragment))
                    }
                    onViewShow()
                }
            }
        } else {
            setViewVisible(true)
            onViewShow()
        }
    }

    fun toggle() {
        // Only opens the list; it is closed by dismissing the dialog or by tapping this view.
        if (!isListShowing()) {
            showRecruitListView()
        }
    }
}
