/*
 * A bottom-sheet dialog lets the user choose how long to block a user in a group, and whether to
 * block all of that user's feeds, before sending the block request. onCreate sets up the window
 * and then calls initView, which wires the clicks. Tapping a duration runs selectDuration, which
 * stores the chosen value and turns on the commit button. Commit runs blackUser, which calls the
 * feed repo and then shows a toast, closes the dialog and may post a BlockGroupFeedEvent. dismiss
 * disposes the subscription that is still pending.
 */
package com.netease.gl.compfeed.group.view

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogShieldUserBinding
import com.netease.gl.compfeed.feed.event.BlockGroupFeedEvent
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicefeed.feed.proto.group.GroupUserBlockProto
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

class DialogShiedUser(
    context: Context,
    val groupId: String,
    val uid: String,
    val feedId: String
) : SafeAppCompatDialog(context, R.style.GlDialog) {
    companion object {
        const val DURATION_NONE = 0
        const val DURATION_1_DAY = 1
        const val DURATION_3_DAY = 3
        const val DURATION_10_DAY = 10
        const val DURATION_FOREVER = -1
        var mInstance: DialogShiedUser? = null
        get() = field
        set(value) {
            field = value
        }
    }
    /**
     * Holds the blockUser subscription so that dismiss can cancel a reply that is still in flight.
     */
    val compositeDisposable = CompositeDisposable()
    /**
     * Inflated lazily with no parent, so the size comes from window.setLayout in onCreate and not
     * from the layout's root params.
     */
    private val binding: DialogShieldUserBinding by lazy {
        DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.dialog_shield_user,
            null,
            false
        )
    }
    /**
     * DURATION_NONE means nothing is picked yet, and the commit button stays disabled until
     * selectDuration changes this value.
     */
    var selectDuration = DURATION_NONE
    /**
     * Runs parallel to durationList by index: tapping index 2 (tvDuration10Day) stores
     * DURATION_10_DAY, which is 10, so the two lists must keep the same order.
     */
    val durationTypeList = listOf(
            DURATION_1_DAY,
        DURATION_3_DAY,
        DURATION_10_DAY,
        DURATION_FOREVER
    )
    var durationList : List<TextView>? = null
    /**
     * Read once in initView to choose the first icon, then flipped on each tap; it is sent to
     * blockUser and decides whether the event is posted.
     */
    var isBlackAllFeed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        val window = this.window
        // If there is no window, the dialog keeps its default placement and size.
        if (window != null) {
            window.setWindowAnimations(R.style.bottomDialogStyle)
            window.setGravity(Gravity.BOTTOM)
            // Fills the full width, with a fixed height of 317dp converted to pixels.
            window.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    DisplayUtil.dip2px(context, 317f)
            )
        }
        initView()
    }

    fun initView() {
        durationList = listOf<TextView>(
        binding.tvDuration1Day,
        binding.tvDuration3Day,
        binding.tvDuration10Day,
        binding.tvDurationForever
        )
        durationList?.apply {
            // Each listener captures its own i, so a tap reports the index of the view that was
            // tapped.
            for (i in indices) {
                this[i].setOnClickListener {
                    selectDuration(i)
                }
            }
        }
        if (isBlackAllFeed) {
            binding.ivChooseBlackAllFeed.setImageResource(R.drawable.ic_btn_choose4)
        } else {
            binding.ivChooseBlackAllFeed.setImageResource(R.drawable.ic_btn_choose1)
        }
        binding.ivChooseBlackAllFeed.setOnClickListener {
            isBlackAllFeed = !isBlackAllFeed
            binding.ivChooseBlackAllFeed.setImageResource(if (isBlackAllFeed) R.drawable.ic_btn_choose4 else R.drawable.ic_btn_choose1)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCommit.setOnClickListener {
            blackUser()
        }
        // False on first show, because selectDuration starts as DURATION_NONE.
        binding.btnCommit.isEnabled = selectDuration != DURATION_NONE
    }

    fun selectDuration(index: Int) {
        // Does nothing before initView fills durationList; index must be between 0 and 3 or the
        // list lookup throws.
        durationList?.apply {
            // Clears every view first, so exactly one duration shows as selected.
            for (view in this) {
                view.isSelected = false
            }
            this[index].isSelected = true
            selectDuration = durationTypeList[index]
            binding.btnCommit.isEnabled = true
        }
    }

    fun blackUser() {
        // If the repo or its result is null, no request is sent and nothing is added to
        // compositeDisposable.
        RepoHelper.getFeedRepo()?.blockUser(isBlackAllFeed, selectDuration, groupId, uid)?.compose(
                Rx2Schedulers.observableIoToMain())?.subscribe(
                { res: GroupUserBlockProto ->
                    if (res.result.isSuccess) {
                        ToastUtil.showToast(context, context.getString(R.string.op_ok))
                        dismiss()
                        // The event is posted only for an all-feeds block that has a non-empty
                        // feedId.
                        if (isBlackAllFeed && !TextUtils.isEmpty(feedId)) {
                            EventbusUtil.post(
                                    BlockGroupFeedEvent(feedId)
                            )
                        }
                    } else {
                        if (!TextUtils.isEmpty(res.result.message)) {
                            ToastUtil.showToast(context, res.result.message)
                        } else {
                            ToastUtil.showToast(context, Util.d(""))
                        }
                        // The dialog also closes when the server reports failure, while a stream
                        // error is only printed and the dialog stays open.
                        dismiss()
                    }
                },
                { e: Throwable ->
                    e.printStackTrace()
                }
            )?.let { compositeDisposable.add(it) }
    }

    override fun dismiss() {
        super.dismiss()
        // Runs after super.dismiss, so a reply that has not arrived yet is dropped and does not
        // toast on a closed dialog.
        if (!compositeDisposable.isDisposed) {
            compositeDisposable.dispose()
        }
    }
}
