/*
 * Runs the favorites search screen: a search field, a history list, a status widget and a four-tab
 * pager of MineFavSearchChildFragment results. Typed searches (the IME search action) and history
 * taps both go through performSearch. performSearch resets the pager to its first tab, gives the
 * adapter the key, records the key in history and puts the status widget in state 2. The child tab
 * with feed type -1 then posts a SearchResultEvent, and onEvent turns it into state 8, 1 or 4.
 * Event bus registration happens in onActivityCreated and is undone in onDestroyView.
 */
package com.netease.gl.compfeed.feed.list.sub.favorite

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.databinding.FragmentFavSearchBinding
import com.netease.gl.compfeed.feed.util.SearchHistoryHelper
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventBusHelper
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.service.base.base.ui.GLFragment
import de.SearchResultEvent
import org.greenrobot.eventbus.Subscribe

class MineFavSearchFragment : GLFragment(), TextView.OnEditorActionListener {

    companion object {

        fun newInstance(): MineFavSearchFragment {
            val fragment = MineFavSearchFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }

        private fun createPagerAdapter(fragment: MineFavSearchFragment): SearchPagerAdapter {
            // Throws if the fragment has no context when the adapter is first used.
            return SearchPagerAdapter(fragment.context!!, fragment.childFragmentManager)
        }

        private fun createViewModel(fragment: MineFavSearchFragment): MyFavSearchViewModel {
            return fragment.getViewModel(MyFavSearchViewModel::class.java)
        }

        private fun createSearchHelper(): SearchHistoryHelper {
            return SearchHistoryHelper("fav_search_history")
        }

        /**
         * The search runs before setText, so SearchTextWatcher sees non-empty text and shows the
         * clear button, while performSearch has already hidden the history.
         */
        private fun onHistoryItemClicked(fragment: MineFavSearchFragment, name: String) {
            fragment.performSearch(name)
            fragment.binding.searchEt.setText(name)
        }

        private fun closeSearch(fragment: MineFavSearchFragment) {
            fragment.finishActivity()
        }
    }

    /**
     * Set in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentFavSearchBinding
    private val viewModel: MyFavSearchViewModel by lazy { createViewModel(this) }
    /**
     * Created on first access in onActivityCreated, where it is attached to the pager.
     */
    private val adapter: SearchPagerAdapter by lazy { createPagerAdapter(this) }
    private val searchHelper: SearchHistoryHelper by lazy { createSearchHelper() }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.viewPager.adapter = adapter
        // The limit exceeds the adapter's four pages, so every created tab is kept alive while
        // switching between tabs.
        binding.viewPager.offscreenPageLimit = 7

        // onEvent touches binding, so registration is tied to the view's existence and is removed
        // again in onDestroyView.
        EventBusHelper.register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFavSearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBusHelper.unregister(this)
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val searchTxt = binding.searchEt.text
            // Blank input, such as only spaces, is consumed by returning true without starting a
            // search.
            if (searchTxt == null || searchTxt.isBlank()) {
                return true
            }

