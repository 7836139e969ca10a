/*
 * Shows a four-column grid of games grouped by category and a side letter index that both follows
 * the scroll position and drives it. onActivityCreated asks the shared view model to load the game
 * list and observes the result. An empty or null result puts the loading widget into a busy or
 * network-fail state, chosen by connectivity. Otherwise the category names fill the letter index
 * and the adapter. Scrolling highlights the category of the first visible item, while touching a
 * letter shows a floating popup and jumps the grid to that category. Every use of mBinding relies
 * on onCreateView having inflated it first.
 */
package com.netease.gl.serviceaccount.role.fragment

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.netease.gl.glbase.dialog.SafePopupWindow
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.ui.adpter.OnItemClickListener
import com.netease.gl.glbase.ui.util.ViewUtil
import com.netease.gl.glbase.util.ListUtils
import com.netease.gl.glbase.util.network.NetworkUtil
import com.netease.gl.service.base.ui.widget.customview.LetterIndexView
import com.netease.gl.serviceaccount.R
import com.netease.gl.serviceaccount.databinding.FragmentRoleSelectGameBinding
import com.netease.gl.serviceaccount.role.adapter.RoleSelectGameAdapter
import com.netease.gl.serviceaccount.role.entity.AppInfoCategoryEntity
import com.netease.gl.serviceaccount.role.log.BindRoleLogHelper

class RoleSelectGameListFragment : RoleSelectGameFragmentVM() {

    private lateinit var mBinding : FragmentRoleSelectGameBinding
    private var mLetterPop: SafePopupWindow? = null
    /**
     * Category names in the order the adapter received them; a letter's index here is what
     * getItemPosition turns into a grid position.
     */
    private var mLetters: Array<String>? = null
    /**
     * Created on first use, so context is read after the fragment is attached rather than when the
     * fragment object is constructed.
     */
    private val mLayoutManager: GridLayoutManager by lazy {
        GridLayoutManager(context, 4)
    }
    private val mAdapter = RoleSelectGameAdapter()


    /**
     * Dismisses only when a popup exists and is currently showing, so calling it repeatedly is
     * harmless.
     */
    private fun hideLetterPop() {
        mLetterPop?.takeIf {
            it.isShowing
        }?.apply {
            dismiss()
        }
    }

    /**
     * Logs whichever letter the index view holds as selected at the moment the touch ends.
     */
    private fun logSelectTab() {
        val pageId = PageUtils.findPageId(this)
        val letter = mBinding.letterIndexView.selectedLetter
        BindRoleLogHelper.clkGameListTab(pageId, letter)
    }

