/*
 * Lets the user pick teams from a list and start a team-member import through a view model shared
 * with the host. Subclasses supply the list view, the action text and the load widget. initView
 * attaches the adapter, whose selection callback enables or disables the action text. syncNow
 * checks the daily and per-sync limits, then shows either a confirm dialog, whose right button
 * starts the import, or the limit dialog. The import result comes back through LiveData observed
 * from onActivityCreated; it resets the load widget, then finishes the activity, shows the limit
 * dialog or shows an error toast.
 */
package com.netease.gl.business.teammember.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.business.chatroom.utils.ChatRoomLogHelper
import com.netease.gl.business.teammanage.adapter.MyManageTeamAdapter
import com.netease.gl.business.teammember.viewmodel.TeamMigrationViewModel
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.im.R
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

abstract class TeamMigrationFragment: GLFragment() {

    var hostCallback: TeamMigrationCallback? = null

    /**
     * Lazy, so the shared view model is looked up on first use rather than when the fragment is
     * constructed.
     */
    private val mViewModelDelegate = lazy {getSharedViewModel(TeamMigrationViewModel::class.java)}
    val mViewModel: TeamMigrationViewModel by mViewModelDelegate

    abstract val teamList: RecyclerView

    abstract val migrationText: TextView

    abstract val loadWidget: ListItemLoadWidget

    /**
     * Lazy because isSearchPage is open: calling it during construction would run a subclass
     * override before that subclass is initialised.
     */
    private val mAdapterDelegate = lazy { MyManageTeamAdapter(isSearchPage()) }

    val mAdapter: MyManageTeamAdapter by mAdapterDelegate

    override fun initView() {
        super.initView()
        teamList.run {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(context)
        }

        // Selection changes are routed through the open onSelectTeamChanged, so subclasses can
        // react while keeping the default text update.
        mAdapter.teamSelectChangedCallback = ::onSelectTeamChanged
    }

    open fun isSearchPage(): Boolean {
        return false
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it has to be registered after the view
        // exists, which is the case by this callback.
        subscribeToViewModel()
    }

    private fun requestSyncTeamMember() {
        // Puts the widget in the state that the import observer later replaces with 1 when any
        // result arrives.
        loadWidget.onStateChanged(2)
        mViewModel.importTeamMember()
    }

    open fun subscribeToViewModel() {
        mViewModel.importTeamStateLd.observe(viewLifecycleOwner) {
            // Every result is logged, including null ones and ones that arrive while the fragment
            // is hidden.
            ChatRoomLogHelper.result_chat_room_group(PageUtils.findPageId(this), mViewModel.chatroomId, it, mViewModel.getTeamIds())
            loadWidget.onStateChanged(1)
            // When the fragment is hidden, the result is only logged and the widget reset; no
            // toast or dialog appears.
            if (isFragmentVisible) {
                if (it != null && it.isSuccess) {
                    ToastUtil.makeToast(context, Util.d("")).show()

                    finishActivity()
                } else if (it != null && it.code == 840) {
                    // the server refused because today's operation limit is reached
                    showTodayOperationLimitDialog()
                } else {
                    // A null result gives an empty message, so it falls through to the
                    // network-dependent toast below.
                    val msg = it?.message ?: ""
                    if (msg.isNotBlank()) {
                        ToastUtil.makeToast(context, msg).show()
                        // A server message takes priority over the generic toasts below.
                        return@observe
                    }

                    if (NetworkUtil.isNetAvailable(activity)) {
                        ToastUtil.makeToast(context, Util.d("")).show()
                    } else {
                        ToastUtil.makeToast(context, Util.d("")).show()
                    }
                }
            }
        }
    }

    open fun onSelectTeamChanged(listCount: Int) {
        setMigrationText(listCount)
    }

    @SuppressLint("")
    private fun setMigrationText(count: Int) {
        val text = migrationText
        // A count of zero or less disables the text, so it cannot be tapped.
        if (count > 0) {
            text.isEnabled = true
            text.isClickable = true

            // The selected count is appended to the label, so with 3 teams the count 3 appears
            // after it.
            text.text = Util.d("") + count + ""
        } else {
            text.isEnabled = false
            text.isClickable = false
            text.text = Util.d("")
        }
    }

    private fun showTodayOperationLimitDialog() {
        val dialog = CommonDialog(requireContext())
        dialog.run {
            setTitle(Util.d(""))
            setContent(Util.d(""))
            setRightTextColor(R.color.color_4C97F0)
            setRightAction(Util.d("")) {
                dialog.dismiss()
            }
        }

        dialog.show()
    }

    private fun showConfirmDialog() {
        val dialog = CommonDialog(requireContext())
        dialog.run {
            setTitle(Util.d(""))
            setLeftTextColor(R.color.color_A3A0AC)
            setRightTextColor(R.color.color_4C97F0)

            setLeftAction(Util.d("")) { dismiss() }
            setRightAction(Util.d("")) {
                // The import starts only from this confirm button, never directly from syncNow.
                requestSyncTeamMember()
                dismiss()
            }

            val content = SpannableStringBuilder(Util.d(""))
            // Lengths are taken before and after each append, so each span covers exactly the
            // appended segment.
            val capacityStart = content.length
            content.append(Util.d(""))
            val capacityEnd = content.length
            content.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_EC4747)), capacityStart, capacityEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            content.append(Util.d(""))

            val careStart = content.length

            content.append(Util.d(""))
            val careEnd = content.length
            // 12sp is converted to pixels, because AbsoluteSizeSpan given a single int reads it as
            // pixels.
            content.setSpan(AbsoluteSizeSpan(DisplayUtil.sp2px(requireContext(), 12f).toInt()), careStart, careEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            content.setSpan(ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.color_A3A0AC)), careStart, careEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

            setContent(content)
        }

        dialog.show()
    }

    fun syncNow() {
        val selectCount = mViewModel.getSelectCount()

        // at most 3 syncs a day and 10 selected teams per sync
        if (mViewModel.getTodaySyncCount() + 1 <= 3 && selectCount <= 10) {
            // With 2 syncs already done today and 10 teams selected, 2+1<=3 and 10<=10, so the
            // confirm dialog shows; a third sync already done or 11 teams selected goes to the
            // limit dialog.
            showConfirmDialog()
        } else {
            // Both the daily and the per-sync limit show this same dialog.
            showTodayOperationLimitDialog()
        }
    }
}
