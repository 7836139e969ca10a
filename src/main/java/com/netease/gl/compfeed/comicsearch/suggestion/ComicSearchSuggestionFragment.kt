/*
 * Shows the drop-down suggestion list for comic search. It observes a suggestion list from a
 * ComicSearchSuggestionViewModel shared at activity scope and pushes each list into a
 * ComicSearchSuggestionAdapter, together with the current keyword and page id. Tapping a comic
 * card opens a column video stream page. Word taps and each new result state (empty or not) go to
 * the SuggestionVisibilityListener set through setVisibilityListener. Every method, and every
 * lambda, first calls PatchProxy.proxy and skips its own body when the result is supported,
 * returning that result where a value is expected.
 */
package com.netease.gl.compfeed.comicsearch.suggestion

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.activity.ComicSearchActivity
import com.netease.gl.compfeed.entity.ComicVideoStartParam
import com.netease.gl.compfeed.immerseVideo.helper.FeedColumnVideoHelper
import com.netease.gl.compfeed.search.log.SearchHintPageParam
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.servicefeed.feed.proto.column.model.TheaterComicDramaData
import com.netease.gl.servicesearch.sdk.model.ComicSearchSuggestionWord
import com.netease.xcrash.Util

/**
 * 下拉补全查询结果展示Fragment
 */
class ComicSearchSuggestionFragment : GLFragment() {

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it is null whenever the fragment
     * has no view.
     */
    private var adapter: ComicSearchSuggestionAdapter? = null
    private var recyclerView: RecyclerView? = null
    /**
     * Set in onViewCreated; updateList does nothing while it is still null.
     */
    private var viewModel: ComicSearchSuggestionViewModel? = null

    /**
     * Holds a single listener; a later call to setVisibilityListener replaces the earlier one.
     */
    private var visibilityListener: SuggestionVisibilityListener? = null

    /**
     * Keyword of the last list handed to the adapter. It starts as an empty string, so the first
     * update with any non-empty keyword counts as a keyword change.
     */
    private var lastKeyword: String? = ""

