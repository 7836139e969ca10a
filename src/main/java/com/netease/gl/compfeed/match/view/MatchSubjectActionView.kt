/*
 * Shows one status button for a match schedule and switches it between a live, a replay and a
 * calendar-subscribe look based on the schedule's status. Callers bind through initData, which
 * picks one state method. Each state method sets the button's background, text colour, text and
 * click listener, or hides the whole view when the data it needs is missing. The subscribe path
 * checks calendar permissions, then runs an RxJava chain that resolves a link, writes the calendar
 * entry off the main thread and, on success, redraws the subscribed look and calls the
 * onSubscribed hook. Two disposables track pending live-room and calendar work and are released on
 * detach.
 */
package com.netease.gl.compfeed.match.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import io.reactivex.Observable

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemMatchSubjectActionBinding
import com.netease.gl.compfeed.match.MatchSubjectHelper
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.bean.match.ContestScheduleInfo
import com.netease.permission.GLPermissionManager
import com.netease.permission.PermissionConfig
import com.netease.permission.SimpleResultCall
import com.netease.permission.util.GLPermissionUtils
import com.netease.xcrash.Util

import io.reactivex.disposables.Disposable

import java.net.URLEncoder

import kotlin.Pair

import com.netease.gl.glbase.ui.util.DisplayUtil

/**
 * Open so subclasses can react through onSubscribed and recolour the live button through
 * setLiveColor.
 */
