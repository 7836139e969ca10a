/*
 * Hosts a three-page pager of downloading, game management and booked games, whose starting page
 * and updatable-first flag come from launch extras. onCreate binds the layout, reads the start
 * tab, wires the buttons, builds the pager and then handles extras; onNewIntent repeats only the
 * extra handling. Each handling posts a sticky CpsIntentChangedEvent and may run one pending
 * download action for an app key, then removes those two extras from the intent. Selecting the
 * booked page while logged out opens login and moves the pager back to the last accepted page.
 */
package com.netease.gl.servicegamecenter.mygame.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.Utils
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceaccount.account.intent.LoginIntentBuilder
import com.netease.gl.servicegamecenter.R
import com.netease.gl.servicegamecenter.Sdks
import com.netease.gl.servicegamecenter.cps.event.CpsIntentChangedEvent
import com.netease.gl.servicegamecenter.databinding.ActivityMyGameBinding
import com.netease.gl.servicegamecenter.helper.GameDownloadActionHelper
import com.netease.gl.servicegamecenter.log.GameDispatchLogHelper
import com.netease.gl.servicegamecenter.mygame.adapter.MyGameVpAdapter
import com.netease.xcrash.Util

class MyGameActivity : GLActivity() {

    private lateinit var binding: ActivityMyGameBinding
    private lateinit var vpAdapter: MyGameVpAdapter
    /**
     * Last page accepted by onPageSelected, used as the fallback when the booked page is refused;
     * only that listener updates it.
     */
    private var previousTab: Int = 0
    /**
     * Requested starting page from the launch intent; ignored unless it is 0, 1 or 2.
     */
    private var currentTab: Int = 0

    private var appKey: String? = null
    /**
     * Kept from the latest handled intent and forwarded in the event; 0 when the extra is absent.
     */
    private var fromPushVersion: Int = 0

    companion object {
        /**
         * Indices follow the title order in initData; onPageSelected checks the booked page as the
         * literal 2.
         */
        const val TAB_DOWNLOADING = 0
        const val TAB_GAME_MANAGE = 1
        const val TAB_MY_BOOK = 2
        const val EXTRA_UPDATABLE_FIRST = "updatable_first"
        const val EXTRA_PENDING_ACTION = "pending_action"
        const val EXTRA_PENDING_APP_KEY = "pending_app_key"
        const val ACTION_EXECUTE_NEXT = "execute_next_action"
        const val ACTION_EXECUTE_NOTIFICATION = "execute_notification_action"

        @JvmStatic
        fun start(context: Context) {
            start(context, 0)
        }

        @JvmStatic
        fun start(context: Context, tab: Int) {
            val intent = Intent(context, MyGameActivity::class.java)
            // Extra keys come from Util.d at each use, so the launch and read sides must resolve
            // to matching keys for the value to be found.
            intent.putExtra(Util.d(""), tab)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startWithUpdatableFirst(context: Context) {
            val intent = Intent(context, MyGameActivity::class.java)
            // Always opens on tab 0 and adds a true boolean that initData can pass to the adapter
            // as isUpdatableFirst.
            intent.putExtra(Util.d(""), 0)
            intent.putExtra(Util.d(""), true)
            context.startActivity(intent)
        }

        @JvmStatic
        fun startForResult(fragment: Fragment, requestCode: Int) {
            // No tab extra is set, so the activity opens on tab 0.
            fragment.startActivityForResult(Intent(fragment.context, MyGameActivity::class.java), requestCode)
        }

        @JvmStatic
        fun startForResult(activity: Activity, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, MyGameActivity::class.java), requestCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_game)
        // A missing extra gives 0; the tab and updatable flag are read only at creation, never in
        // onNewIntent.
        currentTab = intent.getIntExtra(Util.d(""), 0)
        initView()
        initData()
        handleExtra(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null intent is skipped; the current page is left unchanged.
        intent?.let { handleExtra(it) }
    }

    private fun handleExtra(intent: Intent) {
        appKey = intent.getStringExtra(Util.d(""))
        val isRollback = intent.getBooleanExtra(Util.d(""), false)
        fromPushVersion = intent.getIntExtra(Util.d(""), 0)
        val sourcePage = intent.getIntExtra(Util.d(""), 0)

        // Sticky, so subscribers that register after this post still receive the latest event;
        // sourcePage 0 becomes "0" and appKey may be null.
        EventbusUtil.postSticky(CpsIntentChangedEvent(sourcePage.toString(), appKey, fromPushVersion, isRollback))
        
        // 处理待执行的操作
        handlePendingAction(intent)
    }

    /**
     * 处理待执行的操作
     */
    private fun handlePendingAction(intent: Intent) {
        val pendingActionKey = Util.d("")
        val pendingAction = intent.getStringExtra(pendingActionKey)
        // An action value matching neither branch runs nothing, but its extras are still removed.
        if (pendingAction != null) {
            val pendingAppKeyKey = Util.d("")
            val pendingAppKey = intent.getStringExtra(pendingAppKeyKey)
            
            when (pendingAction) {
                Util.d("") -> {
                    GameDownloadActionHelper.executeNextActionByAppKey(pendingAppKey, this)
                }
                Util.d("") -> {
                    GameDownloadActionHelper.executeActionForNotifyByAppKey(pendingAppKey, this)
                }
            }
            
            // 清除extra
            intent.removeExtra(pendingActionKey)
            // Removing the extras means handling the same Intent object again will not repeat the
            // action.
            intent.removeExtra(pendingAppKeyKey)
        }
    }

    private fun initData() {
        val my_game_tab_item = listOf(
            getString(R.string.tab_downloading),
            getString(R.string.tab_game_manage),
            getString(R.string.my_book_game)
        )
        // 获取是否优先显示可更新tab的参数
        val isUpdatableFirst = intent.getBooleanExtra(Util.d(""), false)
        vpAdapter = MyGameVpAdapter(supportFragmentManager, my_game_tab_item, isUpdatableFirst)
        // With three pages, a limit of 2 keeps every page's fragment alive from any position.
        binding.myGameViewpager.offscreenPageLimit = 2
        binding.myGameViewpager.adapter = vpAdapter
        binding.myGameTab.setupWithViewPager(binding.myGameViewpager)
        // Example: tab 5 is ignored and the pager stays on 0; tab 2 opens the booked page without
        // a login check, because the listener below is not attached yet.
        if (currentTab in 0 until my_game_tab_item.size)
            binding.myGameViewpager.currentItem = currentTab

        binding.myGameViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (position == 2 && !RepoHelper.isLogined()) {
                    //该页面在切换到我预订的页面时，需要登录态，如果此时未登录，则切换到刚才位置的页面，并弹出登录框
                    if (!Utils.isFastClick()) {
                        Sdks.serviceAccountSdk.ui().startLogin(LoginIntentBuilder.with(this@MyGameActivity))
                    }
                    // Moving back fires onPageSelected again with previousTab.
                    binding.myGameViewpager.currentItem = previousTab
                } else {
                    previousTab = position
                }
            }
        })
    }

    private fun initView() {
        binding.backIv.setOnClickListener {
            finish()
        }
        binding.tvGameSetting.setOnClickListener {
            Sdks.compSettingSdk.startGameDownloadUpdateSettingActivity(this)
            GameDispatchLogHelper.clkGameCenterManagementSettings()
        }
    }
}