    /**
     * Builds the logging page info for this page. Its page id comes from a string returned by
     * Util.d, and the search fields are copied from the hosting activity.
     */
    override fun buildPageInfo(): PageViewInfo {
        val patchRes =
            PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect,
                false, 24791, arrayOfNulls<Class<*>>(0),
                PageViewInfo::class.java
            )
        if (patchRes.isSupported) {
            return patchRes.result as PageViewInfo
        }
        // If the host is not a ComicSearchActivity, the cast gives null and searchId and both
        // entrance fields are left null.
        val searchActivity = activity as? ComicSearchActivity
        val pageId = Util.d("")
        val searchPageParam = SearchHintPageParam(pageId).apply {
            searchId = searchActivity?.getSearchId()
            entrancePageKey = searchActivity?.params?.entrancePageKey
            entranceVisitLocation = searchActivity?.params?.visitLocation
        }
        return PageViewInfo(searchPageParam)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val patchRes = PatchProxy.proxy(
            arrayOf(
                inflater,
                container,
                savedInstanceState
            ), this,
            changeQuickRedirect,
            false,
            24785,
            arrayOf(
                LayoutInflater::class.java,
                ViewGroup::class.java,
                Bundle::class.java
            ),
            View::class.java
        )
        if (patchRes.isSupported) {
            return patchRes.result as View?
        }
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_comic_search_suggestion, container, false)
    }

    override fun onDestroyView() {
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect,
                false, 24792,
                arrayOfNulls<Class<*>>(0), Void.TYPE
            ).isSupported
        ) return
        // Drops the view and adapter references so they are not kept past the view's lifetime; the
        // LiveData observer is tied to viewLifecycleOwner and is removed along with the view.
        recyclerView = null
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        if (PatchProxy.proxy(
                arrayOf(
                    view,
                    savedInstanceState
                ), this,
                changeQuickRedirect,
                false,
                24786,
                arrayOf(
                    View::class.java,
                    Bundle::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so other users of this ViewModel class in the same activity
        // share this instance and its suggestionResult.
        viewModel = ViewModelProvider(requireActivity()).get(ComicSearchSuggestionViewModel::class.java)

        recyclerView = view.findViewById<RecyclerView>(R.id.recyclerView)?.apply {
            layoutManager = LinearLayoutManager(this@ComicSearchSuggestionFragment.context)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    if (PatchProxy.proxy(
                            arrayOf(
                                outRect,
                                view,
                                parent,
                                state
                            ), this,
                            changeQuickRedirect,
                            false,
                            24796,
                            arrayOf(
                                Rect::class.java,
                                View::class.java,
                                RecyclerView::class.java,
                                RecyclerView.State::class.java
                            ), Void.TYPE
                        ).isSupported
                    ) return
                    parent.getChildAdapterPosition(view)
                    // Every row, including the first, gets a top gap of 16dp converted to pixels.
                    outRect.top = DisplayUtil.dip2px(parent.context, 16.toFloat())
                }
            })
        }

        // The click lambdas only forward to handleComicCardClick and handleWordClick; what
        // triggers each one is decided inside the adapter.
        adapter = ComicSearchSuggestionAdapter(
            onItemClick@{ data ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, data), null, changeQuickRedirect, true, 24793,
                        arrayOf<Class<*>>(
                            ComicSearchSuggestionFragment::class.java,
                            TheaterComicDramaData::class.java
                        ), Unit::class.java
                    ).isSupported
                ) return@onItemClick
                handleComicCardClick(data)
            },
            onWordClick@{ word ->
                if (PatchProxy.proxy(
                        arrayOf<Any?>(this, word), null, changeQuickRedirect, true, 24794,
                        arrayOf<Class<*>>(
                            ComicSearchSuggestionFragment::class.java,
                            ComicSearchSuggestionWord::class.java
                        ), Unit::class.java
                    ).isSupported
                ) return@onWordClick
                handleWordClick(word)
            }
        )
        recyclerView?.adapter = adapter

        viewModel?.suggestionResult?.observe(viewLifecycleOwner) { list ->
            if (PatchProxy.proxy(
                    arrayOf<Any?>(this, list), null, changeQuickRedirect, true, 24795,
                    arrayOf<Class<*>>(ComicSearchSuggestionFragment::class.java, MutableList::class.java),
                    Unit::class.java
                ).isSupported
            ) return@observe
            // A null LiveData value is treated as an empty list, so the adapter is cleared and the
            // listener is told there are no results.
            updateList(list ?: emptyList<Any>())
        }
    }


    fun setVisibilityListener(listener: SuggestionVisibilityListener) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    listener
                ), this, changeQuickRedirect, false, 24790,
                arrayOf<Class<*>>(
                    SuggestionVisibilityListener::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        visibilityListener = listener
    }

    private fun handleComicCardClick(data: TheaterComicDramaData) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    data
                ), this, changeQuickRedirect, false, 24788,
                arrayOf<Class<*>>(
                    TheaterComicDramaData::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        val columnId = data.columnDetailEntity?.column?.id
        // A column id that is null, empty or only whitespace (for example "  ") is logged as an
        // error and the click is ignored.
        val isIdInvalid = columnId == null || columnId.trim().isEmpty()

        val logTag = Util.d("")
        if (isIdInvalid) {
            val msg = Util.d("")
            LogUtil.e(logTag, msg)
            return
        }

        try {
            // A fragment that is no longer attached has no context, so the click is dropped
            // without logging.
            val context = this.context ?: return
            val startParam =
                ComicVideoStartParam.builder(context)
                    .setColumnId(columnId)
                    .setPageKey(Util.d(""))
                    .setUtmSource(Util.d(""))
                    .setFrom(ComicVideoStartParam.FromType.SearchSuggestion)
                    .build()

            FeedColumnVideoHelper.openColumnStreamPage(startParam)
        } catch (ex: Exception) {
            val msg = Util.d("")
            LogUtil.e(logTag, msg, ex)
        }
    }

    private fun handleWordClick(word: ComicSearchSuggestionWord) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    word
                ), this, changeQuickRedirect, false, 24789,
                arrayOf<Class<*>>(
                    ComicSearchSuggestionWord::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        val msg = Util.d("") + word.keyword
        val logTag = Util.d("")
        LogUtil.d(logTag, msg)
        // Only the keyword string is passed on; without a listener the tap is logged and has no
        // other effect.
        visibilityListener?.onSuggestionWordClicked(word.keyword)
    }

    private fun updateList(mergedList: List<*>) {
        if (PatchProxy.proxy(
                arrayOf<Any>(
                    mergedList
                ), this, changeQuickRedirect, false, 24787,
                arrayOf<Class<*>>(
                    MutableList::class.java
                ), Void.TYPE
            ).isSupported
        ) return
        // Runs before onViewCreated has set the ViewModel are ignored, and no visibility callback
        // is sent for them.
        val contextViewModel = viewModel ?: return
        val hasResult = mergedList.isNotEmpty()
        val keyword = contextViewModel.currentKeyword
        val msg = Util.d("") + mergedList.size + Util.d("") + keyword
        val logTag = Util.d("")
        LogUtil.d(logTag, msg)
        // Compares before overwriting lastKeyword: with lastKeyword "ab" and currentKeyword "abc",
        // keywordChanged is true and lastKeyword becomes "abc".
        val keywordChanged = lastKeyword != keyword
        lastKeyword = keyword
        // keyword and pageId are set before submitList, so rows bound by this update already see
        // the new values.
        adapter?.keyword = keyword
        adapter?.pageId = PageUtils.findPageId(this)
        // The Runnable runs after the adapter has applied the new list.
        adapter?.submitList(mergedList as MutableList<Any?>, Runnable {
            if (PatchProxy.proxy(
                    arrayOfNulls(
                        0
                    ), this, changeQuickRedirect, false, 24798,
                    arrayOfNulls<Class<*>>(
                        0
                    ), Void.TYPE
                ).isSupported
            ) return@Runnable
            // Rows that the diff treats as unchanged would keep content bound under the old
            // keyword; a full rebind refreshes them. It is skipped when the keyword is the same or
            // the list is empty.
            if (keywordChanged && !mergedList.isEmpty()) {
                adapter?.notifyDataSetChanged()
            }
        })

        // Sent right after submitting, not after the diff finishes, with true for any non-empty
        // list and false for an empty one.
        visibilityListener?.onSuggestionVisibilityChanged(hasResult)
    }

    companion object {
        private const val TAG = "ComicSearchSuggestionFragment"

        /**
         * A static JVM field that every PatchProxy.proxy call in this class reads.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
