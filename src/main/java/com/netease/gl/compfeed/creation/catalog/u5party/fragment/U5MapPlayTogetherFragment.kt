/*
 * Shows a map's best completion record and its rank list in one list, using a view model from
 * getSharedViewModel that is also handed to the adapter. onCreateView inflates the binding, then
 * initView sets up the load widget and adapter, subscribes to both results and starts loading. The
 * two queries report separately, so their observers share a counter that keeps the widget in its
 * loading state until both have reported. Only then is the adapter filled. The retry action runs
 * the same loading path again.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.creation.catalog.u5party.adapter.U5GodlikeChallengeAdapter
import com.netease.gl.compfeed.creation.catalog.u5party.viewmodel.U5MapDetailViewModel
import com.netease.gl.compfeed.databinding.FragmentU5PlayTogetherBinding
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.bean.u5map.U5CompleteRecordEntity
import com.netease.gl.servicefeed.feed.bean.u5map.U5RankInfoEntity
import java.util.concurrent.atomic.AtomicInteger

class U5MapPlayTogetherFragment(
    val mapId: String? = null
) : GLFragment() {

    /**
     * Resolved on first access rather than at construction.
     */
    private val viewModelDelegate = lazy {
        getSharedViewModel(U5MapDetailViewModel::class.java)
    }
    private val viewModel get() = viewModelDelegate.value

    /**
     * Assigned in onCreateView; initView reads it, so it must run after onCreateView.
     */
    private lateinit var binding: FragmentU5PlayTogetherBinding
    private var adapter: U5GodlikeChallengeAdapter? = null
    private var mCompleteRecord: U5CompleteRecordEntity? = null
    private var mRankList: List<U5RankInfoEntity>? = null
    /**
     * Counts result callbacks since the last reset in loadData; the adapter is filled only when
     * the count reaches exactly 2.
     */
    private val mRequestCounter = AtomicInteger()

    override fun initView() {
        super.initView()

        // Each state code gets its image and text; only states 8 and 16 get a retry action, which
        // reruns loadData.
        binding.loadWidget.apply {
            setClickable(false)
            isFocusable = false
            putImageRes(8, R.drawable.pic_defeat)
            putImageRes(4, R.drawable.pic_byebye)
            putImageRes(16, R.drawable.pic_net_error)
            putActionText(16, R.string.retry)
            putActionText(8, R.string.retry)
            putStateText(16, R.string.not_net_tip)
            putStateText(8, R.string.load_system_busy_retry)
            putStateText(4, R.string.no_data)
            setOnActionClickedListener {
                loadData()
            }
        }
        adapter = U5GodlikeChallengeAdapter(viewModel)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)

        viewModel.completeRecordLd().observe(this) {
            mCompleteRecord = it
            update()
        }

        viewModel.godRankListLd().observe(this) {
            mRankList = it
            update()
        }
        //预加载u5字体
        viewModel.loadU5Font()
        viewModel.loadFZLTYSFont()

        loadData()
    }

    private fun loadData() {
        // With a null mapId nothing is requested and the counter is not reset, so the widget stays
        // in state 2.
        binding.loadWidget.onStateChanged(2)
        mapId?.let {
            mRequestCounter.set(0)
            viewModel.queryBestCompleteRecord(it)
            viewModel.queryGodRankList(it)
        }
    }

    private fun update() {
        // Example: the record arrives (count 1, nothing happens), then the rank list (count 2, the
        // widget goes to state 1 and the adapter gets both values, either possibly null). A third
        // callback gives 3 and is ignored until loadData resets the counter. The count does not
        // check which observer fired, so two callbacks from one source also reach 2.
        if (mRequestCounter.addAndGet(1) == 2) {
            binding.loadWidget.onStateChanged(1)
            adapter?.initData(mCompleteRecord, mRankList)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_u5_play_together,
            container,
            false
        )
        return binding.root
    }
}
