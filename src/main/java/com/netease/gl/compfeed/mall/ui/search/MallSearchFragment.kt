/*
 * Hosts a store search screen that swaps between a search-history child fragment and a
 * product-result child fragment inside one container. Queries come from the keyboard search
 * action, a history pick, a sort tab or the filter popup, and each of these calls performSearch,
 * which pushes text, sort and filter into the result fragment, refreshes it and records history.
 * Sort and filter state live only in the views: the selected sort tab, its arrow's rotation and
 * the filter label text are read back whenever search parameters are built. Arguments must be
 * parsed before views are set up, because the lazily built result fragment reads the parsed
 * fields.
 */
package com.netease.gl.compfeed.mall.ui.search

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer

import com.netease.gl.compfeed.cbg.R
import com.netease.gl.compfeed.cbg.databinding.FragmentMallSearchBinding
import com.netease.gl.compfeed.feed.detail.viewmodel.FeedDetailViewModel
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.mall.ui.ProductListFragment
import com.netease.gl.compfeed.mall.ui.widget.OnItemSelectListener
import com.netease.gl.compfeed.mall.ui.widget.SearchFilterPopupWindow
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.serviceuser.proto.model.UserInfo
import com.netease.xcrash.StringDecrept
import com.netease.xcrash.Util

class MallSearchFragment : GLFragment(), TextView.OnEditorActionListener {
    companion object {
        /**
         * simpleName is nullable (anonymous classes have none), so a fallback string is supplied;
         * this tag also identifies the result child fragment.
         */
        val TAG: String = MallSearchFragment::class.simpleName ?: StringDecrept.de("")

        /**
         * Arguments are attached only when a bundle is given; otherwise parseArguments later
         * leaves every field at its default.
         */
        fun newInstance(bundle: Bundle?): MallSearchFragment {
            val mallSearchFragment = MallSearchFragment()
            if (bundle != null) {
                mallSearchFragment.arguments = bundle
            }
            return mallSearchFragment
        }
    }