            performSearch(binding.searchEt.text.toString())
            return true
        }
        // Other editor actions return false, so the default handling still runs.
        return false
    }

    @Subscribe
    fun onEvent(event: SearchResultEvent) {
        // Failure is checked first. For example, success=false gives 8 whatever hasResult is,
        // (true, true) gives 1, and (false, true) gives 4.
        if (!event.isSuccess) {

            binding.vStatus.onStateChanged(8)

        } else if (event.hasResult) {

            binding.vStatus.onStateChanged(1)

        } else {

            binding.vStatus.onStateChanged(4)

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.cancelAction.setOnClickListener { view1: View? ->
            tracking.ViewClickTracker.trackViewOnClick(view1)
            closeSearch(this@MineFavSearchFragment)
        }

        // Passing this fragment lets the history view observe the history on this fragment's view
        // lifecycle.
        binding.searchHistoryView.bindFragment(
            this, searchHelper
        ) { rst: String -> onHistoryItemClicked(this, (rst)) }

        binding.vStatus.apply {
            setEmptyText(R.string.no_match_result)
            setEmptyImage(R.drawable.pic_nothing)
            // Unlike the child list, state 8 reuses the empty image, and the error text is also
            // the no-match string.
            putImageRes(8, R.drawable.pic_nothing)
            setErrorText(R.string.no_match_result)
            onStateChanged(1)

            // Same image padding and title margin as the child fragment applies to its load
            // widget.
            val imageView: View? = findViewById<View>(R.id.iv_img)
            if (imageView is ImageView) {
                val padding: Int = DisplayUtil.dp2px(imageView.context, 15f)
                imageView.setPadding(padding, padding, padding, padding)
            }

            val titleView: View? = findViewById<View>(R.id.tv_title)
            titleView?.let {
                val params: ViewGroup.LayoutParams = titleView.layoutParams
                if (params is ViewGroup.MarginLayoutParams) {
                    val topMargin: Int = DisplayUtil.dp2px(titleView.context, 20f)
                    params.topMargin = topMargin
                    titleView.layoutParams = params
                }
            }
        }

        binding.apply {
            // Runs FocusSearchRunnable with the binding one second after the view is created.
            searchEt.postDelayed(FocusSearchRunnable(this), 1000L)
            searchEt.setOnEditorActionListener(this@MineFavSearchFragment)
            searchEt.setOnClickListener(SearchFieldClickListener)
            // The watcher gets both the binding and this fragment, so it can show the history view
            // again when the text is cleared.
            searchEt.addTextChangedListener(SearchTextWatcher(this, this@MineFavSearchFragment))
            flClear.setOnClickListener(ClearSearchClickListener(this))
            cancelAction.setOnClickListener { view1: View? ->
                tracking.ViewClickTracker.trackViewOnClick(view1)
                closeSearch(this@MineFavSearchFragment)
            }
        }
    }

    private fun performSearch(name: String) {
        // Page 0 is the tab with feed type -1, the only one whose results drive the status widget.
        binding.viewPager.setCurrentItem(0)
        adapter.setSearchKey(name)
        // Runs after setSearchKey, so the tabs are rebuilt from the adapter's new count and
        // titles; the first search moves the count from 0 to 4.
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.searchHistoryView.visibility = View.GONE
        searchHelper.addHistory(name)
        KeyboardUtils.hideKeyboard(binding.searchEt)

        // State 2 remains until the child tab's SearchResultEvent reaches onEvent.
        binding.vStatus.onStateChanged(2)
    }

    /**
     * Has no pages until a key is set, then always four. Because getItemPosition returns
     * POSITION_NONE, each setSearchKey makes notifyDataSetChanged drop and recreate every page, so
     * all children are rebuilt with the new key.
     */
    private class SearchPagerAdapter(private val context: Context, fm: FragmentManager) : FragmentStatePagerAdapter(fm) {


        private var searchKey: String? = null

        /**
         * Positions 1 to 3 map to 2, 6 and 3, and position 0 or any other position maps to -1. For
         * example, position 2 gives feed type 6.
         */
        private fun mapPositionToFeedType(position: Int): Int {
            return when (position) {
                1 -> 2
                2 -> 6
                3 -> 3
                else -> -1
            }
        }

        fun setSearchKey(key: String?) {
            searchKey = key
            notifyDataSetChanged()
        }

        override fun getCount(): Int {
            // Null means no search has been made yet; an empty string still gives four pages.
            return if (searchKey == null) 0 else 4
        }

        override fun getItem(position: Int): Fragment {
            val feedType: Int = mapPositionToFeedType(position)
            // Each call creates a new child from the key current at that moment.
            return MineFavSearchChildFragment.createInstance(feedType, searchKey)
        }

        override fun getPageTitle(position: Int): CharSequence? {
            // Titles follow the same positions as mapPositionToFeedType, so position 0 is the all
            // tab.
            return when (position) {
                1 -> context.getString(R.string.feed_rich)
                2 -> context.getString(R.string.feed_long_text)
                3 -> context.getString(R.string.feed_video)
                else -> context.getString(R.string.all_feed)
            }
        }

        override fun getItemPosition(obj: Any): Int {
            return POSITION_NONE
        }

    }


}
