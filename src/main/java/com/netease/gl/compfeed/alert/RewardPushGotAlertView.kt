/*
 * Shows a reward-received alert built from a TaskAlertEntity, in either a single-icon layout or a
 * horizontal icon list chosen at construction. initView has to run before bindData, because the
 * lazy view lookups call findViewById on the inflated children and cache whatever they first
 * return. bindData flattens every prize of every reward entry into one list. That list feeds the
 * icon or adapter, the scrolling title and the action button, and bindData also logs an exposure
 * event. Tapping the content background calls goTaskCenter, which looks up the app's square id off
 * the main thread and asks the hosting video fragment's web view to open the task center.
 */
package com.netease.gl.compfeed.alert

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.discoveryvideo.AbsVideoStreamFragment
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.webview.VideoWebViewUtil
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.serviceim.business.system.model.PrizeInfo
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.xcrash.Util

class RewardPushGotAlertView : AbsAlertView {

    companion object {
        /**
         * Sizes in dp, converted with DisplayUtil.dip2px, that bindData applies to the reward icon
         * frame in single mode when the action button is hidden.
         */
        private const val DP_SINGLE_ICON_WIDTH = 72f
        private const val DP_SINGLE_ICON_HEIGHT = 72f
        private const val DP_SINGLE_END_MARGIN = 20f
    }

