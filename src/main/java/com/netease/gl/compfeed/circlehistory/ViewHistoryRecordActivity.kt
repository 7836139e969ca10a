/*
 * Hosts the browsing-history pager and runs in one of two modes taken from intent extras. In
 * normal mode the toolbar's right action flips editModelLD. Its observer shows the manager bar,
 * passes the flag to the current page's fragment, locks paging and tabs, and arms the back
 * callback so Back leaves edit mode first. In select mode, started for a result, editing UI and
 * tabs are hidden and a bottom bar returns either an external-content result or the chosen
 * entity's id and author nick. Fragments report back through updateEditBtn, updateSelectedInfo,
 * exitEditModel and onSelectModeEntitySelected. onCreate must parse the intent before building the
 * toolbar and pager, because both read the parsed flags.
 */
package com.netease.gl.compfeed.circlehistory

import android.widget.TextView
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.viewpager.widget.ViewPager
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ActivityViewCircleRecordBinding
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IEditableContainer
import com.netease.gl.compfeed.feed.list.sub.circle.fragment.IEditableFragment
import com.netease.gl.glbase.dialog.CommonDialog
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.util.ToolbarHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.BaseAuthActivity
import com.netease.gl.service.base.util.setStatusBarLightMode
import com.netease.ps.widget.ViewUtils
import com.netease.xcrash.Util

class ViewHistoryRecordActivity : BaseAuthActivity(), IEditableContainer, IViewHistoryLocationProvider {

    companion object {
        const val TAG = ""
        private const val EXTRA_FROM = ""
        private const val EXTRA_INITIAL_TAB = ""
        const val EXTRA_SELECT_MODE = ""
        const val EXTRA_PRE_SELECTED_FEED_ID = ""
        private const val EXTRA_ONLY_LIVE_HISTORY = ""
        const val EXTRA_SOURCE_FEED_ID = ""
        const val EXTRA_SOURCE_AUTHOR_NAME = ""
        const val EXTRA_SOURCE_TYPE = ""

        @JvmStatic
        fun start(context: Activity, from: String?) {
            with(Intent(context, ViewHistoryRecordActivity::class.java)) {
                putExtra(Util.d(""), from)
                context.startActivity(this)
            }
        }

        @JvmStatic
        fun start(context: Activity, from: String?, initialTab: String?) {
            with(Intent(context, ViewHistoryRecordActivity::class.java)) {
                putExtra(Util.d(""), from)
                putExtra(Util.d(""), initialTab)
                context.startActivity(this)
            }
        }

        @JvmStatic
        fun startWithOnlyLiveHistory(context: Activity, from: String?) {
            with(Intent(context, ViewHistoryRecordActivity::class.java)) {
                putExtra(Util.d(""), true)
                putExtra(Util.d(""), from)
                context.startActivity(this)
            }
        }

        /**
         * Starts select mode from a fragment, so the result arrives in that fragment's
         * onActivityResult under requestCode; a null preSelectedFeedId adds no extra.
         */
        @JvmStatic
        @JvmOverloads
        fun startForSelectSource(fragment: Fragment, requestCode: Int, preSelectedFeedId: String? = null) {
            with(Intent(fragment.requireContext(), ViewHistoryRecordActivity::class.java)) {
                putExtra(Util.d(""), true)
                preSelectedFeedId?.let { putExtra(Util.d(""), it) }
                fragment.startActivityForResult(this, requestCode)
            }
        }
    }

    private lateinit var binding: ActivityViewCircleRecordBinding

    /**
     * Lazy because the page set depends on isOnlyLiveHistory, which holds its real value only
     * after parseIntent; the first access is in initViewPager.
     */
    private val pagerAdapter: ViewHistoryPagerAdapter by lazy { ViewHistoryPagerAdapter(this, isOnlyLiveHistory) }

    /**
     * Recomputed on every read from the pager's current index, so it follows page changes; null
     * when that page's fragment is not an IEditableFragment.
     */
    private val currentEditableFragment get() = pagerAdapter.getFragment(binding.viewPager.currentItem) as? IEditableFragment