    override fun initView() {
        super.initView()

        mBinding.toolbar.setNavigationOnClickListener {
            activity?.finish()
        }
        // State 8 shows the busy text with a refresh action that reloads the list; state 16 shows
        // the network failure text with an empty action label; state 4 shows the no-data text.
        mBinding.loadingWidget.putStateText(8, R.string.load_system_busy)
        mBinding.loadingWidget.putActionText(8, R.string.refresh)
        mBinding.loadingWidget.setOnActionClickedListener {
            selectGameViewModel.loadGameInfoList()
        }
        mBinding.loadingWidget.putStateText(16, R.string.network_fail)
        mBinding.loadingWidget.putActionText(16, "")
        mBinding.loadingWidget.putStateText(4, R.string.main_select_game_fragment_no_data)

        mBinding.tvSearch.setOnClickListener {
            if (isActivityFinishing) {
                return@setOnClickListener
            }
            mViewModel.setShowSelectGameSearch()
        }

        // Lets the adapter decide how many of the four columns each position occupies.
        mLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                return mAdapter.getSpanSize(position)
            }
        }
        mBinding.recyclerView.layoutManager = mLayoutManager
        mBinding.recyclerView.isFocusableInTouchMode = false
        mBinding.recyclerView.requestFocus()
        mBinding.recyclerView.adapter = mAdapter
        // On every scroll the adapter maps the first visible position to a (category, offset)
        // pair; a negative offset clears the index selection instead of picking a letter.
        mBinding.recyclerView.addOnScrollListener(object : androidx.recyclerview.widget.RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val firstPosition =
                    mLayoutManager.findFirstVisibleItemPosition()
                val letterPair = mAdapter.getCategoryIndex(firstPosition)
                val category = letterPair.first
                val offset = letterPair.second
                notifyLetterSelected(category, offset)
            }
        })

        mBinding.letterIndexView.setOnTouchingLetterChangedListener(object : LetterIndexView.OnTouchingLetterChangedListener {
            override fun onTouchLetter(letter: String, x: Float, y: Float) {
                if (isActivityFinishing) {
                    return
                }
                showLetterPop(letter, y)
                // A null letter array or a letter not in it yields -1 and no scroll. Touching the
                // third letter passes 2 to getItemPosition, and that position is scrolled to the
                // top with no offset.
                val position = mLetters?.indexOf(letter) ?: -1
                if (position >= 0) {
                    mLayoutManager.scrollToPositionWithOffset(mAdapter.getItemPosition(position), 0)
                }
            }

            // Called when the touch ends: the popup is hidden before the final selection is
            // logged.
            override fun onCancel() {
                if (isActivityFinishing) {
                    return
                }
                hideLetterPop()
                logSelectTab()
            }
        })
        mAdapter.setOnItemClickListener(object : OnItemClickListener<BaseViewHolderData> {
            override fun onClick(v: View?, position: Int, data: BaseViewHolderData?) {
                val itemData = data?.data
                // Only adapter items wrapping a non-null app entity reach handleAppInfoClicked;
                // any other item type is ignored.
                if (itemData is RoleSelectGameAdapter.AppInfoDataWrapper) {
                    itemData.infoEntity?.let {
                        handleAppInfoClicked(it)
                    }
                }
            }

            override fun onLongClick(v: View?, position: Int, data: BaseViewHolderData?): Boolean {
                // nothing
                return false
            }

        })
        // State 2 is set before any data arrives; processGameInfoData later switches to state 1.
        mBinding.loadingWidget.onStateChanged(2)
    }

    /**
     * Subscribing here, after onCreateView, means viewLifecycleOwner already exists when the
     * observer is registered.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        subscribeToViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_role_select_game, container, false)
        return mBinding.root
    }


    /**
     * State 1 is set even if result is null. The first category becomes the page tab name, and the
     * letter index is revealed only when at least one category exists, yet the adapter still
     * receives the full list.
     */
    private fun processGameInfoData(result: List<AppInfoCategoryEntity>?) {
        mBinding.loadingWidget.onStateChanged(1)

        result?.let {
            ListUtils.map(it) { entity -> entity.category }?.apply {
                if (isNotEmpty()) {
                    val startLetter = this[0]
                    updatePageTabName(startLetter)
                    mLetters = toTypedArray()
                    mBinding.letterIndexView.setLetters(mLetters)
                    mBinding.letterIndexView.visibility = View.VISIBLE
                }
            }
            mAdapter.setData(it)
        }
    }

    /**
     * Does nothing while the adapter has no items, so early scroll callbacks cannot touch the
     * index.
     */
    private fun notifyLetterSelected(letter: String?, offset: Int) {
        if (mAdapter.isEmpty) {
            return
        }

        if (offset >= 0) {
            updatePageTabName(letter)
            mBinding.letterIndexView.select(letter)
        } else {
            mBinding.letterIndexView.select("")
        }
    }

    private fun subscribeToViewModel() {
        //  加载游戏列表
        selectGameViewModel.loadGameInfoList()
        // Null or empty lists pick state 8 when the network is reachable and 16 when it is not, so
        // the refresh action only appears in the reachable case.
        selectGameViewModel.gameInfoCategoryLd.observe(viewLifecycleOwner, Observer {
            if (it.isNullOrEmpty()) {
                val netAvailable = NetworkUtil.isNetAvailable(activity)
                if (netAvailable) {
                    mBinding.loadingWidget.onStateChanged(8)
                } else {
                    mBinding.loadingWidget.onStateChanged(16)
                }
            } else {
                processGameInfoData(it)
            }
        })
    }

    /**
     * Writes only when the page param is a RoleSelectGameParam; a null name is stored as an empty
     * string.
     */
    private fun updatePageTabName(tabName: String?) {
        val pageParam = singlePageInfo.param
        if (pageParam is RoleSelectGameFragmentVM.RoleSelectGameParam) {
            pageParam.pageTabName = tabName ?: ""
        }
    }


    /**
     * The popup is built once on the first touch and reused afterwards; only its text and position
     * change.
     */
    private fun showLetterPop(letter: String, touchY: Float) {
        if (mLetterPop == null) {
            val view = LayoutInflater.from(context).inflate(R.layout.popup_window_letter, null, false).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }
            mLetterPop = SafePopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                setBackgroundDrawable(ColorDrawable())
                isOutsideTouchable = true
                isFocusable = true
            }
        }

        mLetterPop?.apply {
            val tvLetter = contentView.findViewById<TextView>(R.id.tv_letter)
            tvLetter.text = letter
            // A single character is drawn at 40, anything longer at 20, so longer labels fit the
            // same bubble.
            tvLetter.textSize = if (letter.length == 1) 40f else 20f
            val point = Point()
            ViewUtil.findPositionBottom(mBinding.letterIndexView, 0, point)
            // A zero height means the content has not been measured yet; measuring here gives a
            // height to centre the popup on.
            if (contentView.measuredHeight / 2f == 0f) {
                contentView.measure(View.MEASURED_SIZE_MASK, View.MEASURED_SIZE_MASK)
            }
            // The touch y is capped at the bottom of the index view, then the popup is centred on
            // it: touch 300, bottom 250, height 80 gives 250 - 40 = 210.
            val finalY = Math.min(touchY.toInt(), point.y) - contentView.measuredHeight / 2
            animationStyle = R.style.LetterPopupAnimation
            // A popup already on screen is moved with update rather than shown a second time.
            if (isShowing) {
                update(0, finalY, -1, -1)
            } else {
                // Any exception from showing the popup is caught and ignored, so the touch
                // handling carries on.
                try {
                    showAtLocation(mBinding.letterIndexView, Gravity.START or Gravity.TOP, 0, finalY)
                } catch (ignore: Exception) {

                }
            }
        }
    }
}