open class MatchSubjectActionView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defAttr: Int = 0
) : FrameLayout(context, attributeSet, defAttr) {
    /**
     * Replaced on every initData call, so a recycled view never keeps the previous item's
     * callback; state click listeners invoke it after starting their own action.
     */
    private var onClick: ((ContestScheduleInfo, String) -> Unit)? = null
    /**
     * Inflated with attachToParent true, so the layout joins this FrameLayout the first time a
     * state method touches mBinding; a view that only ever goes invisible never inflates it.
     */
    private val mBinding by lazy {
        ItemMatchSubjectActionBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }
    private var enterRoomDisposable: Disposable? = null
    private var addCalendarDisposable: Disposable? = null
    /**
     * Pixel sizes for the 10dp corner radius and 1dp stroke shared by all three button drawables.
     */
    private val dp10 by lazy { DisplayUtil.dp2px(context, 10f) }
    private val dp1 by lazy { DisplayUtil.dp2px(context, 1f) }

    /**
     * The three drawables are built once per view and reused across rebinds, so any change made to
     * one instance shows up wherever that style is applied again.
     */
    private val subscribeStyle by lazy {
        buildBorderDrawable(ContextCompat.getColor(context, R.color.gl_color_text_FA4A4A))
    }

    private val subscribedStyle by lazy {
        buildBorderDrawable(ContextCompat.getColor(context, R.color.gl_color_text_ADB0C0))
    }

    private val liveStyle by lazy {
        buildFillStyle(ContextCompat.getColor(context, R.color.gl_color_text_FA4A4A))
    }

    init {
        initView()
    }

    /**
     * Outlined rounded rectangle with no fill: a 1dp stroke in strokeColor and 10dp corners.
     */
    private fun buildBorderDrawable(strokeColor: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp10.toFloat()
            setStroke(dp1, strokeColor)
        }
    }

    /**
     * Same rounded rectangle as buildBorderDrawable, but solid-filled and without a stroke.
     */
    private fun buildFillStyle(color: Int): Drawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.RECTANGLE
            cornerRadius = dp10.toFloat()
            setColor(color)
        }
    }

    private fun initView() {

    }

    fun initData(
        competitionId: String?,
        scheduleInfo: ContestScheduleInfo?,
        onClick: ((ContestScheduleInfo, String) -> Unit)?,
    ) {
        this.onClick = onClick
        val status = scheduleInfo?.scheduleStatus
        // Branches are tested in order with equals; the first match draws its state and returns,
        // skipping the hide below.
        when (status) {
            Util.d("") -> {
                onLiveState(scheduleInfo!!)
                return
            }

            Util.d("") -> {
                onLookBackState(scheduleInfo!!)
                return
            }

            Util.d("") -> {
                onSubscribeState(competitionId, scheduleInfo!!)
                return
            }
        }

        // Unknown or missing status: hide the action
        visibility = View.INVISIBLE
    }

    private fun onSubscribeState(
        competitionId: String?,
        scheduleInfo: ContestScheduleInfo,
    ) {
        visibility = View.VISIBLE
        // Whether the entry is already in the calendar picks the look: a grey outline when it is,
        // and a red outline with a tap-to-add listener when it is not.
        if (MatchSubjectHelper.isAddedCalendar(context, competitionId, scheduleInfo)) {
            mBinding.tvStatus.background = subscribedStyle
            mBinding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.gl_color_text_ADB0C0
                )
            )
            mBinding.tvStatus.text = Util.d("")
            mBinding.tvStatus.setOnClickListener {

            }
        } else {
            mBinding.tvStatus.background = subscribeStyle
            mBinding.tvStatus.setTextColor(
                ContextCompat.getColor(
                    context,
                    R.color.color_FA4A4A
                )
            )
            mBinding.tvStatus.text = Util.d("")
            mBinding.tvStatus.setOnClickListener {
                // checkAddCalendar only starts the permission request or the Rx chain, so onClick
                // below fires before the calendar write has finished or even been allowed.
                checkAddCalendar(competitionId, scheduleInfo)
                onClick?.invoke(scheduleInfo, Util.d(""))
            }
        }

    }

    private fun checkAddCalendar(
        competitionId: String?,
        scheduleInfo: ContestScheduleInfo
    ) {
        // The two permissions are checked and requested together. Denial does nothing, so the
        // button stays in its subscribe look, and a null inject result drops the tap silently.
        val firstPermission = Util.d("")
        val secondPermission = Util.d("")
        val isWritePermissionGranted =
            GLPermissionUtils.check(context, *arrayOf(firstPermission, secondPermission))
        if (isWritePermissionGranted) {
            addCalendar(competitionId, scheduleInfo)
        } else {
            val permissions =
                GLPermissionManager.get().inject(context) ?: return
            permissions.request(
                object : SimpleResultCall() {
                    override fun granted() {
                        addCalendar(competitionId, scheduleInfo)
                    }

                    override fun denied(never: Boolean) {
                    }
                },
                PermissionConfig.Builder()
                    .addPermission(arrayOf(firstPermission, secondPermission))
                    .build()
            )
        }
    }

    private fun addCalendar(
        competitionId: String?,
        scheduleInfo: ContestScheduleInfo,
    ) {
        // Cancels any earlier write still in flight, so repeated taps don't add two entries and
        // only the latest result updates the button.
        addCalendarDisposable?.dispose()
        addCalendarDisposable =
            Rx2Creator.createObservable {
                // Either value is null when the schedule has no liveData, and that null falls
                // through to the competitionId fallback below.
                Pair(
                    scheduleInfo.liveData?.liveType,
                    scheduleInfo.liveData?.liveVal
                )
            }.flatMap { (liveType, liveVal) ->
                // Resolve the link that goes into the calendar event
                if (liveType == Util.d("")) {
                    Observable.just(getUlink("${MatchSubjectHelper.getCCHost()}${liveVal}"))
                } else if (liveType == Util.d("")) {
                    RepoHelper.getCCRepo()?.exchangeLiveRoomRx(liveVal)?.map {
                        if (it.isSuccess) {
                            // For example, a host of "h/", roomId "12" and channelId "3" give
                            // "h/12/3/", which getUlink then URL-encodes behind its prefix; a
                            // failed exchange uses the competitionId link instead.
                            getUlink("${MatchSubjectHelper.getCCHost()}${it.specific!!.roomId ?: ""}/${it.specific!!.channelId ?: ""}/")
                        } else {
                            "${Util.d("")}${competitionId}"
                        }
                    }
                } else {
                    Observable.just("${Util.d("")}${competitionId}")
                }
            }.map {
                // The Boolean that addMatchSchedule returns is what the subscriber receives.
                MatchSubjectHelper.addMatchSchedule(
                    context,
                    competitionId,
                    scheduleInfo,
                    it
                )
            }
                .compose(Rx2Schedulers.observableIoToMain())
                .subscribe({
                    // A false result changes nothing, and errors are swallowed by the empty error
                    // lambda. On success the button is redrawn through onSubscribeState and then
                    // the hook runs.
                    if (it) {
                        ToastUtil.showToast(
                            context,
                            Util.d("")
                        )
                        onSubscribeState(competitionId, scheduleInfo)
                        onSubscribed(competitionId, scheduleInfo)
                    }
                }, { })
    }

    /** Called once the schedule has been added to the calendar. */
    protected open fun onSubscribed(competitionId: String?, scheduleInfo: ContestScheduleInfo) {
    }

    /** Fills the live-state button with the given colour. */
    protected fun setLiveColor(color: Int) {
        (liveStyle as GradientDrawable).setColor(color)
    }

    /**
     * URL-encoding the whole url escapes its colons and slashes, so it travels as a single value
     * after the prefix.
     */
    private fun getUlink(url: String): String {
        return "${Util.d("")}${encodeUrl(url)}"
    }

    private fun encodeUrl(url: String?): String? {
        return if (url.isNullOrEmpty()) {
            null
        } else {
            URLEncoder.encode(url, Util.d(""))
        }
    }

    /**
     * Replay needs an outcome with a non-empty playbackUrl; tapping opens that URL through the H5
     * web launcher, using the same red outline as the subscribe state.
     */
    private fun onLookBackState(scheduleInfo: ContestScheduleInfo) {
        if (scheduleInfo.outcome == null || scheduleInfo.outcome?.playbackUrl.isNullOrEmpty()) {
            visibility = View.INVISIBLE
            return
        }

        visibility = View.VISIBLE
        mBinding.tvStatus.background = subscribeStyle
        mBinding.tvStatus.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.color_FA4A4A
            )
        )
        mBinding.tvStatus.text = Util.d("")
        mBinding.tvStatus.setOnClickListener {
            Sdks.serviceH5Sdk.webLaunchUtil()
                .launch(context, scheduleInfo.outcome?.playbackUrl)
            onClick?.invoke(scheduleInfo, Util.d(""))
        }

    }

    /**
     * Live needs liveData.isValid(), and the button is drawn solid with white text. Each tap
     * disposes the earlier enter-room subscription before starting a new one, so only one is ever
     * pending.
     */
    private fun onLiveState(scheduleInfo: ContestScheduleInfo) {
        val liveData = scheduleInfo.liveData
        if (liveData?.isValid() == true) {
            visibility = View.VISIBLE
            mBinding.tvStatus.background = liveStyle
            mBinding.tvStatus.setTextColor(ContextCompat.getColor(context, R.color.white))
            mBinding.tvStatus.text = Util.d("")
            mBinding.tvStatus.setOnClickListener {
                enterRoomDisposable?.dispose()
                enterRoomDisposable = MatchSubjectHelper.enterCCLiveRoom(
                    context,
                    liveData,
                    Util.d("")
                )
                onClick?.invoke(scheduleInfo, Util.d(""))
            }
        } else {
            visibility = View.INVISIBLE
        }
    }

    /**
     * Disposing both chains stops results from arriving after the view leaves the window. Nulling
     * them keeps later dispose calls from repeating work on finished subscriptions.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        enterRoomDisposable?.dispose()
        enterRoomDisposable = null
        addCalendarDisposable?.dispose()
        addCalendarDisposable = null
    }
}
