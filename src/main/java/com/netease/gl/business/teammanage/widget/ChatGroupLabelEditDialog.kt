/*
 * Shows a bottom dialog where the user picks labels for the group identified by id. It loads the
 * selectable labels from the chat-ext repository into a four-column grid, preselects tagList, and
 * keeps a hint in step with the selection count. On commit it sends the adapter's selected list
 * back and logs it. Both repository calls do their work on the IO scheduler and deliver results on
 * the main thread. If the repository is null, the call is skipped with no feedback.
 */
package com.netease.gl.business.teammanage.widget

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import com.netease.gl.business.teammanage.adapter.TeamInterestTagAdapter
import com.netease.gl.common.log.TeamInfoLogHelper
import com.netease.gl.coreim.chat.team.model.InterestTagEntity
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.im.R
import com.netease.gl.im.databinding.DialogChatGroupLabelEditBinding
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.xcrash.Util

/**
 * tagList holds the labels already bound to the group; it is only used to preselect items in the
 * adapter.
 */
class ChatGroupLabelEditDialog(context: Context?, val id: String, val tagList: List<InterestTagEntity>?) :
    SafeAppCompatDialog(context, R.style.group_share_dialog_style) {

    private val adapter by lazy { TeamInterestTagAdapter() }

    /**
     * Inflated with no parent and not attached, so the root gets its size from the window layout
     * set in onCreate.
     */
    private val binding: DialogChatGroupLabelEditBinding by lazy {
        DataBindingUtil.inflate<DialogChatGroupLabelEditBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_chat_group_label_edit,
            null,
            false
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setContentView(binding.root)
        window?.let {
            it.setWindowAnimations(R.style.bottomDialogStyle)
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the dialog spans the full width, its
            // height fits the content, and it sits at the bottom.
            it.setLayout(-1, -2)
            it.setGravity(Gravity.BOTTOM)
        }
        setCancelable(true)
        // initView runs before initData so the adapter, its listener and the load-state resources
        // exist before any result can arrive.
        initView()
        initData()
        super.onCreate(savedInstanceState)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun initData() {
        // If getChatExtRepo returns null, the ?. chain skips the request, and the grid stays empty
        // with no load state shown.
        RepoHelper.getChatExtRepo()?.loadChatGroupLabelList(id)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribeWith(object : io.reactivex.observers.DisposableObserver<List<InterestTagEntity>>() {

                override fun onComplete() {}

                // Load widget state 8 is shown when loading fails
                override fun onError(e: Throwable) {
                    binding.loadWidget.onStateChanged(8)
                }


                // Load widget state 4 is shown when there are no labels
                override fun onNext(data: List<InterestTagEntity>) {
                    if (data.isEmpty()) {
                        binding.loadWidget.onStateChanged(4)
                    } else {
                        // The whole list is replaced, so a full refresh is used instead of
                        // item-level notifications.
                        adapter.setData(data)
                        adapter.notifyDataSetChanged()
                    }
                }
            })
    }

    private fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.btnCommit.setOnClickListener {
            doCommit()
        }

        // The span count of 4 here must match the first argument of the spacing decoration, or the
        // gaps will not line up with the columns.
        binding.recyclerView.layoutManager = GridLayoutManager(context, 4)
        binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(4, com.netease.gl.glbase.ui.util.DisplayUtil.dp2px(context, 8f), false))
        binding.recyclerView.adapter = adapter

        // Updates the hint with how many of the three labels are still selectable
        adapter.selectedChangeListener = {
            when {
                // Zero selections and three or more each get a fixed text. Otherwise the remaining
                // count is formatted into the template; for example, 1 selected gives 3 - 1 = 2.
                it == 0 -> binding.tvDesc1.text = Util.d("")
                it >= 3 -> binding.tvDesc1.text = Util.d("")
                else -> binding.tvDesc1.text = String.format(Util.d(""), 3 - it)
            }
        }

        // The preselection is applied before the label list has loaded, so the adapter must keep
        // it until setData arrives.
        adapter.setSelected(tagList)

        // Being clickable and focusable, the load widget takes touches itself instead of letting
        // them reach the grid beneath it.
        binding.loadWidget.isClickable = true
        binding.loadWidget.isFocusable = true
        // Registers the image and text for states 8 and 4, which the load callbacks in initData
        // switch to.
        binding.loadWidget.putImageRes(8, R.drawable.ic_media_empty)
        binding.loadWidget.putImageRes(4, R.drawable.ic_media_empty)
        binding.loadWidget.putStateText(8, R.string.load_system_busy_retry)
        binding.loadWidget.putStateText(4, Util.d(""))
    }


    /**
     * The dialog closes only when the repository reports true. A false result or an error shows a
     * toast and leaves the dialog open so the user can try again.
     */
    private fun doCommit() {
        val selectedList = adapter.selectedList
        RepoHelper.getChatExtRepo()?.commitChatGroupLabel(id, selectedList)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribeWith(object : io.reactivex.observers.DisposableObserver<Boolean>() {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    ToastUtil.showToast(context, Util.d(""))
                }

                override fun onNext(success: Boolean) {
                    if (success) {
                        dismiss()
                    } else {
                        ToastUtil.showToast(context, Util.d(""))
                    }
                }
            })
        // This runs right after subscribing, so the log is written before the commit finishes and
        // whatever its outcome.
        logBindLabel()
    }

    private fun logBindLabel() {
        // The page id is looked up from the dialog's context and sent as the source of the log
        // event.
        val fromId = PageUtils.findPageId(context)
        val tagList = adapter.getLogTagList()
        TeamInfoLogHelper.bindGroupLabel(fromId, id, tagList)
    }
}