    private val resultFragmentTag: String = TAG
    private val resultFragmentLazy: Lazy<ProductListFragment> = lazy {
        // The lambda runs on first access, so fromPost, storeId and the category fields must
        // already be parsed; the created fragment starts with an empty query and whatever sort and
        // filter the views show at that moment.
        val from = if (fromPost) 2 else 1
        ProductListFragment.newInstance(
                storeId, categoryId ?: "", categoryName, from).apply {
            setSearchParams("", isSortOrderAsc, sortField, filter)
        }
    }
    private val historyFragmentTag: String = Util.d("")
    private val historyFragmentLazy: Lazy<MallSearchHistoryFragment> = lazy {
        // A history pick goes through the same steps as a keyboard search: fill the box, reset
        // filter and sort, then search.
        MallSearchHistoryFragment.newInstance().apply {
            onSearchListener = object : OnSearchListener {
                override fun onSearch(input: String) {
                    // setText also fires the text watcher, so the clear button appears for a
                    // non-empty pick.
                    binding.etSearch?.setText(input)
                    try {
                        // Puts the cursor after the inserted text; any exception from setSelection
                        // is swallowed so the search still runs.
                        binding.etSearch?.setSelection(input.length)
                    } catch (exception: Exception) {
                    }
                    SearchLogHelper.logSearchResult(PageUtils.findPageId(this@MallSearchFragment), Util.d(""), input,
                            MallSearchActivity.visitLocation, SearchLogHelper.generateSearchId())
                    resetFilterView()
                    resetSortViewsStatus()
                    performSearch(input)
                }
            }
        }
    }
    private val filterPopupWindowsLazy: Lazy<SearchFilterPopupWindow> = lazy {
        SearchFilterPopupWindow(requireContext()).apply {
            onItemSelectListener = object : OnItemSelectListener {
                override fun onItemSelectListener(text: String) {
                    // The popup can outlive the fragment's view; with no view, binding-backed
                    // views are not touched.
                    if (view == null) {
                        return
                    }
                    // Marks the filter selector and its children selected so it shows an active
                    // filter.
                    binding.layoutSelectorSource.dispatchSetSelected(true)
                    // The filter getter reads this label, so it must be set before performSearch
                    // builds the parameters.
                    binding.tvMallSearchFilterName?.text = text
                    // allowEmptyInput is true so a filter change re-runs the search even when the
                    // box is empty.
                    performSearch(binding.etSearch?.text?.toString() ?: "", true)
                }
            }
        }
    }
    private val textWatcherLazy: Lazy<TextWatcher> = lazy {
        object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the layout does
                // not shift while typing.
                binding.flClear?.visibility = if (TextUtils.isEmpty(s)) View.INVISIBLE else View.VISIBLE
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        }
    }
    private val searchViewModelLazy: Lazy<MallSearchViewModel> = lazy {
        // Obtained through getSharedViewModel, unlike the two models below, which come from
        // getViewModel.
        getSharedViewModel(MallSearchViewModel::class.java)
    }
    private val detailViewModelLazy: Lazy<DefaultViewModel> = lazy {
        getViewModel(DefaultViewModel::class.java)
    }
    private val feedDetailViewModelLazy: Lazy<FeedDetailViewModel> = lazy {
        getViewModel(FeedDetailViewModel::class.java)
    }
    private val detailViewModel: DefaultViewModel
        get() = detailViewModelLazy.value
    private val feedDetailViewModel: FeedDetailViewModel
        get() = feedDetailViewModelLazy.value
    private val filter: String?
        get() = binding.tvMallSearchFilterName?.text?.toString()
    private var startWithResult = false
    private var storeId: String = ""
    private var categoryId: String? = null
    private var categoryName: String? = null
    private var fromPost: Boolean = false

    lateinit var binding: FragmentMallSearchBinding

    private val filterPopupWindows: SearchFilterPopupWindow
        get() = filterPopupWindowsLazy.value
    private val historyFragment: MallSearchHistoryFragment
        get() = historyFragmentLazy.value
    private val onSortFieldClickListenerLazy: Lazy<View.OnClickListener> = lazy {
        object : View.OnClickListener {
            override fun onClick(v: View) {
                setSortViewSelected(v)
                performSearch(binding.etSearch?.text?.toString() ?: "", true)
            }
        }
    }
    private val onSortFieldClickListener: View.OnClickListener
        get() = onSortFieldClickListenerLazy.value
    private val resultFragment: ProductListFragment
        get() = resultFragmentLazy.value
    private val searchViewModel: MallSearchViewModel
        get() = searchViewModelLazy.value
    private val sortField: String
        get() {
            // Checks the tabs in a fixed priority, download then comment then time, and returns
            // the label text of the first selected one; with no view or no selected tab the result
            // is "".
            return if (view != null) {
                if (binding.layoutSortDownload.isSelected) {
                    binding.tvSortDownload.text.toString()
                } else if (binding.layoutSortComment.isSelected) {
                    binding.tvSortComment.text.toString()
                } else if (binding.layoutSortTime.isSelected) {
                    binding.tvSortTime.text.toString()
                } else {
                    ""
                }
            } else {
                ""
            }
        }
    private val sortOrderArrowView: ImageView?
        get() {
            // Finds the first selected ViewGroup child of the sort row and returns its first
            // ImageView child, e.g. the download tab's arrow when that tab is selected; null when
            // the view is gone or nothing qualifies.
            if (view != null) {
                for (i in 0 until binding.layoutSort.childCount) {
                    val viewGroup = binding.layoutSort.getChildAt(i) as? ViewGroup
                    if (viewGroup != null && viewGroup.isSelected) {
                        for (index in 0 until viewGroup.childCount) {
                            val view = viewGroup.getChildAt(index)
                            if (view is ImageView) {
                                return view
                            }
                        }
                    }
                }
            }
            return null
        }
    private val textWatcher: TextWatcher
        get() = textWatcherLazy.value

    private fun initObserver() {
        // The first loadData call hands the user view its view models and lifecycle owner before
        // the second call supplies the user data; a null info or null uinfo hides the view.
        searchViewModel.userInfoLD.observe(tryGetLifecycleOwner(), object : Observer<UserInfo?> {
            override fun onChanged(info: UserInfo?) {
                val userInfo = info?.uinfo
                if (userInfo != null) {
                    binding.userView.loadData(null, feedDetailViewModel, defaultViewModel, tryGetLifecycleOwner())
                    binding.userView.loadData(userInfo)
                    binding.userView.visibility = View.VISIBLE
                } else {
                    binding.userView.visibility = View.GONE
                }
            }
        })
    }

    // Ascending whenever the arrow is not at rotation 0 (also when no arrow is found)
    private val isSortOrderAsc: Boolean
        get() {
            return sortOrderArrowView?.rotation != 0.0f
        }

    private fun performSearch(input: String, allowEmptyInput: Boolean = false) {
        // Empty text is searched only when the caller allows it (sort or filter changes), so an
        // empty keyboard search never gets this far.
        if (input.isNotEmpty() || allowEmptyInput) {
            // Result-fragment updates, fragment switching and history recording need the view; the
            // user lookup below still runs without it.
            if (view != null) {
                resultFragment.setSearchParams(input, isSortOrderAsc, sortField, filter)
                resultFragment.refresh()
                switchToResultFragment()
                KeyboardUtils.hideKeyboard(binding.etSearch)
                searchViewModel.addHistory(input)
            }
            // The user lookup is skipped for the post flow and when the query equals the current
            // user's own nick.
            if (!fromPost && TextUtils.equals(input, RepoHelper.getNick()).not()) {
                searchViewModel.searchUser(input)
            }
        }
    }

    private fun resetFilterView() {
        binding.tvMallSearchFilterName?.text = Util.d("")
    }

    // Leaves the download sort selected in descending order
    private fun resetSortViewsStatus() {
        // If download is not selected it becomes selected with its arrow left as it was; if it is
        // selected and ascending its arrow turns 180 degrees, e.g. 180 becomes 0.
        if (!binding.layoutSortDownload.isSelected || isSortOrderAsc) {
            setSortViewSelected(binding.layoutSortDownload)
        }
    }

    /**
     * Clicking an already selected tab flips its order; clicking another tab moves the selection
     * and keeps that tab's arrow rotation.
     */
    private fun setSortViewSelected(v: View?) {
        v?.also {
            val wasSelected = it.isSelected
            // Clears every tab in the sort row so only one stays selected.
            binding.layoutSort.dispatchSetSelected(false)
            it.isSelected = true
            if (wasSelected) {
                // The arrow is looked up after the new selection is set, so it is the clicked
                // tab's arrow; rotation toggles 0 to 180 and 180 to 0.
                sortOrderArrowView?.let { arrowView ->
                    arrowView.rotation = (arrowView.rotation + 180) % 360
                }
            }
        }
    }

    private fun setupSortFields() {
        binding.layoutSortDownload.setOnClickListener(onSortFieldClickListener)
        binding.layoutSortComment.setOnClickListener(onSortFieldClickListener)
        binding.layoutSortTime.setOnClickListener(onSortFieldClickListener)
        // Gives the screen an initial sort selection before any search parameters are read.
        resetSortViewsStatus()
    }

    private fun switchToHistoryFragment(): Boolean {
        // True when the history fragment has not been added under its tag yet, in which case it is
        // added instead of shown.
        val freshTransaction = childFragmentManager.findFragmentByTag(historyFragmentTag) == null
        with(childFragmentManager.beginTransaction()) {
            if (childFragmentManager.findFragmentByTag(resultFragmentTag) != null) {
                hide(resultFragment)
            }
            if (freshTransaction) {
                add(R.id.product_fragment_container, historyFragment, historyFragmentTag)
            } else {
                show(historyFragment)
            }
            // commitAllowingStateLoss lets the switch happen even after state has been saved, at
            // the cost of possibly losing it on restore.
            commitAllowingStateLoss()
        }
        // History mode hides the sort row and the user view.
        binding.layoutSort.visibility = View.GONE
        binding.tvCancel.visibility = View.VISIBLE
        binding.layoutUserView.visibility = View.GONE

        return freshTransaction
    }

    /**
     * With onlyAddWhenExist true and no result fragment added yet, nothing changes; the return
     * value still reports whether the fragment was missing.
     */
    private fun switchToResultFragment(onlyAddWhenExist: Boolean = false): Boolean {
        val freshTransaction = childFragmentManager.findFragmentByTag(resultFragmentTag) == null
        if (!onlyAddWhenExist || !freshTransaction) {
            with(childFragmentManager.beginTransaction()) {
                if (childFragmentManager.findFragmentByTag(historyFragmentTag) != null) {
                    hide(historyFragment)
                }
                if (freshTransaction) {
                    add(R.id.product_fragment_container, resultFragment, resultFragmentTag)
                } else {
                    show(resultFragment)
                }
                commitAllowingStateLoss()
            }
            binding.layoutSort.visibility = View.VISIBLE
            binding.tvCancel.visibility = View.VISIBLE
            binding.layoutUserView.visibility = View.VISIBLE
        }

        return freshTransaction
    }

    @SuppressLint("ClickableViewAccessibility")
    @Suppress("DEPRECATION")
    fun initViews() {
        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.onBackPressed()
            }
        })
        // On each press the box takes focus, opens the keyboard and brings back the history list.
        binding.etSearch.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(view: View, event: MotionEvent?): Boolean {
                if ((event != null && event.action == MotionEvent.ACTION_DOWN)) {
                    view.requestFocus()
                    KeyboardUtils.showKeyboard(view)
                    switchToHistoryFragment()
                }
                // Returning false lets the EditText still handle the touch itself, e.g. placing
                // the cursor.
                return false
            }
        })
        binding.etSearch.addTextChangedListener(textWatcher)
        binding.etSearch.setOnEditorActionListener(this)

        binding.tvCancel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                activity?.let {
                    // Finishing is skipped when the activity is already finishing; the keyboard is
                    // hidden either way.
                    if (!isActivityFinishing()) {
                        it.finish()
                    }
                }
                KeyboardUtils.hideKeyboard(binding.etSearch)
            }
        })

        // These run before the fragment switch below, so a result fragment created there picks up
        // the initialized sort and filter.
        setupSortFields()
        resetFilterView()

        binding.layoutSelectorSource.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The popup is opened with the current filter label so it can mark the matching
                // entry.
                filterPopupWindows.setInitSelection(binding.tvMallSearchFilterName.text.toString())
                filterPopupWindows.showAsDropDown(view)
            }
        })

        if (startWithResult) {
            switchToResultFragment()
        } else {
            switchToHistoryFragment()
            // Posting defers focus and the keyboard request until the view has been attached and
            // laid out.
            binding.etSearch.post(object : Runnable {
                override fun run() {
                    activity?.let {
                        binding.etSearch?.apply {
                            requestFocus()
                            val imm = it.getSystemService(Util.d("")) as InputMethodManager
                            imm.showSoftInput(this, 1)
                        }
                    }
                }
            })
        }
        binding.flClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Setting empty text makes the text watcher hide this button again.
                binding.etSearch?.setText("")
            }
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without attaching to the container; the binding must be stored
        // here, before any other binding access.
        val binding = DataBindingUtil.inflate<FragmentMallSearchBinding>(inflater, R.layout.fragment_mall_search, container, false)
        this.binding = binding
        return binding.root
    }

    // 点击软键盘搜索
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Only the search action is consumed; it returns true even for an empty box, which then
        // does nothing, while other actions return false for default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val text = binding.etSearch?.text
            if (text != null && text.length > 0) {
                // Filter and sort are reset before searching, so a typed query starts from the
                // default download sort and an empty filter.
                resetFilterView()
                resetSortViewsStatus()
                performSearch(binding.etSearch.text.toString())
                SearchLogHelper.logSearchResult(PageUtils.findPageId(this), Util.d(""), binding.etSearch.text.toString(),
                        MallSearchActivity.visitLocation, SearchLogHelper.generateSearchId())
            }
            return true
        }
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: parsed fields feed initViews and the lazily built result fragment, and
        // views must be set up before the observer updates the user view.
        parseArguments()
        initViews()
        initObserver()
    }

    fun parseArguments() {
        arguments?.apply {
            // fromPost is true only when the stored int equals 65; storeId and categoryName fall
            // back to "", while categoryId may stay null.
            fromPost = 65 == getInt(Util.d(""))
            storeId = getString(Util.d(""), "")
            categoryId = getString(Util.d(""))
            startWithResult = getBoolean(Util.d(""), false)
            categoryName = getString(Util.d(""), "")
        }
    }
}
