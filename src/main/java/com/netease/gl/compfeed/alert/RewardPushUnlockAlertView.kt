/*
 * A reward-unlock alert that shows the prizes of a TaskAlertEntity, as one icon when `single` is
 * true or as a horizontal icon list otherwise, with all prize names in the title. `initView`
 * inflates the layout chosen by `single`, and the lazy view lookups only resolve inside that
 * inflated layout. `bindData` stores the alert, fills the views, logs an exposure and wires the
 * action button. A tap on the button calls `doBindRole`, which fetches app info for the alert's
 * app key and then opens role selection with the prizes of the highest-order reward.
 */
package com.netease.gl.compfeed.alert

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.immerseVideo.ActTaskRoleSelectActivity
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoLogHelper
import com.netease.gl.compfeed.immerseVideo.ImmerseVideoTaskCache
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.rv.ListSpacesItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.componnet.Sdks
import com.netease.gl.serviceim.business.system.model.PrizeInfo
import com.netease.gl.serviceim.business.system.model.TaskAlertEntity
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter

import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 点击奖励解锁弹窗
 *
 */
class RewardPushUnlockAlertView : AbsAlertView {
    /**
     * Only the three-argument constructor sets this, and `bindData` returns early while it is
     * null, so views built from XML attributes never show data.
     */
    private var fragment: GLFragment? = null
    private var single = false
    /**
     * Written by `bindData` and read by `doBindRole`.
     */
    private var alert: TaskAlertEntity? = null
    private val layoutInflater: LayoutInflater by lazy {
        LayoutInflater.from(context)
    }

    /**
     * Looked up on first access, so this must not be touched before `initView` has added the
     * inflated layout.
     */
    private val rewardIconImageView: ImageView? by lazy {
        findViewById<ImageView>(R.id.iv_reward)
    }

    private val rewardRecycleView: RecyclerView? by lazy {
        findViewById<RecyclerView?>(R.id.recycler_view)
    }

    /**
     * Not nullable, so a missing id here throws on first access.
     */
    private val tvAction: TextView by lazy {
        findViewById<TextView>(R.id.tv_action)
    }

    private val tvTitle: TextView by lazy {
        findViewById<TextView>(R.id.tv_title)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    constructor(context: Context, single: Boolean, fragment: GLFragment) : super(context) {
        this.single = single
        this.fragment = fragment
    }

    /**
     * Flattens the prizes of every reward into one list. For example, rewards holding [A, B] and
     * [C] give [A, B, C]. In single mode only A's icon is shown.
     */
    override fun bindData(alertData: Any?) {
        if (fragment == null) return
        if (alertData == null) return
        if (alertData !is TaskAlertEntity) return
        this.alert = alertData
        // The alert is already stored at this point, even when this check or the empty-prize check
        // below ends binding.
        if (alertData.rewardList.isNullOrEmpty()) return
        val prizeList = ArrayList<PrizeInfo>()
        alertData.rewardList.forEach {
            it.prizeList.forEach { prize ->
                prizeList.add(prize)
            }
        }
        if (prizeList.isEmpty()) return
        if (single) {
            GLImageLoader.build(rewardIconImageView).displayImage(prizeList[0].icon).into(rewardIconImageView)
        } else {
            rewardRecycleView?.apply {
                adapter = RewardIconAdapter(this@RewardPushUnlockAlertView.context, prizeList)
            }
        }
        tvTitle.text = prizeList.map {
            it.name
        }.joinToString(Util.d(""))
        // TextView only scrolls a marquee ellipsize while selected.
        tvTitle.isSelected = true
        // One tap both starts role binding and logs the click. The exposure log below fires on
        // every bind that gets this far.
        tvAction.setOnClickListener {
            doBindRole()
            ImmerseVideoLogHelper.clkVideoPushHalfAuto(PageUtils.findPageId(this.fragment), alertData.taskIdForLog , Util.d(""), alertData.appKey)
        }
        ImmerseVideoLogHelper.expVideoPushHalfAuto(PageUtils.findPageId(this.fragment), alertData.taskIdForLog, Util.d(""), alertData.appKey)
    }

    @SuppressLint("CheckResult")
    fun doBindRole() {
        if (alert == null) return
        // Loads app info on an IO thread and handles the result on the main thread. The empty
        // error handler drops failures with no feedback.
        Sdks.serviceConfigSdk.appInfoManager().getAppInfoByKeyRx(alert!!.appKey)
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({ entity ->
                    val squareId = entity?.gameConfig?.squareId ?: ""
                    // When there is no square id, nothing happens.
                    if (!TextUtils.isEmpty(squareId)) {
                        val immerseVideoAct = ImmerseVideoTaskCache.immerseVideoTaskCache.get(squareId)
                        // Takes the reward with the largest `order`. On a tie, `maxByOrNull` keeps
                        // the first one. For example, orders 1, 3, 3 pick the first reward with
                        // order 3.
                        var item = alert!!.rewardList.maxByOrNull {
                            it.order
                        }
                        if (item == null) {
                            item = alert!!.rewardList.first()
                        }
                        val prizeList = ArrayList<PrizeInfo>()
                        item.prizeList.forEach { prize ->
                            prizeList.add(prize)
                        }
                        // Clears both alert managers before the activity starts.
                        FloatVoiceAlertManager.clearAlertView()
                        NoFloatVoiceAlertManager.clearAlertView()
                        ActTaskRoleSelectActivity.start(context, immerseVideoAct?.actId, squareId, prizeList, item.taskId)
                    }
                }, {

                })
    }


    override fun initView() {
        // Inflates with attachToRoot set to false, so the layout params come from this view, and
        // then attaches the result by hand.
        addView(layoutInflater.inflate(if (single) R.layout.reward_push_unlock_single_alert_view else R.layout.reward_push_unlock_alert_view, this, false))
        if (!single) {
            rewardRecycleView?.apply {
                layoutManager = LinearLayoutManager(this@RewardPushUnlockAlertView.context, RecyclerView.HORIZONTAL, false)
                // Sets 11dp spacing between icons, converted to pixels with the application
                // context.
                addItemDecoration(
                        ListSpacesItemDecoration(DisplayUtil.dip2px(AppProfile.getContext(), 11f),
                                true,
                                true,
                                true))
            }
        }
    }

    override fun onViewShow() {

    }

    /**
     * Dismissal only hides the view. The view stays in its parent.
     */
    override fun onViewDismiss() {
        this.visibility = View.GONE
    }

    override fun onSwipeOut() {

    }

    /**
     * Binds each prize's icon into `iv_reward` of the item layout. A null prize passes a null icon
     * to the loader.
     */
    class RewardIconAdapter(context: Context, data: List<PrizeInfo?>) : CommonAdapter<PrizeInfo?>(context, R.layout.item_reward_push_alert, data) {
        override fun convert(holder: ViewHolder?, info: PrizeInfo?, position: Int) {
            val imageView = holder?.getView<ImageView>(R.id.iv_reward)
            GLImageLoader.build(imageView).displayImage(info?.icon).into(imageView)
        }

    }

}
