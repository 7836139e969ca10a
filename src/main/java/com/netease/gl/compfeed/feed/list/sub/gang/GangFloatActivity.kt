/*
 * This is the base for a floating list activity that slides up from the bottom and shows a title,
 * a spaced list and a bold action button. Subclasses supply the texts, the adapter, the log type
 * and the action itself. onCreate plays the open animation, colors the system bar, registers for
 * events and inflates the binding, then calls initData. If initData succeeds, it builds the views,
 * starts the view model and logs an exposure; otherwise it finishes at once. Every close path goes
 * through finish, which also plays the exit animation.
 */
package com.netease.gl.compfeed.feed.list.sub.gang

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.ActivityGangFloatBinding
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.service.base.widget.lightdialog.LightDialogDragHelper
import com.netease.xcrash.Util

abstract class GangFloatActivity : GLActivity() {

    /**
     * Read by transitionExit on each finish call; a subclass can set this to false beforehand to
     * skip the exit animation.
     */
    var isExitNeedTransition = true
    /**
     * Only assigned inside initView, so any use before that, or after initData has returned false,
     * throws.
     */
    lateinit var mAdapter: AdvancedAdapter
    lateinit var mBinding: ActivityGangFloatBinding

    private var pageId: String? = null
    private var noticeValue: String? = null

    abstract fun getActionText(): String
    abstract fun getPageTitle(): String

    abstract fun getNoticeTypeForLog(): String

    open fun initViewModel() {

    }

    override fun finish() {
        super.finish()

        transitionExit()
    }

    abstract fun createAdapter(): AdvancedAdapter

    /**
     * pageId and noticeValue are read here and later sent with the tracking events, so an override
     * that skips super sends null for both. Returning false makes onCreate finish the activity
     * without building any views.
     */
    open fun initData(): Boolean {
        pageId = intent?.getStringExtra(Util.d(""))
        noticeValue = intent?.getStringExtra(Util.d(""))

        return true
    }

    fun initView() {
        mBinding.vMask.setOnClickListener {
            finish()
        }

        mBinding.ivClose.setOnClickListener {
            finish()
        }

        // The drag helper's dismiss callback is routed through finish as well, so a
        // drag-to-dismiss plays the same exit transition as the mask and the close button.
        LightDialogDragHelper(
            mBinding.toolbar,
            mBinding.root
        ).setOnDismissListener(object : LightDialogDragHelper.OnDismissListener {
            override fun onDismiss() {
                finish()
            }
        })

        mBinding.tvTitle.run {
            text = getPageTitle()
            paint.isFakeBoldText = true
        }

        // The adapter is created before being attached, and items are spaced 12dp apart.
        mAdapter = createAdapter()
        mBinding.recyclerView.run {
            addItemDecoration(
                ListSpacesItemDecoration(
                    DisplayUtil.dip2px(
                        AppProfile.getContext(),
                        12f
                    )
                )
            )
            layoutManager = LinearLayoutManager(context)
            adapter = mAdapter
        }

        mBinding.tvAction.run {
            paint.isFakeBoldText = true
            text = getActionText()
            setOnClickListener {
                // Rapid repeated taps are ignored, and the click is logged before the subclass
                // action runs.
                if (!Utils.isFastClick()) {
                    announcementClick(getNoticeTypeForLog())
                    onAction()
                }
            }
        }
    }

    abstract fun onAction()

    /**
     * Either pageId or noticeValue may be null here when the intent lacked the extra.
     */
    private fun announcementExposure(type: String) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId,
            Util.d(""),
            type,
            Util.d(""),
            noticeValue
        )
    }

    private fun announcementClick(type: String) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            pageId,
            Util.d(""),
            type,
            Util.d(""),
            noticeValue
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        transitionOpen()

        setSystemBarColor(this, getStatusBarColor())

        // Registering happens before initData, so even an early finish is paired with the
        // unregister in onDestroy.
        EventbusUtil.register(this)

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_gang_float)

        if (initData()) {
            // initView runs before initViewModel, so view-model setup can already use mAdapter and
            // the bound views.
            initView()
            initViewModel()

            announcementExposure(getNoticeTypeForLog())

        } else {
            finish()
        }
    }

    private fun transitionOpen() {
        try {
            overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    private fun transitionExit() {
        if (isExitNeedTransition) {
            try {
                // The 0 gives the activity being revealed no enter animation.
                overridePendingTransition(0, R.anim.activity_exit_from_top)
            } catch (exception: Exception) {
                exception.printStackTrace()
            }
        }
    }

    override fun supportSwipeBack(): Boolean {
        // Swipe-back is disabled, which leaves dismissal to the mask, the close button and the
        // drag helper.
        return false
    }

    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    override fun onDestroy() {
        EventbusUtil.unregister(this)
        super.onDestroy()
    }

    companion object{
        const val EXTRA_NOTICE_VALUE = ""
        const val EXTRA_PAGE_ID = ""
    }
}