    private val currentFragment get() = pagerAdapter.getFragment(binding.viewPager.currentItem)

    private var from: String = Util.d("")

    private var initialTab: String? = null

    private var isOnlyLiveHistory: Boolean = false

    var isSelectMode: Boolean = false
        private set

    /**
     * Written by onSelectModeEntitySelected and read when the confirm button is tapped.
     */
    var currentSelectedEntity: HistoryFeedEntity? = null

    var preSelectedFeedId: String? = null
        private set

    /**
     * Single source of truth for edit mode, starting false; every edit UI change goes through its
     * observer in initEditMode.
     */
    val editModelLD = MutableLiveData(false)

    /**
     * A null value counts as not editing.
     */
    private val editMode: Boolean
        get() = editModelLD.value == true

    /**
     * Registered enabled. In select mode the edit observer is never attached, so the callback
     * stays enabled and Back finishes. In normal mode the observer sets isEnabled to editMode, so
     * Back reaches this callback only while editing and then just turns edit mode off.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (isSelectMode) {
                finish()
            } else if (editMode) {
                editModelLD.value = false
            } else {
                finish()
            }
        }
    }

    override val fromLocation: String
        get() = from

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState);
        setStatusBarLightMode(this)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_view_circle_record)

        // Must come before initToolbar and initViewPager, which read isOnlyLiveHistory and
        // isSelectMode.
        parseIntent()

        initToolbar()
        initViewPager()

        if (isSelectMode) {
            initSelectMode()
        } else {
            initEditMode()
        }

        // Tied to this activity's lifecycle, so the callback is active only while the activity is
        // started and is removed on destroy.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
    }

    /**
     * Reports a click with the current page's id; a null clkPos is sent as an empty string.
     */
    private fun clkBrowsingHistoryPage(clkPos: String?) {
        Sdks.serviceLogSdk.eventTracker().trackEventWithAttributes(
            Util.d(""),
            Util.d(""),
            PageUtils.findPageId(currentFragment),
            Util.d(""),
            clkPos ?: ""
        )
    }

    // 禁用/启用 ViewPager 滑动和 TabLayout 点击
    private fun enableViewPagerAndTabs(enabled: Boolean) {
        // 如果是单页面模式（仅直播历史、仅选择模式），不需要禁用
        if (isOnlyLiveHistory || isSelectMode) return

        // Paging and tab clicks are locked together so neither path can move away from the page
        // whose fragment is in edit mode.
        binding.viewPager.isSwipeEnabled = enabled
        binding.tabLayout.setTabClickable(enabled)
    }

