/*
 * Runs the comic search screen: a search box sits over three child fragments (middle page,
 * suggestions, results) that are added once and then only shown or hidden. Each text change goes
 * through afterTextChanged into the suggestion view model and shows the suggestion page, or goes
 * back to the middle page when the box is cleared. The search button, the keyboard search action
 * and a picked history or suggestion word all end in performSearch, which logs, records history
 * and switches to the results. isResultVisible is the shared state that decides where back
 * handling and hideSuggestionPage return to. onCreateView must bind mSearchViewGroup before
 * onViewCreated, because every method reaches the views through it.
 */
package com.netease.gl.compfeed.comicsearch.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comicsearch.result.fragment.ComicSearchResultFragment
import com.netease.gl.compfeed.comicsearch.suggestion.ComicSearchSuggestionFragment
import com.netease.gl.compfeed.comicsearch.suggestion.ComicSearchSuggestionViewModel
import com.netease.gl.compfeed.comicsearch.suggestion.SuggestionVisibilityListener
import com.netease.gl.compfeed.comicsearch.viewmodel.ComicSearchViewModel
import com.netease.gl.compfeed.comicsearch.widget.ComicSearchViewGroup
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.FragmentComicSearchContainerBinding
import com.netease.gl.compfeed.feed.log.SearchLogHelper
import com.netease.gl.compfeed.search.log.SearchPageParam
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.widget.MarqueeView
import com.netease.xcrash.Util

/**
 * The fragment is its own TextWatcher, editor action listener and suggestion visibility listener,
 * so it registers `this` on the edit text and on the suggestion fragment.
 */
