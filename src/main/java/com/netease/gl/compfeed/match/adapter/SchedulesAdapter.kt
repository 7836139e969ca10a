/*
 * Binds a list of match schedules into RecyclerView rows, each showing status, time, names, battle
 * mode, up to three team icons and one action button. The adapter only holds the list. Each
 * SchedulesViewHolder stores the schedule and first button it last bound in mOperateSchedule and
 * mOperateButton, and its click listeners read them later. Card taps and live or ended button taps
 * log through MatchSubjectLogHelper, then open the button target or the match web page. Subscribe
 * buttons require login, call the discovery repository off the main thread and, on success, flip
 * the button in place through setSubscribeButton.
 */
package com.netease.gl.compfeed.match.adapter

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.MatchSubjectSchedulesItemBinding
import com.netease.gl.compfeed.match.MatchSubjectHelper
import com.netease.gl.compfeed.match.helper.MatchSubjectLogHelper
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicefeed.feed.bean.match.MatchSchedule
import com.netease.gl.servicefeed.feed.bean.match.ScheduleButton
import com.netease.gl.servicefeed.feed.bean.match.ScheduleButton.Button
import com.netease.xcrash.Util
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 赛程适配器
 */
class SchedulesAdapter : RecyclerView.Adapter<SchedulesAdapter.SchedulesViewHolder>() {

    var mData: ArrayList<MatchSchedule> = ArrayList()
        set(value) {
            field = value
        }
    /**
     * Shared by every holder, since SchedulesViewHolder is an inner class, and used when binding
     * to format matchTime. Replacing it affects only rows bound afterwards.
     */
    var dateFormat: SimpleDateFormat = SimpleDateFormat(Util.d(""), Locale.getDefault())
        set(value) {
            field = value
        }

