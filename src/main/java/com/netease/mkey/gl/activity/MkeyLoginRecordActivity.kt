/*
 * Shows a two-column list of login records for the selected game, loaded page by page through the
 * view model, and offers a toggle that switches how accounts are displayed. onCreate reads the
 * supported game list from the intent, builds the views and the notify LiveData, registers the
 * result observer and only then fires the first query, because the observer relies on mBinding and
 * mAutoLoadMore. Refresh and load-more requests go through MkeyLoginRecordRefreshable, which calls
 * back into the activity and returns mNotifyRefresh or mNotifyAutoLoadMore. The observer posts to
 * one of these when an answer arrives. Picking another game in the header stores it in ekeyDb,
 * clears the list and reloads.
 */
package com.netease.mkey.gl.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.mkey.entity.MkeyItem
import com.netease.gl.mkey.entity.MkeyLoginRecord
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.widget.refresh.AutoLoadMore
import com.netease.gl.service.base.widget.refresh.GLRefreshableLD
import com.netease.mkey.MkeyManager
import com.netease.mkey.R
import com.netease.mkey.databinding.ActivityMkeyLoginRecordBinding
import com.netease.mkey.gl.GlMkeyHelper
import com.netease.mkey.gl.adapter.MkeyFootEntity
import com.netease.mkey.gl.adapter.MkeyLoginRecordAdapter
import com.netease.mkey.gl.adapter.holder.MkeyLoadItem
import com.netease.mkey.gl.adapter.holder.MkeyTip
import com.netease.mkey.gl.event.SelectedGameChangeEvent
import com.netease.mkey.viewmodel.MkeyLoginRecordViewModel
import com.netease.mkey.widget.MkeyGameHeaderView
import com.netease.mkey.widget.SingleBottomSheetDialog
import com.netease.ps.widget.ViewUtils
import tracking.ViewClickTracker

class MkeyLoginRecordActivity : GLActivity() {

    private lateinit var mBinding: ActivityMkeyLoginRecordBinding

    /**
     * Nullable adapter; the span lookup and item decoration fall back to full-width values while
     * it is null.
     */
    internal var mAdapter: MkeyLoginRecordAdapter? = null
    internal lateinit var mAutoLoadMore: AutoLoadMore

    /**
     * Pids that may appear in the game switch sheet; when it is null, the contains check never
     * equals true and the sheet is empty.
     */
    internal var mSupportGameList : ArrayList<String>? = null

    private val mViewModel: MkeyLoginRecordViewModel by lazy {
        getViewModel(MkeyLoginRecordViewModel::class.java)
    }
    private val refreshable: GLRefreshableLD by lazy {
        MkeyLoginRecordRefreshable(this)
    }

    /**
     * Returned to the refresh layout by the refreshable; the result observer posts true to the one
     * matching the query type once data or an error comes back.
     */
    internal var mNotifyAutoLoadMore: MutableLiveData<Boolean>? = null
    internal var mNotifyRefresh: MutableLiveData<Boolean>? = null

    /**
     * Current toggle state, flipped only when the adapter holds at least one login record.
     */
    private var isShowPlainText = false
    /**
     * When true, the next toggle requests one layout of the RecyclerView and clears the flag.
     */
    internal var isRecyclerViewNeedRequestLayout = false

    companion object {
        private const val EXTRA_SUPPORT_GAME_LIST = "supportGameList"

        @JvmStatic
        fun start(context: Context, gameList: ArrayList<String>?) {
            val intent = Intent(context, MkeyLoginRecordActivity::class.java)
            intent.putStringArrayListExtra(EXTRA_SUPPORT_GAME_LIST, gameList)
            context.startActivity(intent)
        }
    }

    /**
     * Page info starts with plaintext "0", the same value written when the toggle is off.
     */
    override fun buildPageInfo(): PageViewInfo {
        val param = MkeyLoginRecordParam()
        param.setAccountPlaintext("0")
        return PageViewInfo(param)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseExtra()
        initView()
        subscribeToViewModel()
        initData()
    }

    private fun parseExtra() {
        mSupportGameList = intent?.getStringArrayListExtra(EXTRA_SUPPORT_GAME_LIST)
    }