    private fun initEditMode() {
        binding.deleteButton.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300) {
            override fun onUnShiveringClick(view: View?) {
                view?.let {
                    // Shows nothing when no items are selected or the page is not editable.
                    showDeleteConfirmDialog()
                    clkBrowsingHistoryPage(Util.d(""))
                }
            }
        })

        binding.selectedAllBucket.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300) {
            override fun onUnShiveringClick(view: View?) {
                view?.let {
                    // The fragment toggles first, then the icon is re-read from its isAllSelected
                    // so the two cannot disagree.
                    currentEditableFragment?.toggleSelectAll()
                    updateSelectedAllState()
                    clkBrowsingHistoryPage(Util.d(""))
                }
            }
        })

        // LiveData delivers the current value once the activity starts, so the initial false runs
        // the else branch on launch: the bar is hidden, a click is logged, paging is unlocked and
        // the back callback is disabled.
        editModelLD.observe(this) { edit ->
            LogUtil.i(Util.d(""), Util.d("") + edit, true)

            if (edit) {
                binding.managerBucket.visibility = View.VISIBLE
                updateSelectedInfo()

                clkBrowsingHistoryPage(Util.d(""))
                // 进入编辑模式时禁用滑动和点击
                enableViewPagerAndTabs(false)
            } else {
                binding.managerBucket.visibility = View.GONE
                clkBrowsingHistoryPage(Util.d(""))
                // 退出编辑模式时启用滑动和点击
                enableViewPagerAndTabs(true)
            }

            // Only the page shown now is told; because paging is locked while editing, that same
            // fragment later receives the false.
            currentEditableFragment?.setEditMode(edit)

            updateEditButton(binding.rightAction, edit)

            // Enabled only while editing; otherwise Back falls through to default handling.
            onBackPressedCallback.isEnabled = editMode
        }

        binding.rightAction.setOnClickListener(object : ViewUtils.OnUnShiveringClickListener(300) {
            override fun onUnShiveringClick(view: View?) {
                view?.let {
                    editModelLD.value = !editMode
                }
            }
        })
    }

    private fun initSelectMode() {
        // 隐藏编辑按钮、管理栏、tab 分隔线
        binding.rightAction.visibility = View.GONE
        binding.managerBucket.visibility = View.GONE
        binding.tabDivider.visibility = View.GONE

        val rootView = binding.root

        // 显示提示卡片
        val tipCard = rootView.findViewById<View>(R.id.content_source_tip_card)
        // Views are looked up by id with safe calls, so a layout without the tip card or bottom
        // bar simply skips that part.
        tipCard?.visibility = View.VISIBLE

        // 显示底部操作栏
        val bottomBar = rootView.findViewById<View>(R.id.content_source_select_bottom_bar)
        bottomBar?.visibility = View.VISIBLE

        // 外接内容按钮（不需要选中 feed，直接返回）
        val btnExternal = bottomBar?.findViewById<Button>(R.id.btn_content_source_external)
        // Returns RESULT_OK without any feed id, whether or not an entry is selected.
        btnExternal?.setOnClickListener {
            val resultIntent = Intent().apply {
                putExtra(Util.d(""), Util.d(""))
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

        // 确定按钮
        val btnConfirm = bottomBar?.findViewById<Button>(R.id.btn_content_source_confirm)
        // Starts disabled; onSelectModeEntitySelected enables it once a non-null entity is chosen.
        btnConfirm?.isEnabled = false

        btnConfirm?.setOnClickListener {
            // Guard for a tap with no selection, which leaves the screen open.
            val entity = currentSelectedEntity ?: return@setOnClickListener
            val resultIntent = Intent().apply {
                putExtra(Util.d(""), Util.d(""))
                putExtra(Util.d(""), entity.id)
                // The author nick comes from the user info cache by entity.uid; a cache miss or a
                // null nick sends an empty string.
                val authorName = Sdks.serviceUserSdk.userInfoCache().getUserInfoEntity(entity.uid)?.nick ?: ""
                putExtra(Util.d(""), authorName)
            }
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }
    }

    private fun initToolbar() {
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
                // finish only schedules the close, so the click is still logged afterwards, except
                // in select mode.
                if (!isSelectMode) {
                    clkBrowsingHistoryPage(Util.d(""))
                }
            }
        })
        if (isOnlyLiveHistory) {
            ToolbarHelper.layoutTitleCenter(this, binding.toolbar, Util.d(""))
        } else {
            ToolbarHelper.layoutTitleCenter(this, binding.toolbar, Util.d(""))
        }
    }

    private fun initViewPager() {
        binding.viewPager.adapter = pagerAdapter

        // Select mode pins page 0, which is live history when isOnlyLiveHistory is also set and
        // the circle record page otherwise.
        if (isSelectMode) {
            // 选择模式隐藏 tab，停在第一页
            binding.tabLayout.visibility = View.GONE
            binding.viewPager.setCurrentItem(0, false)
            // 禁止滑动
            binding.viewPager.isSwipeEnabled = false
        } else if (isOnlyLiveHistory) {
            // 仅展示直播历史：隐藏分区
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            binding.tabLayout.setupWithViewPager(binding.viewPager)
        }

        // 根据 initialTab 设置初始页面（选择模式不需要响应 tab 跳转）
        if (!isSelectMode) {
            initialTab?.let {
                // Unknown names map to 0. With a single page, ViewPager clamps index 1 to 0, so a
                // second-tab request still lands on live history.
                val tabIndex = when (it) {
                    Util.d("") -> 0
                    Util.d("") -> 1
                    else -> 0
                }
                binding.viewPager.setCurrentItem(tabIndex, false)
            }
        }

        // Each page change re-checks whether the newly shown fragment has content to edit.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                if (!isSelectMode) {
                    updateEditBtn()
                }
            }
        })
    }

    private fun parseIntent() {
        // Missing extras leave the screen in normal mode: not live-only, not select mode, no
        // initial tab and no preselected id.
        isOnlyLiveHistory = intent.getBooleanExtra(Util.d(""), false)
        from = intent.getStringExtra(Util.d("")) ?: Util.d("")

        initialTab = intent.getStringExtra(Util.d(""))

        isSelectMode = intent.getBooleanExtra(Util.d(""), false)
        preSelectedFeedId = intent.getStringExtra(Util.d(""))
    }

    private fun showDeleteConfirmDialog() {
        val fragment = currentEditableFragment
        // getSelectedCount is null when the page is not editable; takeIf keeps that null, so both
        // null and 0 skip the dialog.
        fragment?.getSelectedCount().takeIf { it != 0 }?.let {
            CommonDialog(this).apply {
                setContent(Util.d(""))
                setLeftAction(Util.d(""), object : View.OnClickListener {
                    override fun onClick(view: View) {
                        dismiss()
                    }
                })
                setLeftTextColor(R.color.color_283248_30p)
                setRightAction(Util.d(""), R.color.color_FF4F6E, object : View.OnClickListener {
                    override fun onClick(view: View) {
                        // Deletes through the fragment captured when the dialog was built.
                        fragment?.deleteSelected()
                        clkBrowsingHistoryPage(Util.d(""))
                        dismiss()
                    }
                })
            }.show()
        }
    }

    private fun updateSelectedAllState() {
        // A missing editable fragment shows the icon unselected.
        binding.selectedAllStateIcon.isSelected = currentEditableFragment?.isAllSelected() == true
    }

    override fun updateEditBtn() {
        if (isSelectMode) return
        // Hides the edit action when the page has no content or is not editable.
        if (currentEditableFragment?.hasContent() == true) {
            binding.rightAction.visibility = View.VISIBLE
        } else {
            binding.rightAction.visibility = View.GONE
        }
    }

    override fun updateSelectedInfo() {
        if (isSelectMode) return
        val selectedCount = currentEditableFragment?.getSelectedCount() ?: 0
        if (selectedCount > 0) {
            // Example: three selected gives the delete label followed by 3 in the highlight color;
            // zero restores the plain label and muted color.
            binding.deleteButton.text = "${getString(R.string.delete)}${selectedCount}"
            binding.deleteButton.setTextColor(ContextCompat.getColor(this, R.color.color_ff596a))
        } else {
            binding.deleteButton.text = getString(R.string.delete)
            binding.deleteButton.setTextColor(Color.parseColor(Util.d("")))
        }
        updateSelectedAllState()
    }

    override fun exitEditModel() {
        // Lets a fragment end edit mode through the same observer path as the cancel button.
        editModelLD.value = false
    }

    /**
     * 选择模式下记录选中的条目，并据此启用或禁用确定按钮
     */
    fun onSelectModeEntitySelected(entity: HistoryFeedEntity?) {
        currentSelectedEntity = entity
        val rootView = binding.root
        val bottomBar = rootView.findViewById<View>(R.id.content_source_select_bottom_bar)
        // Looked up again on each call; if the bar or button is missing, the entity is still
        // recorded but no button changes.
        val btnConfirm = bottomBar?.findViewById<Button>(R.id.btn_content_source_confirm)
        btnConfirm?.isEnabled = entity != null
    }

    private fun updateEditButton(rightAction: TextView, isInEditModel: Boolean) {
        if (isInEditModel) {
            // The button names the action a tap performs: cancel while editing, edit otherwise.
            rightAction.text = getString(R.string.cancel)
        } else {
            rightAction.text = getString(com.netease.gl.compfeed.R.string.edit)
        }
    }
}