class ComicSearchContainerFragment : GLFragment(), TextWatcher, TextView.OnEditorActionListener,
    SuggestionVisibilityListener {

    companion object {
        private const val TAG = ""

        // 默认提示语常量
        private const val DEFAULT_HINT = ""

        /**
         * Takes no arguments; the start parameters are read later from the view model's
         * startParam.
         */
        fun newInstance(): ComicSearchContainerFragment {
            return ComicSearchContainerFragment()
        }
    }


    /**
     * DataBinding
     */
    private lateinit var mBinding: FragmentComicSearchContainerBinding

    /**
     * 搜索框
     */
    lateinit var mSearchViewGroup: ComicSearchViewGroup

    /**
     * 当前 VM
     */
    private val viewModel: ComicSearchViewModel by lazy {
        // Lazy, so it is first resolved when a method touches it; startParam and placeholdersData
        // are read from it.
        getSharedViewModel(ComicSearchViewModel::class.java)
    }

    /**
     * Trimmed, and blank becomes null, so "  abc " yields "abc" and "   " counts as no hint; it is
     * computed once and kept for the fragment's life.
     */
    private val externalHint: String? by lazy {
        viewModel.startParam?.externalHint?.trim()?.takeIf { it.isNotEmpty() }
    }

    /**
     * Because externalHint is already trimmed and never empty, this is true exactly when a
     * non-blank external hint exists.
     */
    private fun hasExternalHint(): Boolean = !externalHint.isNullOrEmpty()

    private fun applyExternalHintIfNeeded() {
        // 有外部提示语时将其作为默认提示显示
        externalHint?.let {
            mSearchViewGroup.showDefaultHint(it)
        }
    }

    /** 标记是否显示搜索结果*/
    private var isResultVisible = false

    /** 下次搜索默认使用的进入方式 */
    private var pendingIntoType = Util.d("")

    /** 子页面片段 */
    private var middleFragment: ComicSearchMiddleFragment? = null
    /**
     * Set in initFragments; every later use goes through ?. and usually an isAdded check, so calls
     * made before the fragments are attached do nothing.
     */
    private var suggestionFragment: ComicSearchSuggestionFragment? = null
    private var resultFragment: ComicSearchResultFragment? = null

    /** ViewModel */
    private var suggestionViewModel: ComicSearchSuggestionViewModel? = null

    /**
     * Lets onResume tell the first resume, which pops the keyboard, from later ones, which restart
     * the hint or marquee.
     */
    private var isFirstResume = true

    /**
     * Order matters: suggestionViewModel must exist before initViews wires listeners that call it,
     * and the child fragments must be added before placeholders or back presses can switch pages.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Activity scoped, so any other fragment of the same activity that asks for this class
        // gets the same instance and sees the same query updates.
        suggestionViewModel = ViewModelProvider(requireActivity()).get(ComicSearchSuggestionViewModel::class.java)
        initViews()
        initFragments()
        observePlaceholders()
        registerBackPressedCallback()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the framework attaches
        // it.
        mBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_comic_search_container,
            container,
            false
        )
        mSearchViewGroup = mBinding.searchViewGroup
        return mBinding.root
    }

    override fun onDestroyView() {
        // 移除 EditText 的文本变化监听
        mSearchViewGroup.searchEditText.removeTextChangedListener(this)
        super.onDestroyView()
    }

    private fun initViews() {
        applyExternalHintIfNeeded()

        // 设置返回按钮点击事件
        mSearchViewGroup.setOnBackClickListener {
            handleBackAction()
        }

        // 设置搜索按钮点击事件
        mSearchViewGroup.setOnSearchClickListener {
            // When the box is empty the keyword falls back, first to the external hint and then to
            // the marquee's current message. For example, position 2 of ["a","b","c"] gives "c",
            // and an out-of-range position gives "". Writing it into the box fires
            // afterTextChanged, which shows suggestions just before performSearch hides them.
            var keyword = mSearchViewGroup.searchEditText.text?.toString()?.trim() ?: ""
            if (keyword.isEmpty()) {
                if (hasExternalHint()) {
                    val hint = externalHint ?: ""
                    mSearchViewGroup.searchEditText.setText(hint)
                    keyword = hint
                } else if (!isMarqueeShielded()) {
                    val index = mSearchViewGroup.getSearchMarqueeView()?.position ?: 0
                    val currentPlaceholder = mSearchViewGroup.getSearchMarqueeView()?.messages?.getOrNull(index)?.toString() ?: ""
                    mSearchViewGroup.searchEditText.setText(currentPlaceholder)
                    keyword = currentPlaceholder
                }
            }
            // With no text, no external hint and a shielded or empty marquee, the click does
            // nothing.
            if (keyword.isNotEmpty()) {
                KeyboardUtils.hideKeyboard(mSearchViewGroup.searchEditText)
                performSearch()
            }
        }

        // 设置 EditText 监听
        mSearchViewGroup.searchEditText.apply {
            addTextChangedListener(this@ComicSearchContainerFragment)
            setOnEditorActionListener(this@ComicSearchContainerFragment)
        }

        // 设置清除按钮点击事件
        mSearchViewGroup.clearLayout.setOnClickListener {
            // Clearing fires afterTextChanged with empty text, which hides the clear button and
            // returns to the middle page.
            mSearchViewGroup.searchEditText.setText("")
            KeyboardUtils.showKeyboard(mSearchViewGroup.searchEditText)
        }

        // 触摸输入框时：有内容则刷新联想词，否则恢复提示语；不消费事件
        mSearchViewGroup.searchEditText.setOnTouchListener { _, _ ->
            val currentText = mSearchViewGroup.searchEditText.text?.toString() ?: ""
            // Touching the box with text re-sends the query so suggestions refresh; returning
            // false leaves focus and cursor handling to the EditText.
            if (currentText.isNotEmpty()) {
                suggestionViewModel?.onQueryChanged(currentText)
            } else {
                ensureSearchHint()
            }
            false
        }

        // 点击搜索输入框容器时也唤起键盘
        mSearchViewGroup.getSearchInputContainer().setOnClickListener {
            KeyboardUtils.showKeyboard(mSearchViewGroup.searchEditText)
        }
    }

    // 判断跑马灯是否被配置屏蔽
    private fun isMarqueeShielded(): Boolean {
        // The marquee counts as shielded only when this config entry's value equals the decoded
        // string; with no context, the entity is null and its value is compared as null.
        val configEntity = context?.let { Sdks.serviceConfigSdk.configManager().getConfigEntity(it, 291) }
        return configEntity?.value == Util.d("")
    }

    /**
     * Shared by the on-screen back button and the system back callback. Off the result page it
     * finishes the activity. On it, clearing the text goes through afterTextChanged to
     * switchToMiddlePage, which leaves the results.
     */
    private fun handleBackAction() {
        if (!isResultVisible) {
            // 当前无结果页时退出Activity
            activity?.finish()
        } else {
            // 有结果时清空输入框，并恢复跑马灯或外部提示语
            mSearchViewGroup.searchEditText.setText("")
            KeyboardUtils.hideKeyboard(mSearchViewGroup.searchEditText)
            val marqueeView = mSearchViewGroup.getSearchMarqueeView()
            // The marquee is restarted only if it was started once and is now hidden, and only
            // when there is no external hint; its hint is emptied while it shows. Otherwise the
            // external hint, if any, is put back.
            if (!hasExternalHint() && marqueeView.isInited && marqueeView.visibility != View.VISIBLE) {
                marqueeView.runFlipper()
                marqueeView.visibility = View.VISIBLE
                mSearchViewGroup.setSearchHint("")
            } else {
                applyExternalHintIfNeeded()
            }
        }
    }

    // 按下搜索历史/建议
    fun onSelectedTipsOrHistory(keyword: String, intoType: String = Util.d("")) {
        // Empty keywords are ignored. The text is written first because performSearch reads the
        // keyword from the box, and setSelection puts the cursor at its end.
        if (keyword.isNotEmpty()) {
            mSearchViewGroup.searchEditText.apply {
                setText(keyword)
                setSelection(text?.length ?: 0)
            }
            performSearch(intoType)
        }
    }

    /**
     * 点击搜索按钮、键盘搜索、联想词的点击
     * @param intoType keyword进入结果页的形式
     */
    private fun performSearch(intoType: String = pendingIntoType) {
        // The keyword always comes from the box, so every caller fills the box before calling.
        val keyword = mSearchViewGroup.searchEditText.text?.toString()?.trim() ?: ""
        if (keyword.isEmpty()) return

        // Decides which page started the search: the suggestion page if shown, else the middle
        // page. It is read before the pages switch below changes what is hidden.
        val pageId = if (suggestionFragment?.isHidden == false) {
            PageUtils.findPageId(suggestionFragment)
        } else {
            PageUtils.findPageId(middleFragment)
        }

        // 刷新搜索ID
        SearchLogHelper.refreshSearchId(context)

        // 设置日志信息
        resultFragment?.setIntoType(intoType)

        // 添加搜索历史
        middleFragment?.addSearchHistory(keyword)

        // 隐藏键盘
        KeyboardUtils.hideKeyboard(mSearchViewGroup.searchEditText)

        // 隐藏跑马灯
        mSearchViewGroup.getSearchMarqueeView()?.visibility = View.GONE

        // 清空联想词ViewModel数据
        suggestionViewModel?.onQueryChanged("")

        // 切换到结果页
        hideSuggestionPage()
        // hideSuggestionPage still sees isResultVisible as before, so switchFragment(true) follows
        // to set the flag and leave only the result page shown.
        resultFragment?.searchKeyword(keyword)
        switchFragment(true)

        // 重置 intoType
        pendingIntoType = Util.d("")

        // 恢复搜索框提示语
        ensureSearchHint()

        // Logs with the intoType this call received, not the pendingIntoType that was just reset.
        SearchLogHelper.logSearchResult(
            pageId,
            intoType,
            keyword,
            Util.d(""),
            SearchLogHelper.findSearchIdOrNull(context)
        )
    }

    // 初始化Fragment
    private fun initFragments() {
        // startParam may be null, in which case the result fragment gets a null prefetch id.
        val searchBean = viewModel.startParam
        val prefetchId = searchBean?.entrancePageKey


        // 创建Fragment实例
        val middle = ComicSearchMiddleFragment.newInstance()
        middleFragment = middle

        val result = ComicSearchResultFragment.newInstance(prefetchId)
        resultFragment = result

        val suggestion = ComicSearchSuggestionFragment()
        // 设置可见性监听器
        suggestion.setVisibilityListener(this)
        suggestionFragment = suggestion

        // All three fragments share one container and are added only here; afterwards pages change
        // only by show and hide, and only the middle page starts visible.
        childFragmentManager.beginTransaction()
            .add(R.id.child_fragment_container, middle)
            .add(R.id.child_fragment_container, result)
            .add(R.id.child_fragment_container, suggestion)
            .show(middle)
            .hide(result)
            .hide(suggestion)
            .commitAllowingStateLoss()
    }

    /**
     * 初始化跑马灯
     */
    private fun observePlaceholders() {
        // 若有外部提示语，优先展示且不启动跑马灯
        if (hasExternalHint()) {
            // External hint has priority over everything: no shield check, no observer, no
            // marquee.
            applyExternalHintIfNeeded()
            return
        }
        // 检查是否被屏蔽
        if (isMarqueeShielded()) {
            // 不启动跑马灯，只显示默认提示语
            LogUtil.d(Util.d(""), Util.d(""))
            // A shielded marquee never subscribes to placeholders, so only the default hint
            // appears.
            mSearchViewGroup.showDefaultHint()
            return
        }
        // Tied to viewLifecycleOwner, so it stops when the view is destroyed; each emission either
        // shows the default hint (null or empty) or restarts the marquee with the placeholder
        // names.
        viewModel.placeholdersData.observe(viewLifecycleOwner) { placeholders ->
            if (placeholders.isNullOrEmpty()) {
                mSearchViewGroup.showDefaultHint()
            } else {
                startMarquee(placeholders.map { it.name })
            }
        }
    }

    /**
     * 显示联想词页面
     */
    private fun showSuggestionPage() {
        // Acts only while the page is added and hidden, so the calls made on every keystroke
        // commit nothing after the first.
        suggestionFragment?.let { suggestion ->
            if (suggestion.isAdded && suggestion.isHidden) {
                val transaction = childFragmentManager.beginTransaction()

                // 隐藏其他页面
                middleFragment?.takeIf { it.isAdded }?.let { transaction.hide(it) }
                resultFragment?.takeIf { it.isAdded }?.let { transaction.hide(it) }

                // 显示联想词页面
                transaction.show(suggestion)
                transaction.commitAllowingStateLoss()
            }
        }
    }

    /**
     * 隐藏联想词页面
     */
    private fun hideSuggestionPage() {
        // After hiding suggestions it brings back whichever page isResultVisible says was
        // underneath, results or the middle page.
        suggestionFragment?.let { suggestion ->
            if (suggestion.isAdded && !suggestion.isHidden) {
                val transaction = childFragmentManager.beginTransaction()
                transaction.hide(suggestion)

                // 根据当前状态显示对应页面
                if (isResultVisible) {
                    resultFragment?.takeIf { it.isAdded }?.let { transaction.show(it) }
                } else {
                    middleFragment?.takeIf { it.isAdded }?.let { transaction.show(it) }
                }

                transaction.commitAllowingStateLoss()
            }
        }
    }


    private fun switchToMiddlePage() {
        switchFragment(false)
    }

    /**
     * The flag is set before the transaction, so later suggestion callbacks and back presses see
     * the new page at once; suggestions are always hidden here.
     */
    private fun switchFragment(showResult: Boolean) {
        isResultVisible = showResult
        val transaction = childFragmentManager.beginTransaction()

        // 先隐藏联想词页面
        suggestionFragment?.takeIf { it.isAdded }?.let { transaction.hide(it) }

        if (showResult) {
            middleFragment?.takeIf { it.isAdded }?.let { transaction.hide(it) }
            resultFragment?.takeIf { it.isAdded }?.let { transaction.show(it) }
        } else {
            resultFragment?.takeIf { it.isAdded }?.let { transaction.hide(it) }
            middleFragment?.takeIf { it.isAdded }?.let { transaction.show(it) }
        }

        transaction.commitAllowingStateLoss()
    }

    /**
     * External hint wins; otherwise the hint is filled only when it is null or empty, using the
     * marquee's current message. runCatching falls back to the default placeholder if reading
     * messages or position throws.
     */
    private fun ensureSearchHint() {
        if (hasExternalHint()) {
            applyExternalHintIfNeeded()
            return
        }
        val hint = mSearchViewGroup.searchEditText.hint
        // True for a null hint (null != false) and for an empty one; a hint like "x" gives false
        // != false, so it is left untouched.
        if (hint?.isEmpty() != false) {
            val marqueeView = mSearchViewGroup.getSearchMarqueeView()
            val defaultPlaceholder = Util.d("")
            val placeholder = if (marqueeView.isInited) {
                runCatching {
                    marqueeView.messages?.getOrNull(marqueeView.position)?.toString() ?: ""
                }.getOrDefault(defaultPlaceholder)
            } else {
                defaultPlaceholder
            }
            mSearchViewGroup.setSearchHint(placeholder)
        }
    }

    /**
     * 检查搜索关键词是否为空
     * @return 如果搜索关键词为空（输入框没内容且没提示语）则返回true，否则返回false
     */
    private fun isSearchKeywordEmpty(): Boolean {
        // True only when both the text and the hint are empty, which lets the keyboard search
        // action still search with the hint alone.
        val searchEditText = mSearchViewGroup.searchEditText
        val editTextText = searchEditText.text
        // 检查输入框是否为空
        val isEditTextEmpty = editTextText.isNullOrEmpty()
        // 检查提示语是否为空
        val hintText = searchEditText.hint
        val isHintEmpty = hintText.isNullOrEmpty()
        // 如果输入框和提示语都为空，则认为搜索关键词为空
        return isEditTextEmpty && isHintEmpty
    }

    // 生命周期回调
    override fun onPause() {
        super.onPause()
        // Stops the marquee while paused; onResume restarts it unless an external hint is in use.
        mSearchViewGroup.getSearchMarqueeView()?.stopFlipper()
    }

    override fun onResume() {
        super.onResume()
        // Only the first resume shows the keyboard, and only 100 ms later; later resumes restore
        // the hint or marquee and reset the result page's intoType.
        if (isFirstResume) {
            isFirstResume = false
            // 首次恢复时延迟弹出键盘
            mSearchViewGroup.searchEditText.postDelayed({
                KeyboardUtils.showKeyboard(mSearchViewGroup.searchEditText)
            }, 100)
        } else {
            // 恢复外部提示语或重新启动跑马灯
            if (hasExternalHint()) {
                applyExternalHintIfNeeded()
            } else {
                mSearchViewGroup.getSearchMarqueeView()?.runFlipper()
            }
            // 更新日志信息
            resultFragment?.setIntoType(Util.d(""))
        }
    }

    private fun registerBackPressedCallback() {
        // Enabled from the start and bound to the view lifecycle, so while the view exists every
        // system back goes through handleBackAction, which decides whether to finish.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackAction()
                }
            }
        )
    }

    /**
     * Tapping a marquee item hides the marquee, makes the item's text the hint and posts the
     * keyboard. With the box still empty, the keyboard search action then searches that hint.
     */
    private fun startMarquee(words: List<String>?) {
        if (words.isNullOrEmpty()) {
            mSearchViewGroup.showDefaultHint()
        } else {
            mSearchViewGroup.startMarqueeWithWords(words)
            mSearchViewGroup.getSearchMarqueeView()?.setOnItemClickListener(object : MarqueeView.OnItemClickListener {
                override fun onItemClick(position: Int, textView: TextView?) {
                    val text = textView?.text?.toString() ?: return
                    mSearchViewGroup.getSearchMarqueeView().visibility = View.GONE
                    mSearchViewGroup.setSearchHint(text)
                    mSearchViewGroup.post {
                        KeyboardUtils.showKeyboard(mSearchViewGroup.searchEditText)
                    }
                }
            })
            LogUtil.d(Util.d(""), Util.d("") + words.size + Util.d(""))
        }
    }

    /**
     * Only IME_ACTION_SEARCH with a text or hint is consumed (true); any other action returns
     * false for default handling.
     */
    override fun onEditorAction(
        v: TextView?,
        actionId: Int,
        event: KeyEvent?
    ): Boolean {
        // 检查搜索关键词是否为空
        if (actionId == EditorInfo.IME_ACTION_SEARCH && !isSearchKeywordEmpty()) {
            // 如果输入框为空，使用提示文本作为搜索关键词
            if (mSearchViewGroup.searchEditText.text.isNullOrEmpty()) {
                // With empty text the hint is copied into the box, because performSearch reads
                // only the box, and the search is logged with its own intoType.
                val hintText = mSearchViewGroup.searchEditText.hint
                if (!hintText.isNullOrEmpty()) {
                    mSearchViewGroup.searchEditText.setText(hintText.toString())
                }
                performSearch(Util.d(""))
            } else {
                performSearch()
            }
            return true
        }
        return false
    }

    // SuggestionVisibilityListener 接口实现
    override fun onSuggestionVisibilityChanged(hasData: Boolean) {
        // 只有在非结果页面状态下才处理联想词区域
        if (!isResultVisible) {
            // Ignored while results are showing, so late suggestion data cannot cover the result
            // page.
            if (hasData) {
                showSuggestionPage()
            } else {
                // 当没有联想词数据时，隐藏联想词区域，显示中间页面
                hideSuggestionPage()
            }
        }
    }
    override fun onSuggestionWordClicked(keyword: String) {
        // Suggestion clicks take the same path as history picks, differing only in intoType.
        onSelectedTipsOrHistory(keyword, Util.d(""))
    }

    // TextWatcher 接口实现
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    /**
     * Runs for typed and programmatic changes alike, including setText calls in this class; an
     * empty box clears suggestions and switches to the middle page, which also sets
     * isResultVisible false.
     */
    override fun afterTextChanged(s: Editable?) {
        val hasInput = !s.isNullOrEmpty()
        if (hasInput) {
            // 有输入内容时显示清除按钮
            mSearchViewGroup.clearLayout.visibility = View.VISIBLE
            // 更新联想词ViewModel数据
            suggestionViewModel?.onQueryChanged(s.toString())
            showSuggestionPage()
        } else {
            // 输入内容为空时隐藏清除按钮
            mSearchViewGroup.clearLayout.visibility = View.GONE
            // 清空联想词ViewModel数据
            suggestionViewModel?.onQueryChanged("")
            switchToMiddlePage()
        }
    }

    // 页面参数
    fun refreshPageParam(otherParam: SearchPageParam) {
        // Pushes the same page parameters into each child's log page info; children not added or
        // without a SearchPageParam are skipped.
        updateLogPageParam(middleFragment, otherParam)
        updateLogPageParam(suggestionFragment, otherParam)
        updateLogPageParam(resultFragment, otherParam)
    }

    // searchId
    fun refreshSearchId(newSearchId: String) {
        updateLogSearchId(middleFragment, newSearchId)
        updateLogSearchId(suggestionFragment, newSearchId)
        updateLogSearchId(resultFragment, newSearchId)
    }

    private fun updateLogPageParam(fragment: GLFragment?, otherParam: SearchPageParam) {
        if (fragment?.isAdded != true) {
            return
        }
        // as? gives null for a missing or different param type, so the update is skipped rather
        // than failing.
        val pageParam = fragment.singlePageInfo?.param as? SearchPageParam ?: return
        pageParam.update(otherParam)
    }

    private fun updateLogSearchId(fragment: GLFragment?, newSearchId: String) {
        if (fragment?.isAdded != true) {
            return
        }
        val pageParam = fragment.singlePageInfo?.param as? SearchPageParam ?: return
        // Same guards as updateLogPageParam, setting only the search id.
        pageParam.setSearchId(newSearchId)
    }

}