    fun initView() {
        mNotifyAutoLoadMore = MutableLiveData()
        mNotifyRefresh = MutableLiveData()
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_mkey_login_record)
        mBinding.ivBack.setOnClickListener(object: ViewUtils.OnUnShiveringClickListener() {
           override fun onUnShiveringClick(v: View?) {
               onBackPressed()
           }
        })

        // Refresh stays enabled while pulling is disabled, and the refreshable is attached so the
        // layout can still call its refresh().
        mBinding.refreshLayout.setRefreshEnabled(true)
        mBinding.refreshLayout.disablePull()
        mBinding.refreshLayout.attachRefresh(this, refreshable)

        val manager = GridLayoutManager(this, 2)
        manager.spanSizeLookup = object: GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                // A span size of 2 fills a whole row of this 2-column grid, which is also the
                // fallback before the adapter exists.
                return mAdapter?.getSpanSize(position) ?: 2
            }
        }
        mBinding.recyclerView.layoutManager = manager
        mBinding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect,
                view: View,
                parent: RecyclerView,
                state: RecyclerView.State
            ) {
                // Load items get only a 15dp top gap, and tip and footer items get 9dp above and
                // 24dp below, all with no side offsets. Every other item takes 15dp spacing from a
                // 2-column GridSpacingItemDecoration.
                val position = parent.getChildAdapterPosition(view)
                val data = mAdapter?.getData(position)
                if (data is MkeyLoadItem){
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = DisplayUtil.dip2px(this@MkeyLoginRecordActivity,15f)
                    outRect.bottom = 0
                } else if (data is MkeyTip || data is MkeyFootEntity) {
                    outRect.left = 0
                    outRect.right = 0
                    outRect.top = DisplayUtil.dip2px(this@MkeyLoginRecordActivity, 9f)
                    outRect.bottom = DisplayUtil.dip2px(this@MkeyLoginRecordActivity, 24f)
                } else {
                    // A new spacing decoration is built on every offset call rather than kept in a
                    // field.
                    val itemDecoration = GridSpacingItemDecoration(
                        2,
                        DisplayUtil.dip2px(this@MkeyLoginRecordActivity, 15f),
                        true
                    )
                    itemDecoration.getItemOffsets(outRect, view, parent, state)
                }
            }
        })

        mAdapter = MkeyLoginRecordAdapter(object : OnItemClickListener<MkeyItem> {
            override fun onClick(view: View, pos: Int, data: MkeyItem) {
                // Only load items in state 8 or 16 react, and those are the two states the failure
                // branch of the observer sets. A click sets status 2 and reruns a refresh query.
                if (data is MkeyLoadItem) {
                    when(data.state) {
                        8, 16 -> {
                            mAdapter?.updateLoadStatus(2)
                            mViewModel.queryData(this@MkeyLoginRecordActivity, true)
                        }
                        else -> {
                        }
                    }
                }
            }

            override fun onLongClick(v: View, pos: Int, data: MkeyItem): Boolean {
                return false
            }
        })
        mBinding.recyclerView.adapter = mAdapter
        mAutoLoadMore =
            AutoLoadMore(mBinding.recyclerView).apply {
                // Skipping the load-more check stays on until the first refresh result turns it
                // off in the observer, so load-more cannot fire before any data has loaded.
                this.setSkipLoadMoreCheck(true)
                this.setCheckLastLoadMoreTime(true)
            }

        mBinding.ivCheckShowPlainText.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            onClickShowPlainText()
        }
        mBinding.tvShowPlainText.setOnClickListener { view ->
            ViewClickTracker.trackClick(view)
            onClickShowPlainText()
        }

        mAutoLoadMore.attachLoadMore(this, refreshable)

        updateGameView()
    }

    private fun onClickShowPlainText() {
        // The click is ignored unless at least one MkeyLoginRecord is in the list. Otherwise it
        // swaps the check icon, tells the adapter the new mode, and records the mode in the page
        // info.
        if (mAdapter?.dataList?.firstOrNull { it is MkeyLoginRecord } != null) {
            val isNewShowPlain = !isShowPlainText
            if (isNewShowPlain) {
                mBinding.ivCheckShowPlainText.setImageResource(R.drawable.ic_check)
            } else {
                mBinding.ivCheckShowPlainText.setImageResource(R.drawable.ic_btn_choose1)
            }
            mAdapter?.updateAccountView(isNewShowPlain)
           if (isRecyclerViewNeedRequestLayout) {
               isRecyclerViewNeedRequestLayout = false
               mBinding.recyclerView.requestLayout()
           }
            // The stored state changes only after the adapter has been updated with the new value.
            isShowPlainText = isNewShowPlain
            updatePageInfoAccountPlaintext(isNewShowPlain)
        }
    }

    /**
     * The default appKey is read from ekeyDb on each call. The page info is updated even when no
     * configured product matches, and in that case the header becomes INVISIBLE and keeps its
     * space.
     */
    internal fun updateGameView(appKey: String = MkeyManager.instance().ekeyDb.product) {
        val configProductList = GlMkeyHelper.sInstances.gameProductConfigCache
        val configProduct = configProductList?.firstOrNull { item ->
            TextUtils.equals(item.pid, appKey)
        }
        updatePageInfoGame(appKey)
        if (configProduct == null) {
            mBinding.gameHeaderView.visibility = View.INVISIBLE
        } else {
            mBinding.gameHeaderView.mListener = object : MkeyGameHeaderView.Listener {
                override fun onClickToSwitchGame() {
                    // The sheet lists the configured products whose pid is in the supported list
                    // and marks the current appKey as selected. For example, with configs a, b, c,
                    // supported [a, c] and appKey a, it shows a (selected) and c.
                    val  sheetItemList = configProductList.filter {
                        mSupportGameList?.contains(it.pid) == true
                    }.map { item ->
                        SingleBottomSheetDialog.SheetItem(
                            item.pid,
                            item.name,
                            TextUtils.equals(item.pid, appKey)
                        )
                    }
                    val singleBottomSheetDialog =
                        SingleBottomSheetDialog(this@MkeyLoginRecordActivity, "选择游戏", sheetItemList)
                    singleBottomSheetDialog.mListener = object : SingleBottomSheetDialog.Listener {
                        override fun onItemSelected(item: SingleBottomSheetDialog.SheetItem) {
                            // A pick stores the product and posts a change event. It then hides
                            // the toggle, redraws the header, empties the adapter and reloads from
                            // the first page.
                            val selectedProduct =
                                configProductList.firstOrNull { TextUtils.equals(it.pid, item.id) }
                            if (selectedProduct != null) {
                                MkeyManager.instance().ekeyDb.product = selectedProduct.pid
                                EventbusUtil.post(SelectedGameChangeEvent(selectedProduct.pid))
                                updatePlainView(false)
                                updateGameView(selectedProduct.pid ?: "")
                                mAdapter?.updateData(null, true, true)
                                initData()
                            }
                        }
                    }
                    singleBottomSheetDialog.show()
                }

                override fun onClickToRoleOnlineState() {

                }
            }
            mBinding.gameHeaderView.show(
                configProduct.icon,
                configProduct.name,
                false,
                0
            )
        }
    }

    /**
     * Load-more asks for the next page without changing the load status. initData first sets
     * status 2 and then requests a refresh, while refreshData requests a refresh with no status
     * change.
     */
    internal fun loadMoreData() {
        mViewModel.queryData(this, false)
    }

    internal fun initData() {
        mAdapter?.updateLoadStatus(2)
        mViewModel.queryData(this, true)
    }


    internal fun refreshData() {
        mViewModel.queryData(this, true)
    }

    private fun subscribeToViewModel() {
        mViewModel.queryResultLd().observe(this) { result ->
            // Only QR code and OTP logins are listed
            val listAll = result?.dataResult?.specific?.let {
                val newList = ArrayList<MkeyLoginRecord>()
                it.forEach { item ->
                    if (TextUtils.equals(item.loginSource, "QRCODE") || TextUtils.equals(item.loginSource, "OTP")) {
                        newList += item
                    }
                }
                newList
            }
            // The flag decides which notify LiveData is posted, which ends the pending action of
            // the same kind. Any refresh result also enables the load-more check.
            val isRefresh = result.isRefresh == true
            if (isRefresh) {
                mAutoLoadMore.setSkipLoadMoreCheck(false)
                mNotifyRefresh?.postValue(true)
            } else {
                mNotifyAutoLoadMore?.postValue(true)
            }
            val dataResult = result?.dataResult
            // On success the filtered list goes to the adapter together with the refresh flag.
            // After a refresh the toggle appears only if records remain, and a load-more that
            // yields nothing shows the no-more toast.
            if (dataResult != null && dataResult.isSuccess) {
                mAdapter?.updateData(
                    listAll,
                    result.isRefresh == true
                )
                val noMoreData = listAll == null || listAll.isEmpty()
                if (isRefresh) {
                    updatePlainView(listAll != null && listAll.isNotEmpty())
                } else {
                    if (noMoreData) {
                        ToastUtil.showToast(this, R.string.list_load_footer_no_more)
                    }
                }
                // Both branches mark the end when the filtered page is empty, so a page whose
                // records were all filtered out also stops further loading.
                if (listAll != null && listAll.isNotEmpty()) {
                    mAutoLoadMore.setTouchEnd(noMoreData)
                } else {
                    mAutoLoadMore.setTouchEnd(noMoreData)
                }
            } else {
                // On failure, a load-more resets the footer and shows only a toast. A refresh
                // hides the toggle and shows status 8 with the server message (or server_busy)
                // when online, or status 16 when offline.
                if (!isRefresh) {
                    mAdapter?.resetFooterView()
                }
                if (NetworkUtil.isNetAvailable(this@MkeyLoginRecordActivity)) {
                    val msg = dataResult?.result?.message ?: getString(R.string.server_busy)
                    if (isRefresh) {
                        updatePlainView(false)
                        mAdapter?.updateLoadStatus(8, msg)
                    } else {
                        ToastUtil.showToast(this, msg)
                    }
                } else {
                    if (isRefresh) {
                        updatePlainView(false)
                        mAdapter?.updateLoadStatus(16)
                    } else {
                        ToastUtil.showToast(this, R.string.net_error)
                    }
                }
            }
        }
    }

    /**
     * Label and check icon are shown or removed together; GONE frees their layout space.
     */
    internal fun updatePlainView(isShowPlain: Boolean) {
        if (isShowPlain) {
            mBinding.tvShowPlainText.visibility = View.VISIBLE
            mBinding.ivCheckShowPlainText.visibility = View.VISIBLE
        } else {
            mBinding.ivCheckShowPlainText.visibility = View.GONE
            mBinding.tvShowPlainText.visibility = View.GONE
        }
    }

    private fun updatePageInfoGame(appKey: String) {
        val param = singlePageInfo.param
        // If the page param is not a MkeyLoginRecordParam, nothing is recorded.
        val loginRecordParam = param as? MkeyLoginRecordParam
        loginRecordParam?.apply {
            this.setAppKey(appKey)
        }
    }

    private fun updatePageInfoAccountPlaintext(isPlain: Boolean?) {
        val param = singlePageInfo.param
        val loginRecordParam = param as? MkeyLoginRecordParam
        loginRecordParam?.apply {
            // Only an explicit true writes "1"; false or null writes "0".
            if (isPlain == true) {
                this.setAccountPlaintext("1")
            } else {
                this.setAccountPlaintext("0")
            }
        }
    }
}

/** Pull-to-refresh and load-more of the login records: the next query, answered through the activity's notify data. */
private class MkeyLoginRecordRefreshable(private val activity: MkeyLoginRecordActivity) : GLRefreshableLD() {
    /**
     * Starts a refresh query and hands back mNotifyRefresh, which the result observer posts to
     * when the answer arrives.
     */
    override fun refresh(): LiveData<*>? {
        activity.refreshData()
        return activity.mNotifyRefresh
    }

    /**
     * Starts a next-page query and hands back mNotifyAutoLoadMore, which the observer posts to for
     * non-refresh results.
     */
    override fun loadMore(): LiveData<*>? {
        activity.loadMoreData()
        return activity.mNotifyAutoLoadMore
    }
}