    /**
     * Rows are read by index from mData, so position must stay below getItemCount; the holder
     * copies what it needs into its own fields.
     */
    override fun onBindViewHolder(holder: SchedulesViewHolder, position: Int) {
        mData[position].let {
            holder.setData(it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SchedulesViewHolder {
        return SchedulesViewHolder(MatchSubjectSchedulesItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * Fills the existing list in place rather than replacing the reference; null or empty input
     * leaves it empty. Nothing here notifies RecyclerView, so the caller has to trigger a refresh
     * after this call.
     */
    fun setData(schedules: List<MatchSchedule>?) {
        mData.clear()
        schedules?.let {
            if (it.isNotEmpty()) {
                mData.addAll(it)
            }
        }
    }

    inner class SchedulesViewHolder(binding: MatchSubjectSchedulesItemBinding) : RecyclerView.ViewHolder(binding.root) {
        var mBinding: MatchSubjectSchedulesItemBinding = binding
            set(value) {
                field = value
            }
        /**
         * Always exactly three views, in the order team1, team2, team3; team i in the schedule
         * goes to icon i.
         */
        var mTeamIcons: ArrayList<ImageView> = ArrayList()
            set(value) {
                field = value
            }
        /**
         * Set on every bind: the schedule always, the button to the first server button or null.
         * Listeners read both at click time, so they act on whatever this holder last bound.
         */
        var mOperateButton: ScheduleButton? = null
        var mOperateSchedule: MatchSchedule? = null

        init {
            mTeamIcons.add(mBinding.rivTeam1)
            mTeamIcons.add(mBinding.rivTeam2)
            mTeamIcons.add(mBinding.rivTeam3)
        }

        fun setData(matchSchedule: MatchSchedule) {
            mOperateSchedule = matchSchedule
            val matchStatus: MatchSchedule.Status = matchSchedule.statusEnum
            mBinding.tvStatus.setTextColor(matchSchedule.getStatusDisplayColor(matchStatus).parseToColor())
            mBinding.tvStatus.text = matchSchedule.getStatusDisplayText(matchStatus)
            // Only the status dot differs per case: a 4dp grey dot before the match, a 4dp blue
            // dot after it, and a 16dp view with an entry animation played by the CC router while
            // live. If layoutParams is null the size is left unchanged.
            when (matchStatus) {
                MatchSchedule.Status.NOT_START -> {
                    mBinding.ivStatus.setImageResource(R.drawable.sh_match_grey_dot)
                    mBinding.ivStatus.layoutParams?.apply {
                        width = DisplayUtil.dip2px(mBinding.root.context, 4f)
                        height = DisplayUtil.dip2px(mBinding.root.context, 4f)
                    }
                }
                MatchSchedule.Status.UNDER_WAY -> {
                    mBinding.ivStatus.layoutParams?.apply {
                        width = DisplayUtil.dip2px(mBinding.root.context, 16f)
                        height = DisplayUtil.dip2px(mBinding.root.context, 16f)
                    }
                    Sdks.serviceCCSdk.ccRouter()
                        .playEntryIconAnim(mBinding.ivStatus, true)
                }
                MatchSchedule.Status.END -> {
                    mBinding.ivStatus.setImageResource(R.drawable.sh_match_blue_dot)
                    mBinding.ivStatus.layoutParams?.apply {
                        width = DisplayUtil.dip2px(mBinding.root.context, 4f)
                        height = DisplayUtil.dip2px(mBinding.root.context, 4f)
                    }
                }
            }
            // matchTime is passed straight to Date, so it is treated as epoch milliseconds.
            mBinding.tvTime.text = dateFormat.format(Date(matchSchedule.matchTime))
            mBinding.tvScheduleName.text = matchSchedule.scheduleName
            mBinding.tvStageName.text = matchSchedule.stageName

            mBinding.tvBattleModelDesc.text = matchSchedule.battleModelDesc
            // Any failure while preparing or parsing battleModelRgb is swallowed, so a missing or
            // malformed colour leaves the text with the colour it already had, which on a recycled
            // holder comes from the row bound before.
            try {
                var rgb = matchSchedule.battleModelRgb
                if (!TextUtils.isEmpty(rgb) && !rgb!!.startsWith(Util.d(""))) {
                    rgb = "" + rgb
                }
                mBinding.tvBattleModelDesc.setTextColor(rgb.parseToColor())
            } catch (e: Exception) {
            }
            mBinding.tvConfigText.text = matchSchedule.teamIconDesc
            // Icons are filled by index: with two teams the first two load and show and the third
            // is hidden; with five teams only the first three appear. An empty or null list hides
            // all three.
            matchSchedule.teams?.let {
                var i: Int = 0
                mTeamIcons.forEach { view ->
                    if (i < it.size) {
                        GLImageLoader.build(mBinding.root).displayImage(it[i].icon).into(view)
                        view.visibility = View.VISIBLE
                    } else {
                        view.visibility = View.GONE
                    }
                    i++
                }
            } ?: run {
                mTeamIcons.forEach { view ->
                    view.visibility = View.GONE
                }
            }
            // Only the first button is used. Null and empty lists both clear mOperateButton, so
            // later card taps fall back to the match web page.
            matchSchedule.buttons?.let {
                if (it.isNotEmpty()) {
                    val matchButton = it[0]
                    mOperateButton = matchButton
                    setMatchButton(matchButton)
                } else {
                    scheduleButtonsNull()
                }
            } ?: run {
                scheduleButtonsNull()
            }

            // The card shares goToLinkClickListener with live and ended buttons; the listener
            // tells them apart by the clicked view.
            mBinding.root.setOnClickListener(goToLinkClickListener)
        }

        /**
         * INVISIBLE keeps the button's space in the row; the old click listener stays attached but
         * an invisible view gets no taps.
         */
        fun scheduleButtonsNull() {
            mOperateButton = null
            mBinding.tvButton.text = ""
            mBinding.tvButton.visibility = View.INVISIBLE
        }

        /**
         * Red text on a red-bordered background, shared by the subscribe, subscribed and ended
         * states.
         */
        fun setButtonBorderStyle() {
            mBinding.tvButton.setTextColor(ContextCompat.getColor(mBinding.tvButton.context, R.color.red_tip))
            mBinding.tvButton.setBackgroundResource(R.drawable.sh_match_button_red_border)
        }

        /**
         * Picks label, style and handler from the button type. Subscribe taps go to
         * subscribedClickListener, subscribed taps to unSubscribedClickListener, and live or ended
         * taps follow the link. Subscribe labels come from string resources, while live and ended
         * labels use the server's name.
         */
        fun setMatchButton(button: ScheduleButton) {
            when (button.scheduleButton) {
                Button.UNSUBSCRIBE -> {
                    mBinding.tvButton.text = mBinding.root.context.resources.getString(R.string.match_operate_subscribe)
                    setButtonBorderStyle()
                    mBinding.tvButton.setOnClickListener(subscribedClickListener)
                }

                Button.SUBSCRIBED -> {
                    mBinding.tvButton.text = mBinding.root.context.resources.getString(R.string.match_operate_subscribed)
                    setButtonBorderStyle()
                    mBinding.tvButton.setOnClickListener(unSubscribedClickListener)
                }

                Button.BROADCASTING -> {
                    mBinding.tvButton.text = button.name
                    mBinding.tvButton.setTextColor(ContextCompat.getColor(mBinding.tvButton.context, R.color.white))
                    mBinding.tvButton.setBackgroundResource(R.drawable.sh_match_button_red_all)
                    mBinding.tvButton.setOnClickListener(goToLinkClickListener)
                }

                Button.BROADCAST_END -> {
                    mBinding.tvButton.text = button.name
                    setButtonBorderStyle()
                    mBinding.tvButton.setOnClickListener(goToLinkClickListener)
                }

                // A button of a type the server doesn't name is not shown.
                null -> {
                    mBinding.tvButton.visibility = View.GONE
                    return
                }
            }

            // Needed because a recycled holder may have hidden the button during an earlier bind.
            mBinding.tvButton.visibility = View.VISIBLE
        }

        /**
         * A tap on tvButton is logged through buttonLog; any other view, in practice the card
         * root, through cardClickLog. Both then resolve the link the same way.
         */
        var goToLinkClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (v == mBinding.tvButton) {
                    buttonLog()
                    startButtonLinkIfNeed(true)
                } else {
                    cardClickLog()
                    startButtonLinkIfNeed(false)
                }
            }
        }

        /**
         * The target is launched as a web page only when there is a button with a non-empty
         * target. No button, a null target or an empty target all open the match web page with
         * matchId and schedule id. Exceptions from the target branch, including its empty-target
         * fallback, are printed and dropped; the two outer fallbacks are not inside the try.
         */
        fun startButtonLinkIfNeed(isButton: Boolean) {
            // 按钮没有可用的跳转目标时打开赛事网页
            mOperateButton?.let { scheduleButton ->
                scheduleButton.target?.let { target ->
                    try {
                        if (TextUtils.isEmpty(target)) {
                            mOperateSchedule?.let {
                                MatchSubjectHelper.startMatchWeb(mBinding.root.context, it.matchId, it.id)
                            }
                        } else {
                            Sdks.serviceH5Sdk.webLaunchUtil().launch(mBinding.root.context, target)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } ?: mOperateSchedule?.let {
                    MatchSubjectHelper.startMatchWeb(mBinding.root.context, it.matchId, it.id)
                }
            } ?: mOperateSchedule?.let {
                MatchSubjectHelper.startMatchWeb(mBinding.root.context, it.matchId, it.id)
            }
        }

        /**
         * Logged-out users are sent to login, and nothing is logged or requested. Otherwise the
         * tap is logged, a loading dialog is shown, and the request runs on the IO scheduler with
         * results delivered on the main thread. Both success and error dismiss the dialog. A
         * successful result flips the button to subscribed, a failed result toasts its code, and
         * an error toasts its message.
         */
        var subscribedClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mBinding.root.context))
                    return
                }
                buttonLog()
                mOperateSchedule?.let {
                    DialogMaker.showLoadingDialog(mBinding.root.context)
                    RepoHelper.getDiscoveryRepo()
                        ?.subscribeSchedule(it.id)
                        ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        ?.subscribe({ response ->
                            DialogMaker.dismissProgressDialog()
                            if (response.result.isSuccess) {
                                setSubscribeButton(true)
                                ToastUtil.showLongToast(mBinding.root.context, Util.d(""))
                            } else {
                                ToastUtil.showToast(mBinding.root.context, Util.d("") + response.result.code)
                            }
                        }) { error ->
                            DialogMaker.dismissProgressDialog()
                            ToastUtil.showToast(mBinding.root.context, Util.d("") + (error.message ?: ""))
                        }
                } ?: run {
                    // Reached when the holder has no bound schedule.
                    ToastUtil.showToast(mBinding.root.context, Util.d(""))
                }
            }
        }

        /**
         * Mirrors subscribedClickListener, calling unSubscribeSchedule and switching the button
         * back to the subscribe state on success.
         */
        var unSubscribedClickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!RepoHelper.isLogined()) {
                    Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(mBinding.root.context))
                    return
                }
                buttonLog()
                mOperateSchedule?.let {
                    DialogMaker.showLoadingDialog(mBinding.root.context)
                    RepoHelper.getDiscoveryRepo()
                        ?.unSubscribeSchedule(it.id)
                        ?.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        ?.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        ?.subscribe({ response ->
                            DialogMaker.dismissProgressDialog()
                            if (response.result.isSuccess) {
                                setSubscribeButton(false)
                                ToastUtil.showLongToast(mBinding.root.context, Util.d(""))
                            } else {
                                ToastUtil.showToast(mBinding.root.context, Util.d("") + response.result.code)
                            }
                        }) { error ->
                            DialogMaker.dismissProgressDialog()
                            ToastUtil.showToast(mBinding.root.context, Util.d("") + (error.message ?: ""))
                        }
                } ?: run {
                    ToastUtil.showToast(mBinding.root.context, Util.d(""))
                }
            }
        }

        /**
         * Writes the new type into mOperateButton, which is the same object as the first entry of
         * the schedule's buttons list, so rebinding that schedule later shows the new state. Label
         * and listener are swapped so the next tap makes the opposite request.
         */
        fun setSubscribeButton(isSubscribed: Boolean) {
            setButtonBorderStyle()
            mOperateButton?.let {
                it.scheduleButton = if (isSubscribed) {
                    Button.SUBSCRIBED
                } else {
                    Button.UNSUBSCRIBE
                }
            }
            if (isSubscribed) {
                mBinding.tvButton.text = mBinding.root.context.resources.getString(R.string.match_operate_subscribed)
                mBinding.tvButton.setOnClickListener(unSubscribedClickListener)
            } else {
                mBinding.tvButton.text = mBinding.root.context.resources.getString(R.string.match_operate_subscribe)
                mBinding.tvButton.setOnClickListener(subscribedClickListener)
            }
        }

        /**
         * Logs a card tap with stage, schedule, mode, status and the button target, which is null
         * when there is no button. Exceptions from logging or page lookup are printed so
         * navigation still follows.
         */
        fun cardClickLog() {
            try {
                mOperateSchedule?.let {
                    MatchSubjectLogHelper.clk_contest_sche_single(PageUtils.findPageId(mBinding.root.context), it.stageName, it.scheduleName, it.battleModelDesc, it.statusEnum, mOperateButton?.target)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Like cardClickLog but also passes the button type. It runs before navigation and, for
         * subscribe buttons, before the request but after the login check.
         */
        fun buttonLog() {
            try {
                mOperateSchedule?.let {
                    MatchSubjectLogHelper.clk_contest_sche_sub(
                        PageUtils.findPageId(mBinding.root.context),
                        it.stageName,
                        it.scheduleName,
                        it.battleModelDesc,
                        it.statusEnum,
                        mOperateButton?.scheduleButton,
                        mOperateButton?.target
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
