/*
 * A dialog anchored to the bottom of the screen that lists prize-win records for actId and appKey
 * and lets the record being edited get new contact details. onCreate sets up the window, initView
 * builds the list around WinRewardRecordAdapter, and loadData sends the fetched records or a
 * failure state to that adapter. While registered on the event bus, a GodLikeRefreshEvent with
 * updateAddress turns JSON from the event into ContactInfo, submits it for the adapter's current
 * record and passes the returned record back to the adapter. Every Rx subscription goes into one
 * CompositeDisposable, which onStop disposes while also unregistering from the bus.
 */
package com.netease.gl.compfeed.immerseVideo

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.DialogWinRewardRecordBinding
import com.netease.gl.compfeed.feed.util.VideoToastUtil
import com.netease.gl.compfeed.immerseVideo.adapter.WinRewardRecordAdapter
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.event.GodLikeRefreshEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.ui.dialog.DialogMaker
import com.netease.gl.serviceact.bean.act.immerse.ContactInfo
import com.netease.gl.serviceact.bean.act.immerse.WinPrizeRecordEntity
import com.netease.xcrash.Util
import io.reactivex.disposables.CompositeDisposable
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class DialogWinRewardRecord(
    context: Context,
    val actId: String,
    val appKey: String,
    val configText : String?
) : SafeAppCompatDialog(context, R.style.GlDialog) {
    /**
     * Inflated with no parent and attached to the window in onCreate, which is also where it is
     * first accessed.
     */
    private val binding by lazy {
        DataBindingUtil.inflate<DialogWinRewardRecordBinding>(
            LayoutInflater.from(context),
            R.layout.dialog_win_reward_record,
            null,
            false
        )
    }

    /**
     * Holds both the list request and the update request; once disposed, RxJava disposes anything
     * added later right away.
     */
    private val compositeDisposable = CompositeDisposable()

    /**
     * Stays null until initView runs, so the safe calls on it do nothing before that.
     */
    private var winRewardRecordAdapter: WinRewardRecordAdapter? = null

    private fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }

        winRewardRecordAdapter = WinRewardRecordAdapter(appKey)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // Retry runs the whole load again, including resetting the header text.
        winRewardRecordAdapter?.retryClickListener = View.OnClickListener {
            loadData()
        } //重试
        // Pushes an empty or failure placeholder down so it sits centred in the space left, but
        // only when it is the adapter's last item.
        binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                parent.getChildViewHolder(view).apply {
                    if (this is WinRewardRecordAdapter.EmptyViewHolder
                        || this is WinRewardRecordAdapter.FailViewHolder){
                        if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                            val lastVisiPos = (parent.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                            if (lastVisiPos >= 0) {
                                val item = (parent.layoutManager as LinearLayoutManager).findViewByPosition(lastVisiPos)
                                // Example: list height 800px, last visible child's bottom at
                                // 200px, 168dp as 336px at density 2, giving top = (800 - 200 -
                                // 336) / 2 = 132px.
                                outRect.top = ((parent.layoutManager?.height?:0) - (item?.bottom?:0)-
                                        DisplayUtil.dip2px(context, 168f))/2
                            } else {
                                // With no visible item yet, the offset is measured against the
                                // full list height.
                                outRect.top = ((parent.layoutManager?.height?:0) -
                                        DisplayUtil.dip2px(context, 168f))/2
                            }
                        }
                    }
                }
            }
        })
        binding.recyclerView?.adapter = winRewardRecordAdapter
    }

    @SuppressLint("CheckResult")
    private fun loadData() {
        // Set before every request, so a retry also re-applies it.
        winRewardRecordAdapter?.headerText = configText
        RepoHelper.getActRepo()?.getWinPrizeRecord(actId, appKey)
            ?.compose(Rx2Schedulers.observableIoToMain())
            ?.subscribe({
                // On success with a null list the adapter is left as it was.
                if (it.result.isSuccess) {
                    it.prizeRecordList?.let { list -> winRewardRecordAdapter?.updateData(list) }
                } else {
                    winRewardRecordAdapter?.updateFail()
                }
            }, {
                winRewardRecordAdapter?.updateFail()
            })?.let { disposable -> compositeDisposable.add(disposable) }
    }

    /**
     * Returns the record the adapter marks as being edited, or null when there is no adapter or no
     * such record.
     */
    fun getUpdatingRecord(): WinPrizeRecordEntity? {
        return winRewardRecordAdapter?.mCurUpdatingRecord
    }

    //更新返回的记录
    fun notifyUpdateRecord(recordEntity : WinPrizeRecordEntity?){
        // A null record is ignored; a non-null one goes to the adapter's single-record updateData.
        recordEntity?.let {
            winRewardRecordAdapter?.updateData(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Back press and touches outside both close the dialog.
        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
        val window = window
        if (window != null) {
            window.setWindowAnimations(R.style.bottomDialogStyle)
            window.setContentView(binding.root)
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }
        // initView must run before loadData because loadData reads the adapter, and registration
        // comes last so events only arrive once the list exists.
        initView()
        loadData()
        EventbusUtil.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: GodLikeRefreshEvent) {
        if (event.updateAddress) {
            // Nothing happens unless a record is being edited and that record has an id.
            getUpdatingRecord()?.id?.also { recordId ->
                val contactInfo = (event.paramMap?.get(Util.d("")) as String?)?.let { jsonString ->
                    try {
                        (JsonParser().parse(jsonString) as JsonObject?)?.run {
                            // A missing field becomes an empty string, and the seventh argument is
                            // always null; JSON that is malformed or not an object throws, and the
                            // catch below turns that into null.
                            ContactInfo(
                                get(Util.d(""))?.asString ?: "",
                                get(Util.d(""))?.asString ?: "",
                                get(Util.d(""))?.asString ?: "",
                                get(Util.d(""))?.asString ?: "",
                                get(Util.d(""))?.asString ?: "", get(Util.d(""))?.asString ?: "",
                                null,
                                get(Util.d(""))?.asString ?: "",
                            )
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                        null
                    }
                }
                // If no ContactInfo could be built, no loading dialog is shown and no request is
                // made.
                if (contactInfo != null) {
                    DialogMaker.showLoadingDialog(context)
                    RepoHelper.getActRepo()?.let { actRepo ->
                        actRepo.updateWinPrizeRecord(recordId, contactInfo)
                            .compose(Rx2Schedulers.observableNewThreadToMain())
                            .subscribe({ result ->
                                DialogMaker.dismissProgressDialog()
                                // On success the returned record replaces the matching entry in
                                // the adapter.
                                if (result?.isSuccess == true) {
                                    notifyUpdateRecord(result.specific)
                                } else if (result?.isNerWorkFail == true) {
                                    VideoToastUtil.showToast(context, R.string.network_unavailable)
                                } else {
                                    // The server's message is shown only when it is non-empty;
                                    // otherwise the generic server_busy string is shown.
                                    val errorMessage = if (result?.result != null && !TextUtils.isEmpty(result.result.message)) {
                                        result.result.message
                                    } else {
                                        context.resources?.getString(R.string.server_busy)
                                    }
                                    VideoToastUtil.showToast(context, errorMessage)
                                }
                            }, {
                                // The error path also closes the loading dialog, so it cannot stay
                                // on screen after a failed request.
                                DialogMaker.dismissProgressDialog()
                                VideoToastUtil.showToast(context, R.string.server_busy)
                            }).apply {
                                compositeDisposable.add(this)
                            }
                    }
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Mirrors the setup in onCreate by cancelling pending requests and stopping event
        // delivery.
        compositeDisposable.dispose()
        EventbusUtil.unregister(this)
    }
}
