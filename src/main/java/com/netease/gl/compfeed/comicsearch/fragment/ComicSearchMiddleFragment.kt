/*
 * Shows a search middle page whose single list combines hot words, "guess" suggestions and search
 * history, and logs item exposure for that list. onViewCreated hands placeholder results to the
 * shared view model, then builds the adapter and exposure helper, then starts observing, then
 * loads. The observers write into the adapter and exposure helper through safe calls, so they must
 * be created first. History taps are passed up to the parent container fragment.
 */
package com.netease.gl.compfeed.comicsearch.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.adapter.ComicSearchMiddleAdapter
import com.netease.gl.compfeed.comicsearch.log.ComicSearchExposureHelper
import com.netease.gl.compfeed.comicsearch.viewmodel.ComicSearchMiddleViewModel
import com.netease.gl.compfeed.comicsearch.viewmodel.ComicSearchViewModel
import com.netease.gl.compfeed.databinding.FragmentComicSearchMiddleBinding
import com.netease.gl.compfeed.feed.util.SearchHistoryHelper
import com.netease.gl.compfeed.search.log.SearchEntryPageParam
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

/**
 * 展示推荐列表和历史搜索列表
 */
class ComicSearchMiddleFragment : GLFragment() {
    companion object {
        private val TAG = ""
        private val HISTORY_SETTING_KEY = ""
        /**
         * Passed to SearchHistoryHelper as its second constructor argument.
         */
        private val HISTORY_MAX_COUNT = 15
        fun newInstance(): ComicSearchMiddleFragment {
            return ComicSearchMiddleFragment()
        }
    }

    private lateinit var mBinding: FragmentComicSearchMiddleBinding
    private val sharedViewModel: ComicSearchViewModel by lazy {
        getSharedViewModel(ComicSearchViewModel::class.java)
    }
    private val middleViewModel: ComicSearchMiddleViewModel by lazy {
        getViewModel(ComicSearchMiddleViewModel::class.java)
    }
    /**
     * Created lazily, on first access in initRecyclerView, where the same instance is handed to
     * the adapter.
     */
    private val historyHelper by lazy {
        SearchHistoryHelper(Util.d(""), HISTORY_MAX_COUNT)
    }

    private var middleAdapter: ComicSearchMiddleAdapter? = null
    /**
     * Stays null until initRecyclerView runs, so every use goes through a safe call.
     */
    var exposureHelper: ComicSearchExposureHelper? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_comic_search_middle, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set before loadData so the first placeholder result already reaches the shared view
        // model's hot words.
        middleViewModel.onPlaceholdersLoaded = {
            sharedViewModel.submitHotWords(it)
        }
        initRecyclerView()
        observeViewModel()
        loadData()
    }

    private fun initRecyclerView() {
        middleAdapter =
            ComicSearchMiddleAdapter(
                PageUtils.findPageId(this),
                historyHelper
            ).apply {
                onHistoryClick = {
                    LogUtil.d(Util.d(""), Util.d("") + it)
                    (parentFragment as? ComicSearchContainerFragment)?.onSelectedTipsOrHistory(
                        it,
                        Util.d("")
                    )
                }

                onChangeClick = {
                    middleViewModel.onChangeClick()
                }

                // When the adapter reports that no history is left, its history section is
                // replaced with an empty list.
                onHistoryEmpty = {
                    middleAdapter?.setHistoryData(emptyList())
                }
            }
        mBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = middleAdapter
        }
        exposureHelper = ComicSearchExposureHelper(mBinding.recyclerView)
    }

    private fun observeViewModel() {
        middleViewModel.apply {
            hotListData.observe(viewLifecycleOwner) {
                middleAdapter?.setHotData(it)
            }
            guessData.observe(viewLifecycleOwner) {
                // The isGuessRefresh flag decides whether the list is rebuilt with a fresh
                // exposure pass or just filled with an ordinary one.
                if (middleViewModel.isGuessRefresh) {
                    // 刷新时先清除已曝光记录，再在布局完成后重新触发曝光
                    exposureHelper?.resetExposedKeys(Util.d(""))
                    middleAdapter?.refreshGuessData(it, middleViewModel.shouldShowChangeButton())
                    // Posting waits until the RecyclerView has laid out the new items, so the
                    // exposure check sees the rows that are actually on screen.
                    mBinding.recyclerView.post {
                        exposureHelper?.triggerExposureWithFilter()
                    }
                } else {
                    middleAdapter?.setGuessData(it, middleViewModel.shouldShowChangeButton())
                    mBinding.recyclerView.post {
                        exposureHelper?.triggerExposure()
                    }
                }
            }
        }
        historyHelper.historyLD.observe(viewLifecycleOwner) {
            // A null history value is treated as empty, so the adapter always gets a list.
            middleAdapter?.setHistoryData(it ?: emptyList())
        }
    }

    private fun loadData() {
        // Results come back through the historyLD observer registered in observeViewModel, not
        // from this call.
        historyHelper.queryHistory(viewLifecycleOwner)
        middleViewModel.loadData()
    }

    fun addSearchHistory(keyword: String) {
        historyHelper.addHistory(keyword)
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(
            SearchEntryPageParam(Util.d(""))
                .apply {
                    // If startParam is null, both visitLocation and entrancePageKey are left null.
                    visitLocation = sharedViewModel.startParam?.visitLocation
                    entrancePageKey = sharedViewModel.startParam?.entrancePageKey
                }
        )
    }

    override fun fragmentVisibleChange(visible: Boolean) {
        super.fragmentVisibleChange(visible)
        // Lets the exposure helper follow page visibility, not just the scroll state of the list.
        exposureHelper?.onPageVisibilityChanged(visible)
    }
}
