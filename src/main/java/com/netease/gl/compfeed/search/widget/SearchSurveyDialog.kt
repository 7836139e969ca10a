/*
 * Shows a full-window, bottom-anchored survey where the user rates a search with stars, can pick
 * labelled options and type a description, then submits. onStart sets up the window and calls
 * initList before initViews, because initViews turns optionList into option views in the flexbox.
 * Star changes go through setStars, while option toggles and text edits go through setupOkButton,
 * which switches the OK button between a submit listener and a tips listener. A global layout
 * listener is added in onCreate and removed in onDetachedFromWindow; it tracks the visible window
 * height and sizes a spacer view so the scroll view can move content up.
 */
package com.netease.gl.compfeed.search.widget

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.DialogSearchCompositeSurveyBinding
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity
import com.netease.gl.compfeed.search.event.SumitSearchSurveyEvent
import com.netease.gl.compfeed.search.helper.SearchSurveyHelper
import com.netease.gl.compfeed.search.widget.ratingbar.BaseRatingBar
import com.netease.gl.glbase.dialog.SafeAppCompatDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.ActivityUtils
import com.netease.gl.glbase.util.ChineseCharUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.KeyboardUtils
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.glbase.util.textwatcher.ChineseLengthTextWatcher
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.servicesearch.proto.model.SearchSatisfactionEntity
import com.netease.xcrash.Util
import tracking.ViewClickTracker

/**
 * 搜索综合调查问卷弹窗
 */
