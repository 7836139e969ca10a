/*
 * Runs a search screen: a search box sits above one container that holds two child fragments, a
 * hint fragment for history and tips and a page fragment for results. The hint fragment shows
 * first. A search can start from the keyboard search action, a tap on the cancel view with text
 * present, or a picked tip or history entry. Each of these goes through performSearch, which
 * stores the keyword, shows the results fragment, saves the keyword to history and runs the
 * search. Clearing the text brings the hint fragment back, and initData feeds the map type list
 * from the repository into the results fragment.
 */
package com.netease.gl.compfeed.creation.catalog.u5party.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentU5SearchBinding
import com.netease.gl.compfeed.search.HistoryDeleteOrTipsClickListener
import com.netease.gl.compfeed.search.widget.SearchViewGroup
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.xcrash.Util

/**
 * U5地图搜索结果页
 */
class U5SearchFragment : GLFragment(), TextView.OnEditorActionListener, HistoryDeleteOrTipsClickListener, TextWatcher {

    /**
     * Updated on every performSearch call, even when the text is empty.
     */
    private var mKeyword: String? = null
    /**
     * Set in onCreateView and null before then, so every access goes through safe calls.
     */
    private var mBinding: FragmentU5SearchBinding? =null

    /**
     * Only found after the view stub in initViews is inflated.
     */
    private var mSearchViewGroup: SearchViewGroup? = null
    /**
     * Both child fragments are created in initFragment and share child_fragment_container, so
     * switchFragment picks which one is visible.
     */
    private var mHintFragment: U5SearchHintFragment? = null
    private var mPageFragment: ChildU5SearchFragment? = null


    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_u5_search, container, false)
        return mBinding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init(view)
    }

    /**
     * The order matters: the children must exist before initViews adds them and registers the hint
     * fragment as a text watcher, and initData needs mPageFragment for initSortType.
     */
    private fun init(root: View) {
        initFragment()

        initViews(root)

        initData()
    }

    //==============init==================================================
    private fun initFragment() {
        mPageFragment = ChildU5SearchFragment()
        // The hint fragment reports deletions and picked tips or history back to this fragment.
        mHintFragment = U5SearchHintFragment().apply { setMHistoryOrTipsListener(this@U5SearchFragment) }
    }

    private fun initViews(root: View) {
        mBinding?.ivBack?.setOnClickListener { activity?.finish() }

        // init searchEditText
        if(mBinding?.searchVs?.isInflated == false) {
            // search_view_group comes from the stub's layout, so the findViewById below would
            // return null unless the stub is inflated first.
            mBinding?.searchVs?.viewStub?.inflate()
        }
        mSearchViewGroup = root.findViewById(R.id.search_view_group)
        mSearchViewGroup?.searchEditText?.setOnEditorActionListener(this)


        // Both children go into the same container, and the page fragment is hidden in the same
        // transaction so only the hints show at start.
        if(mHintFragment != null && mPageFragment != null) {
            // init fragment
            childFragmentManager.beginTransaction()
                    .apply {
                        add(R.id.child_fragment_container, mHintFragment!!)
                        add(R.id.child_fragment_container, mPageFragment!!)
                        hide(mPageFragment!!)
                    }.commitAllowingStateLoss()

        }

        // The hint fragment is a watcher on the same box, so it sees each edit alongside this
        // fragment's afterTextChanged.
        mSearchViewGroup?.searchEditText?.addTextChangedListener(mHintFragment)
        mSearchViewGroup?.searchEditText?.addTextChangedListener(this)
        // Setting empty text fires afterTextChanged, which hides this clear view and switches back
        // to the hints.
        mSearchViewGroup?.clearLayout?.setOnClickListener {
            mSearchViewGroup?.searchEditText?.setText("")
            mSearchViewGroup?.searchEditText?.requestFocus()
            KeyboardUtils.showKeyboard(mSearchViewGroup?.searchEditText)
        }
        // The cancel view acts as submit when there is text; with empty text a tap does nothing.
        mSearchViewGroup?.cancelTextView?.setOnClickListener {
            val content = mSearchViewGroup?.searchEditText?.text
            if(!TextUtils.isEmpty(content.toString())) {
                mPageFragment?.mIntoType = Util.d("")
                performSearch()
            }
        }
        // The box gets focus and the keyboard at once, so the user can type right away.
        mSearchViewGroup?.searchEditText?.requestFocus()
        KeyboardUtils.showKeyboard(mSearchViewGroup?.searchEditText)
    }

    private fun initData() {
        // The work runs on IO and the result arrives on the main thread, the disposable goes to
        // addDispose, and the empty error handler drops failures.
        addDispose(defaultViewModel.searchRepo.searchU5MapType
            .compose(Rx2Schedulers.observableIoToMain())
            .subscribe({
                // An empty list leaves both the cache and the sort types unchanged.
                if(it.isNotEmpty()) {
                    //缓存到本地
                    Sdks.serviceCacheSdk.commonConfig.putSet(Util.d(""), it.toSet())

                    mPageFragment?.initSortType(it)
                }
            }, {}))
    }

    //============search==============================================================
    private fun switchFragment(isShowPageFragment: Boolean) {
        // A single transaction swaps the two children, so they never both show after a commit.
        childFragmentManager.beginTransaction()
                .apply {
                    if(isShowPageFragment) {
                        mHintFragment?.let {
                            it.hideContent()
                            hide(it)
                        }
                        mPageFragment?.let {
                            it.expandHeader()
                            show(it)
                        }
                    } else {
                        mPageFragment?.let {
                            hide(it)
                        }
                        mHintFragment?.let {
                            it.showContent()
                            show(it)
                        }
                    }
                }.commitAllowingStateLoss()
    }

    /**
     * The results fragment is shown even for empty text, but history is saved and the search runs
     * only for non-empty text; the keyboard closes in both cases.
     */
    private fun performSearch() {
        val content = mSearchViewGroup?.searchEditText?.text
        mKeyword = content.toString()
        switchFragment(true)
        if (!TextUtils.isEmpty(mKeyword)) {
            mHintFragment?.saveAndUpdateSearchKeyword(mKeyword)
            mPageFragment?.search(mKeyword)
        }
        KeyboardUtils.hideKeyboard(mSearchViewGroup?.searchEditText)
    }

    /**
     * Returns true for null or zero-length text, and the !! throws if the search view group was
     * never found.
     */
    private fun isSearchKeywordEmpty(): Boolean {
        val keyword = mSearchViewGroup!!.searchEditText.text
        if (keyword == null || TextUtils.isEmpty(keyword.toString())) {
            return true
        }
        return false
    }

    //================TextWatcher=====================================================
    override fun afterTextChanged(s: Editable?) {
        // Empty text makes the clear view INVISIBLE, so it keeps its space, and returns to the
        // hints. Non-empty text only shows the clear view, so the results stay until a new search
        // is sent.
        val content = s?.toString()
        if (TextUtils.isEmpty(content)) {
            mSearchViewGroup?.clearLayout?.visibility = View.INVISIBLE
            switchFragment(false)
        } else mSearchViewGroup?.clearLayout?.visibility = View.VISIBLE
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}


    //=========DeleteListener=======================
    override fun onDeleteAllHistory() {
    }

    override fun onDeleteSingleHistory(history: String?, isLastOne: Boolean) {
    }

    override fun onSelectedTipsOrHistory(content: String?, intoType: String?) {
        // setText fires afterTextChanged, and null or empty content becomes "", which switches to
        // the hints just before performSearch shows the results again.
        mSearchViewGroup?.searchEditText?.setText(if (TextUtils.isEmpty(content)) "" else content)
        val keyword = mSearchViewGroup?.searchEditText?.text
        if (keyword != null) {
            // The cursor moves to the end of the new text.
            mSearchViewGroup?.searchEditText?.setSelection(mSearchViewGroup?.searchEditText?.text?.length ?: 0)
            mPageFragment?.mIntoType = Util.d("")
            performSearch()
        }
    }

    //====OnActionListener========================================================
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returns true for the search action even when the text is empty, so that action is
        // consumed; other actions return false and keep their default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (!isSearchKeywordEmpty()) {
                mPageFragment?.mIntoType = Util.d("")
                performSearch()
            }
            return true
        }
        return false
    }

    companion object {
        const val KEY_SEARCH_U5_MAP_TYPE = "key_search_u5_map_type"

        /**
         * Arguments are attached only when not null.
         */
        fun instance(arguments: Bundle?): U5SearchFragment {
            return U5SearchFragment().also {
                arguments?.let {arg ->
                    it.arguments = arg
                }
            }
        }
    }
}