    private var alert: TaskAlertEntity? = null
    /**
     * Chooses the layout in initView and the icon-or-list branch in bindData. Only the
     * three-argument constructor sets this field or the fragment, so views built through the XML
     * constructors get the list layout and a null fragment, which makes bindData return at once.
     */
    private var single = false
    private var fragment: GLFragment? = null

    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attr: AttributeSet?, defStyleAttr: Int) :
            super(context, attr, defStyleAttr)

    constructor(context: Context, single: Boolean, fragment: GLFragment): super(context) {
        this.single = single
        this.fragment = fragment
    }

    private val layoutInflaterLazy by lazy {
        LayoutInflater.from(context)
    }
    private val layoutInflater: LayoutInflater
        get() {
            return layoutInflaterLazy
        }
    /**
     * Each lookup runs once on first access and its result is cached, so a view read before
     * initView adds the layout would keep that first result.
     */
    private val tvTitleLazy by lazy {findViewById<TextView>(R.id.tv_title)}
    private val tvActionLazy by lazy { findViewById<TextView>(R.id.tv_action) }
    private val tvRoleLazy by lazy { findViewById<TextView>(R.id.tv_role) }
    private val rewardIconLayoutLazy by lazy { findViewById<FrameLayout>(R.id.layout_reward_icon) }
    private val rewardIconImageViewLazy by lazy { findViewById<ImageView>(R.id.iv_reward) }
    private val rewardRecycleViewLazy by lazy { findViewById<RecyclerView>(R.id.recycler_view) }
    private val bgContentLayoutLazy by lazy { findViewById<View?>(R.id.bg_reward_content) }

    private val rewardIconImageView: ImageView
        get() {
            return rewardIconImageViewLazy
        }
    private val rewardIconLayout: FrameLayout?
        get() {
            return rewardIconLayoutLazy
        }
    private val rewardRecycleView: RecyclerView?
        get() {
            return rewardRecycleViewLazy
        }
    private val tvAction: TextView
        get() {
            return tvActionLazy
        }
    private val tvRole: TextView
        get() {
            return tvRoleLazy
        }
    private val tvTitle: TextView
        get() {
            return tvTitleLazy
        }
    private val bgContentLayout: View?
        get() {
            return bgContentLayoutLazy
        }

    /**
     * Ignores input that is not a TaskAlertEntity or arrives while no fragment is set. The alert
     * is stored before the empty checks, so goTaskCenter can still read its appKey even when
     * nothing gets drawn.
     */
    @SuppressLint("")
    override fun bindData(alert: Any?) {
        val gfragment = fragment
        if (gfragment == null
            || alert == null
            || alert !is TaskAlertEntity
        ) {
            return
        }
        this.alert = alert

        if (alert.rewardList.isEmpty()) {
            return
        }

        // Role info comes only from the first reward entry, even when the prizes span several
        // entries.
        val firstItem = alert.rewardList.first()

        val result: MutableList<PrizeInfo> = mutableListOf()
        // When several prizes carry a useUrl, the last non-null one seen wins; for example, urls
        // A, null, B leave B.
        var useUrl = ""
        alert.rewardList.forEach {
            it.prizeList.forEach {
                result.add(it)
                if (it.useUrl != null) {
                    useUrl = it.useUrl!!
                }
            }
        }

        if (result.isEmpty()) {
            return
        }
        // Prizes with a null type are dropped, so the set holds the distinct known types. The
        // action button shows only when exactly one type remains and it equals the Util.d value;
        // for example, types [x, x, null] give a set of size one.
        val types = result.mapNotNull {
            it.prizeType
        }
        val toSet = types.toSet()
        if (toSet.size == 1 && toSet.last() == Util.d("")){
            tvAction.visibility = View.VISIBLE
            tvAction.setOnClickListener(object : View.OnClickListener {

                override fun onClick(v: View?) {
                    // The click still sends its log event even when there is no URL to open.
                    if (!TextUtils.isEmpty(useUrl)) {
                        Sdks.serviceH5Sdk.webLaunchUtil().launch(context, useUrl)
                    }
                    ImmerseVideoLogHelper.clkVideoPushHalfAuto(PageUtils.findPageId(fragment), alert.taskIdForLog, Util.d(""), alert.appKey)
                }
            })
        } else {
            tvAction.visibility = View.GONE
            // With no action button, the single layout's icon frame grows to 72x72 dp with a 20 dp
            // end margin. The cast requires the frame's parent to be a ConstraintLayout, and
            // reassigning layoutParams makes the view request a new layout.
            if (single) {
                //单行时不同情况的布局调整
                rewardIconLayout?.run {
                    (layoutParams as ConstraintLayout.LayoutParams).apply {
                        width = DisplayUtil.dip2px(this@RewardPushGotAlertView.context, DP_SINGLE_ICON_WIDTH)
                        height = DisplayUtil.dip2px(this@RewardPushGotAlertView.context, DP_SINGLE_ICON_HEIGHT)
                        marginEnd = DisplayUtil.dip2px(this@RewardPushGotAlertView.context, DP_SINGLE_END_MARGIN)
                    }.let {
                        this.layoutParams = it
                    }
                }
            }
        }



        if (single) {
            // Single mode shows only the first prize's icon, even when more prizes were collected.
            GLImageLoader.build(rewardIconImageView).displayImage(result[0].icon)
                .into(rewardIconImageView)
        } else {
            rewardRecycleView?.run {
                // Reuses the icon adapter from RewardPushUnlockAlertView with the full flattened
                // list; its layout manager and spacing were set in initView.
                adapter = RewardPushUnlockAlertView.RewardIconAdapter(this@RewardPushGotAlertView.context, result)
            }
        }

        // Prize names are joined with the Util.d separator and get a suffix appended. Setting
        // isSelected lets a TextView run its marquee when the layout asks for ellipsized
        // scrolling.
        tvTitle.run {
            text = result.map {
                it.name
            }.joinToString(Util.d("")) + Util.d("")
            isSelected = true
        }


        if (firstItem.roleInfo == null) {
            tvRole.visibility = View.GONE
        } else {
            tvRole.visibility = View.VISIBLE
            tvRole.text = firstItem.roleInfo?.serverName.plus("-").plus(firstItem.roleInfo?.nick)
        }


        // Logged on every bind that gets this far, with the page id taken from the fragment.
        ImmerseVideoLogHelper.expVideoPushHalfAuto(PageUtils.findPageId(gfragment), alert.taskIdForLog, Util.d(""), alert.appKey)

        bgContentLayout?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                goTaskCenter()
            }

        })
    }

    /**
     * 跳转到任务中心
     */
    @SuppressLint("CheckResult")
    fun goTaskCenter() {
        // Does nothing without an appKey. The lookup runs on an IO thread and delivers its result
        // on the main thread. Errors go to an empty handler, and a missing gameConfig or squareId
        // ends the same way. Only a fragment that is an AbsVideoStreamFragment receives the
        // request, through its loadedWebView.
        if (!TextUtils.isEmpty(alert?.appKey)) {
            val appInfoObservable = Sdks.serviceConfigSdk
                .appInfoManager()
                .getAppInfoByKeyRx(alert?.appKey)
                .compose(Rx2Schedulers.observableIoToMain())
            appInfoObservable.subscribe({ it: AppInfoEntity? ->
                val squareId = it?.gameConfig?.squareId ?: ""
                if (!TextUtils.isEmpty(squareId)) {
                    fragment?.apply {
                        if (this is AbsVideoStreamFragment) {
                            VideoWebViewUtil.notifyOpenWebviewTaskCenter(loadedWebView, squareId)
                        }
                    }
                }

            }) {

            }
        }
    }

    override fun onViewShow() {
    }

    /**
     * Dismissal only hides the view. It stays attached and keeps its stored alert.
     */
    override fun onViewDismiss() {
        this.visibility = GONE
    }

    override fun onSwipeOut() {
    }

    override fun initView() {
        // Inflating with this view as the parent but without attaching gives the child layout
        // params of this view's type, and addView then attaches it.
        val view = layoutInflater.inflate(
            if (single) R.layout.reward_push_got_single_alert_view
            else R.layout.reward_push_got_alert_view,this, false)
        addView(view)
        // Only the list layout needs the horizontal layout manager and the 11 dp item spacing. The
        // nullable calls skip both steps if the inflated layout has no recycler view.
        if (!single) {
            rewardRecycleView?.run {
                layoutManager = LinearLayoutManager(this@RewardPushGotAlertView.context, RecyclerView.HORIZONTAL, false)
            }
            rewardRecycleView?.run {
                addItemDecoration(
                    ListSpacesItemDecoration(
                        DisplayUtil.dip2px(AppProfile.getContext(), 11f),
                        true,
                        true,
                        true
                    )
                )
            }
        }
    }
}