class SearchSurveyDialog(context: Context, private val logFragment: GLFragment?) : SafeAppCompatDialog(context),
    SearchSurveyOptionView.OnOptionChangeListener {

    /**
     * Option labels, filled by initList in onStart. initViews creates one option view per entry,
     * so initList must run first.
     */
    private var optionList:ArrayList<String> = arrayListOf()
    /**
     * The option view whose label matches the Util.d value compared in initViews and onChanged.
     * Selecting it shows the input group, and setStars deselects it for three or more stars. It
     * stays null if no label matches.
     */
    private var otherOptionView: SearchSurveyOptionView? = null
    /**
     * Set through setKeyword and never reset here. It is sent as the keyword field and passed to
     * SearchSurveyHelper.markKeywordShowed on submit.
     */
    private var searchKeyword:String? = null
    /**
     * First visible-frame height seen by the layout listener. A value of 0 means it has not been
     * measured yet; every later height is compared against this first value.
     */
    private var mWindowHeight = 0
    /**
     * Attached to the OK button while getOkButtonEnable is false; it only tracks the click and
     * shows a toast. It is public and assigned in init, so callers can replace it.
     */
    var tipsClickListener: View.OnClickListener
    /**
     * Attached to the OK button while the form is complete. requestSearchSatisfaction runs first
     * so it reads the rating, options and text before the keyword is marked, the event is posted
     * and the dialog is dismissed.
     */
    private val okClickListener = View.OnClickListener {
        v -> ViewClickTracker.trackClick(v)
        requestSearchSatisfaction()
        SearchSurveyHelper.markKeywordShowed(searchKeyword)
        EventbusUtil.post(SumitSearchSurveyEvent())
        ToastUtil.showToast(this@SearchSurveyDialog.context, Util.d(""))
        dismiss()
    }

    /**
     * Inflated once at construction with no parent. onStart makes its root the window content, and
     * every view access in this class goes through it.
     */
    val mBinding = DataBindingUtil.inflate<DialogSearchCompositeSurveyBinding>(
        LayoutInflater.from(context),
        R.layout.dialog_search_composite_survey,
        null,
        false
    )

    init {
        optionList = arrayListOf()
        tipsClickListener = View.OnClickListener { v ->
            ViewClickTracker.trackClick(v)
            ToastUtil.showToast(this@SearchSurveyDialog.context, Util.d(""))
        }
    }

    /**
     * Runs on every layout pass of the decor view. The first pass only records the height. A later
     * pass with the same height zeroes the spacer and scrolls to the bottom. A smaller height
     * grows the spacer by the difference and scrolls by it.
     */
    private val mGlobalLayoutListener =
        ViewTreeObserver.OnGlobalLayoutListener {
            window?.apply {
                val decorView = decorView
                val rect = Rect()
                decorView.getWindowVisibleDisplayFrame(rect)
                val newHeight = rect.height()
                if (mWindowHeight == 0) {
                    mWindowHeight = newHeight
                } else {
                    if (mWindowHeight == newHeight) {
                        setSpaceHeight(0)
                        mBinding.srvViewgroup.fullScroll(View.FOCUS_DOWN)
                    } else {
                        // Example: a recorded height of 2000 and a new height of 1200 give 800,
                        // which is over 200, so the spacer becomes 800 and the view scrolls 800
                        // down. A taller frame gives a negative difference and falls into the zero
                        // branch.
                        val heightDiff = mWindowHeight - newHeight
                        if (heightDiff > 200) {
                            setSpaceHeight(heightDiff)
                            // Posted so the scroll runs after the layout pass that applies the new
                            // spacer height.
                            mBinding.srvViewgroup.post(Runnable {
                                mBinding.srvViewgroup.scrollBy(
                                    0,
                                    heightDiff
                                )
                            })
                        } else {
                            setSpaceHeight(0)
                        }
                    }
                }
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Paired with the removal in onDetachedFromWindow, which uses the same listener
            // instance. Exceptions from the observer are ignored, so the dialog still opens
            // without the listener.
            window?.decorView?.viewTreeObserver?.addOnGlobalLayoutListener(mGlobalLayoutListener)
        } catch (e: Exception) {
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        try {
            window?.decorView?.viewTreeObserver?.removeGlobalOnLayoutListener(mGlobalLayoutListener)
        } catch (e: Exception) {
        }
    }

    override fun onStart() {
        super.onStart()
        window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setContentView(mBinding.root)
            // Removes dimming and sets the window to lay out over the full screen. The changed
            // attributes are then written back to the window so they take effect.
            attributes?.apply {
                dimAmount = 0f
                flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN or
                        WindowManager.LayoutParams.FLAG_FULLSCREEN
                window!!.attributes = this
            }
            // Full window size, bottom gravity, a transparent background and zero decor padding
            // let the bound layout fill the screen, with the bottom dialog animation style used.
            setLayout(DisplayUtil.getWindowWidth(context), DisplayUtil.getWindowHeight(context))
            setGravity(Gravity.BOTTOM)
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.bottomDialogStyle)
            decorView.setPadding(0, 0, 0, 0)
        }
        // Order matters: initViews reads optionList, which initList fills.
        initList()
        initViews()
        // The half-transparent black backdrop on llViewgroup is applied 360 ms after start.
        // dismiss sets it back to transparent.
        mBinding.root.postDelayed(Runnable {
            mBinding.llViewgroup.setBackgroundColor(
                ContextCompat.getColor(
                    context,
                    R.color.black_alpha_50
                )
            )
        }, 360)
    }

    /**
     * Tapping the close icon or llViewgroup dismisses the dialog. llPanel gets its own click
     * listener, so taps on it are consumed there.
     */
    private fun initViews() {
        mBinding.ivClose.setOnClickListener { v ->
            ViewClickTracker.trackClick(v)
            dismiss()
        }
        mBinding.llViewgroup.setOnClickListener {v ->
            ViewClickTracker.trackClick(v)
            dismiss()
        }
        mBinding.llPanel.setOnClickListener { ViewClickTracker.trackClick(it) }
        // Each label gets its own option view, and every view reports its toggles to onChanged.
        for (option in optionList) {
            val optionView = SearchSurveyOptionView(context)
            optionView.option = option
            optionView.setOnOptionChangeListener(this)
            if (StringUtil.safeEquals(Util.d(""), option)) {
                otherOptionView = optionView
            }
            mBinding.flexboxOptions.addView(optionView)
        }
        // Sets a minimum of one star, a 16 dp left margin per star and no animation. Only changes
        // flagged fromUser are forwarded to setStars, which itself assigns the rating.
        mBinding.simpleRatingBar.minimumStars = 1F
        mBinding.simpleRatingBar.setStarMargin(DisplayUtil.dip2px(context, 16F),0,0,0)
        mBinding.simpleRatingBar.isEnableAnimation=false
        mBinding.simpleRatingBar.setOnRatingChangeListener(object : BaseRatingBar.OnRatingChangeListener {
                override fun onRatingChange(
                    ratingBar: BaseRatingBar?,
                    rating: Float,
                    fromUser: Boolean
                ) {
                    if (fromUser) {
                        setStars(rating.toInt())
                    }
                }
            })
        mBinding.tvCharCount.text = Util.d("")
        // ChineseLengthTextWatcher is given 100 and the input. The second watcher writes
        // ChineseCharUtil.getLengthWithEmoji plus the Util.d suffix into the counter, then
        // rechecks the OK button, because an empty input can disable it.
        mBinding.etInput.addTextChangedListener(ChineseLengthTextWatcher(100, mBinding.etInput))
        mBinding.etInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
            override fun afterTextChanged(editable: Editable?) {
                if(editable!=null){
                    mBinding.tvCharCount.text = "${ChineseCharUtil.getLengthWithEmoji(editable.toString())}${Util.d("")}"
                }
                setupOkButton()
            }
        })
        mBinding.tvSelectResult.paint?.apply {
            isFakeBoldText = true
        }
    }

    /**
     * Clears the list before adding the five Util.d labels, so a repeated call does not add
     * duplicate entries.
     */
    private fun initList() {
        optionList.apply {
            clear()
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
            add(Util.d(""))
        }
    }

    /**
     * Makes the backdrop transparent first, then posts the actual dismiss to run on the next
     * message of the root view.
     */
    override fun dismiss() {
        clearData()
        mBinding.llViewgroup.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
        mBinding.root.post {
            super.dismiss()
        }
    }

    private fun clearData(){
    }

    /**
     * Called by each option view when it is toggled. Only the option matching the Util.d value
     * shows or hides the input group, but every toggle rechecks the OK button.
     */
    override fun onChanged(option: String?, isSelected: Boolean) {
        if (option != null && StringUtil.safeEquals(Util.d(""), option)) {
            showOrHideEditText(isSelected)
        }
        setupOkButton()
    }

    private fun setupOkButton(){
        setOKButtonStyle(getOkButtonEnable())
    }

    fun setKeyword(keyword:String?){
        searchKeyword = keyword
    }
    /**
     * Hiding the group also hides the keyboard for the input. Any typed text stays in the field.
     */
    private fun showOrHideEditText(show:Boolean){
        mBinding.llEdittextGroup.visibility = if (show) View.VISIBLE else View.GONE
        if(!show){
            KeyboardUtils.hideKeyboard(mBinding.etInput)
        }
    }

    /**
     * Once hidden, getOkButtonEnable skips the option check.
     */
    private fun showOrHideSurveyOptions(show:Boolean){
        mBinding.flexboxOptions.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Only the alpha and the attached listener change. The button stays clickable either way, so a
     * tap in the dimmed state runs tipsClickListener.
     */
    private fun setOKButtonStyle( enable: Boolean) {
        if (enable) {
            mBinding.tvOk.alpha = 1F
            mBinding.tvOk.setOnClickListener(okClickListener)
        } else {
            mBinding.tvOk.alpha = 0.3F
            mBinding.tvOk.setOnClickListener(tipsClickListener)
        }
    }


    /**
     * Writes layout params only when they exist and the height differs. This avoids a new layout
     * request on every pass of the global layout listener.
     */
    private fun setSpaceHeight(height: Int) {
        val layoutParams: ViewGroup.LayoutParams? = mBinding.vSpace.layoutParams
        if ((layoutParams != null) && (layoutParams.height != height)) {
            layoutParams.height = height
            mBinding.vSpace.layoutParams = layoutParams
        }
    }

    /**
     * Both checks must pass. When options are visible, at least one must be selected; when the
     * input group is visible, the text must be non-empty. Example: two stars with nothing selected
     * gives false, and three stars with the input group hidden gives true.
     */
    private fun getOkButtonEnable():Boolean{
        val optionEnable = if(mBinding.flexboxOptions.visibility == View.GONE){
            true
        }else{
            val selectedOptionList = getSelectedOptions()
            selectedOptionList != null && selectedOptionList.isNotEmpty()
        }
        val editTextEnable =if( mBinding.llEdittextGroup.visibility == View.GONE || !TextUtils.isEmpty(mBinding.etInput.text)){
            true
        }else{
            false
        }
        return optionEnable && editTextEnable

    }
    /**
     * 获取选中的选项
     */
    private fun getSelectedOptions():List<String>?{
        // Walks the flexbox children and keeps the labels of selected option views that have a
        // non-empty label. It returns null when the flexbox has no children, and an empty list
        // when none are selected.
        return if(mBinding.flexboxOptions.childCount > 0){
            arrayListOf<String>().apply {
                for (i in 0 until mBinding.flexboxOptions.childCount) {
                    val optionView = mBinding.flexboxOptions.getChildAt(i)
                    if (optionView is SearchSurveyOptionView && optionView.isOptionSelected && !TextUtils.isEmpty(
                            optionView.option
                        )
                    ) {
                        add(optionView.option!!)
                    }
                }
            }
        }else{
            null
        }
    }

    /**
     * Sets the bar to the count. Options show only for 1 or 2 stars. Counts 3 to 5 hide the
     * options, deselect otherOptionView and hide the keyboard. A count of 0 hides the options and
     * clears the label, and any other value only updates the bar and the button.
     */
    fun setStars(starsCount: Int) {
        mBinding.simpleRatingBar.rating = starsCount.toFloat()
        when (starsCount) {
            0 -> {
                showOrHideSurveyOptions(false)
                mBinding.tvSelectResult.text=""
            }
            1 -> {
                showOrHideSurveyOptions(true)
                mBinding.tvSelectResult.text = Util.d("")
            }
            2 -> {
                showOrHideSurveyOptions(true)
                mBinding.tvSelectResult.text = Util.d("")
            }
            3 -> {
                showOrHideSurveyOptions(false)
                otherOptionView?.isOptionSelected = false
                mBinding.tvSelectResult.text = Util.d("")
                KeyboardUtils.hideKeyboard(mBinding.etInput)
            }
            4 -> {
                showOrHideSurveyOptions(false)
                otherOptionView?.isOptionSelected = false
                mBinding.tvSelectResult.text = Util.d("")
                KeyboardUtils.hideKeyboard(mBinding.etInput)
            }
            5 -> {
                showOrHideSurveyOptions(false)
                otherOptionView?.isOptionSelected = false
                mBinding.tvSelectResult.text = Util.d("")
                KeyboardUtils.hideKeyboard(mBinding.etInput)
            }
            else -> {

            }
        }
        setupOkButton()
    }

    /**
     * The body runs only when RepoHelper.getSearchRepo is non-null, so a null repo also skips the
     * SearchSurveyHelper report. The score is the bar's rating truncated to an int.
     */
    private fun requestSearchSatisfaction(){
        val searchApi = RepoHelper.getSearchRepo()
        searchApi?.apply {
            val score = mBinding.simpleRatingBar.rating.toInt()
            val textContext = mBinding.etInput.text?.toString()
            val options = getSelectedOptions()
            // 根据页面参数 key 决定用当前 Fragment 还是父 Fragment 查找 pageId
            val fragmentKey = logFragment?.pageViewInfo?.param?.key
            // The current fragment is used only when its key is non-empty and differs from the
            // Util.d value; otherwise its parent fragment is used.
            val fragment = if(!fragmentKey.isNullOrEmpty() && fragmentKey != Util.d("")){
                logFragment
            }else{
                logFragment?.parentFragment
            }
            // Falls back to the context lookup when there is no fragment, and also when findPageId
            // on the fragment returns null.
            val pageId = fragment?.let { PageUtils.findPageId(it) }
                ?: PageUtils.findPageId(context)

            SearchSurveyHelper.result_search_research(pageId, score.toString(),options,textContext)

            var searchId:String? = null
            var entranceType:String? = null
            // searchId, entranceType, squareId and squareTag are read only from a
            // SearchFeedAndUserActivity. Any other host leaves them null.
            val activity = ActivityUtils.scanForActivity(context)
            if(activity is SearchFeedAndUserActivity){
                searchId = activity.getSearchId()
                entranceType = activity.getEntranceType()
            }
            var squareId = activity?.let {
                if (activity is SearchFeedAndUserActivity) {
                    activity.getSquareId()
                } else {
                    null
                }
            }

            var squareTag: String? = activity?.let {
                if (activity is SearchFeedAndUserActivity) {
                    activity.getSearchSquareTag()
                } else {
                    null
                }
            }

            // When the activity gives no square id, the last game square id from the feed square
            // cache is used. Its tag is looked up only if that id is non-empty.
            if (squareId.isNullOrEmpty()) {
                squareId = Sdks.serviceFeedSdk.squareCache().getLastGameSquareId()
                if (!squareId.isNullOrEmpty()) {
                    squareTag = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(squareId)?.getTag()
                }
            }
                // The two requests differ only in labels. Selected options are sent as a JSON
                // string, or an empty string if conversion gives null; when options is null, an
                // empty string is sent. The result and any error go to empty consumers, so the
                // dialog ignores the outcome.
                options?.let {
                    rxSearchSatisfaction(SearchSatisfactionEntity(
                        entranceType = entranceType,
                        keyword = searchKeyword,
                        labels = JsonUtil.toJsonString(it) ?: "",
                        level = score,
                        squareId = squareId,
                        squareTag = squareTag,
                        otherDescription = textContext,
                        searchId = searchId
                    ))
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(  Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable() )
                } ?: run{
                    rxSearchSatisfaction(SearchSatisfactionEntity(
                        entranceType = entranceType,
                        keyword = searchKeyword,
                        labels = "",
                        level = score,
                        squareId = squareId,
                        squareTag = squareTag,
                        otherDescription = textContext,
                        searchId = searchId
                    ))
                        .compose(Rx2Schedulers.observableIoToMain())
                        .subscribe(  Rx2Creator.emptyConsumer(), Rx2Creator.emptyThrowable() )
                }


        }
    }

}
