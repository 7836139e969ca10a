/*
 * Shows a bottom-sheet dialog listing prize records for one activity, fetched page by page from
 * the activity repository. onCreate sets up the window, then initView wires the list and adapter
 * before loadData requests the first page. Scrolling near the end calls loadMore for the next
 * page. Both loaders share pageNum and hasMore, and every subscription goes into one
 * CompositeDisposable that onStop disposes.
 */
package com.netease.gl.compfeed.discovery.springRedPacket

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.immerseVideo.adapter.WinRewardRecordAdapter
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceact.proto.act.immerse.ActWinRewardRecordProto
import com.netease.xcrash.Util

import io.reactivex.disposables.CompositeDisposable

class DialogRedPacketRewardRecord(context: Context, val actId: String, val configText: String)
    :SafeAppCompatDialog(context, R.style.GlDialog) {

    private var winRewardRecordAdapter : WinActRewardRecordAdapter? = null
    private val compositeDisposable = CompositeDisposable()

    /**
     * Index of the next page to request, starting at 0; each successful response carrying a list
     * advances it by one.
     */
    private var pageNum = 0
    /**
     * Set false when a page returns fewer than RECORD_PAGE_SIZE records, which stops the scroll
     * listener from calling loadMore.
     */
    private var hasMore = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        val window = window;
        window?.let {
            it.setWindowAnimations(R.style.bottomDialogStyle)
            it.setContentView(R.layout.dialog_win_reward_record)
            it.setGravity(Gravity.BOTTOM);
            it.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        // initView runs first so the adapter exists when loadData sets its header and its
        // callbacks deliver data.
        initView()
        loadData()
    }

    private fun initView(){
        val recycler = findViewById<RecyclerView>(R.id.recycler_view)
        val iv_close = findViewById<View>(R.id.iv_close)
        iv_close?.setOnClickListener{
            dismiss()
        }
        winRewardRecordAdapter = WinActRewardRecordAdapter()
        recycler?.layoutManager = LinearLayoutManager(context)
        // Retry re-runs loadData with the current pageNum, so after a failed load the same page is
        // requested again.
        winRewardRecordAdapter?.setRetryClickListener { loadData() }
        winRewardRecordAdapter?.setActId(actId)
        recycler?.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // Vertically centers the empty/fail placeholder in the space left below the other items
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                val position = parent.getChildAdapterPosition(view)
                val holder = parent.getChildViewHolder(view)
                if (holder is WinRewardRecordAdapter.EmptyViewHolder || holder is WinRewardRecordAdapter.FailViewHolder) {
                    if (position == (parent.adapter?.itemCount ?: 0) - 1) {
                        val layoutManager = parent.layoutManager as LinearLayoutManager
                        val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()
                        if (lastVisiblePosition>=0){
                            val lastView = (parent.layoutManager as LinearLayoutManager).findViewByPosition(lastVisiblePosition)
                            // Example: height 1000 px, last visible view bottom 400 px, and 168 dp
                            // at 3x density = 504 px give a top offset of (1000 - 400 - 504) / 2 =
                            // 48 px.
                            outRect.top = ((parent.layoutManager?.height ?: 0) - (lastView?.bottom ?: 0) - DisplayUtil.dip2px(context,168f)) / 2
                        }else{
                            // With no visible item position, the whole list height is used instead
                            // of the gap below the last view.
                            outRect.top = ((parent.layoutManager?.height ?: 0) -  DisplayUtil.dip2px(context,168f)) / 2
                        }
                    }
                }
            }
        })
        recycler?.adapter = winRewardRecordAdapter
        recycler?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
                // An empty adapter means no data has arrived yet, so no further page is requested.
                if (winRewardRecordAdapter == null || winRewardRecordAdapter?.itemCount == 0) return
                // Example: with 32 items, a last visible position of 30 or 31 meets the threshold
                // below.
                val pos = layoutManager.findLastVisibleItemPosition()
                Log.i(Util.d(""),Util.d("")  + pos + Util.d("") + layoutManager.itemCount)
                // Load the next page once the list is scrolled near its end
                if (pos >= layoutManager.itemCount-2 && hasMore) {
                    loadMore()
                }
            }
        })
    }
    @SuppressLint("CheckResult")
    private fun loadData(){
        winRewardRecordAdapter?.setHeaderText(configText)
        // If the repository is null, the chain yields null, so nothing is requested or tracked.
        val disposable = RepoHelper.getActRepo()?.getWinActPrizeRecord(actId, pageNum, RECORD_PAGE_SIZE)
            ?.compose(Rx2Schedulers.observableIoToMain<ActWinRewardRecordProto>())?.subscribe({
            if (it.result.isSuccess){
                // A successful response without a list returns early, leaving pageNum, hasMore and
                // the adapter unchanged.
                val list = it.prizeRecordList ?: return@subscribe
                winRewardRecordAdapter?.updateData(list)
                // Example: a full page of 30 keeps hasMore true, while 12 records set it false.
                pageNum++
                hasMore = list.size >= RECORD_PAGE_SIZE
            }else{
                // Both an unsuccessful result and a thrown error go to updateFail, and the
                // adapter's retry listener calls loadData again.
                winRewardRecordAdapter?.updateFail()
            }
        },{
            winRewardRecordAdapter?.updateFail()
        })
        if (disposable!=null){
            compositeDisposable.add(disposable)
        }
    }

    private fun loadMore(){
        // Sends the same request as loadData but hands the records to appendData. Failures and
        // errors leave pageNum and hasMore as they were, so a later scroll requests the same page
        // again.
        val disposable = RepoHelper.getActRepo()?.getWinActPrizeRecord(actId, pageNum, RECORD_PAGE_SIZE)
            ?.compose(Rx2Schedulers.observableIoToMain<ActWinRewardRecordProto>())?.subscribe({
            if (it.result.isSuccess){
                val list = it.prizeRecordList ?: return@subscribe
                winRewardRecordAdapter?.appendData(list)
                pageNum++
                hasMore = list.size >= RECORD_PAGE_SIZE
            }
        },{

        })
        if (disposable!=null){
            compositeDisposable.add(disposable)
        }
    }

    override fun onStop() {
        super.onStop()
        // Disposing cancels pending requests, so no callback reaches the adapter after the dialog
        // stops. A disposed CompositeDisposable also disposes anything added to it later.
        compositeDisposable.dispose()
    }

    companion object {
        /**
         * Page size sent with each request and the threshold that decides hasMore.
         */
        private const val RECORD_PAGE_SIZE = 30
    }

}
