/*
 * Hosts a settings screen for game downloads: a floating download ball, deleting installer
 * packages, Wi-Fi auto update, Wi-Fi auto download and an entry to the auto-update manager.
 * onCreate inflates the binding, and initView then sets up each row in turn. Each checkbox row
 * reads its stored boolean from GlSharePreferencesUtil, shows it, and on user change writes it
 * back and reports a tracking event through logClkGameInstallSetting. The two Wi-Fi rows keep a
 * field mirroring their checkbox so the new state can be posted on the event bus, and the update
 * row also sends it to the user repository through updateGameConf. The hover-ball row is rebuilt
 * in onResume so its checkbox follows the current overlay permission.
 */
package com.netease.gl.compsetting.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.netease.gl.compsetting.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.NullParams
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.event.WifiAutoDownloadEvent
import com.netease.gl.service.base.event.WifiAutoUpdateEvent
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.nertc.util.FloatWindowPermissionChecker
import com.netease.gl.service.base.util.GlSharePreferencesUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.gl.setting.databinding.ActivityGameDownloadUpdateSettingBinding
import com.netease.xcrash.Util

class GameDownloadUpdateSettingActivity : GLActivity() {
    /**
     * Inflated lazily on first access, which is the setContentView call in onCreate.
     */
    private val mBinding by lazy { ActivityGameDownloadUpdateSettingBinding.inflate(layoutInflater) }

    // checked 是默认的初试状态
    private var mIsAutoWifiUpdateChecked = true
    private var mIsAutoWifiDownloadChecked = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        initView()
    }

    private fun initView() {
        mBinding.backIv.setOnClickListener {
            finish()
        }
        initGameDownloadHoverBall()
        //初始化是否自动删除安装包
        initAutoDelete()
        //初始化自动更新游戏状态展示
        initAutoWifiUpdate()
        //初始化wifi下自动下载游戏
        initAutoWifiDownload()
        //初始化自动更新游戏管理
        initAutoUpdateManage()
    }

    private fun initGameDownloadHoverBall() {
        val configEntity: AppConfigEntity? = Sdks.serviceConfigSdk.configManager()
            .getConfigEntity(AppProfile.getContext(), 218)
        // The row is shown only when config entry 218 exists and its value equals the string from
        // Util.d; a missing entry gives null, compares unequal and hides the row.
        mBinding.clHoverBall.visibility =
            if (configEntity?.value == Util.d("")) View.VISIBLE else View.GONE
        val permission = FloatWindowPermissionChecker.checkFloatWindowPermission()
        val checked = GlSharePreferencesUtil.getBoolean(
            this@GameDownloadUpdateSettingActivity,
            Util.d(""),
            true
        )
        // Checked only when both hold, e.g. stored true but permission revoked shows unchecked.
        mBinding.cbDownloadHoverBall.isChecked = permission && checked
        // A local guard, new for each call, so unchecking the box inside the listener does not run
        // this logic again.
        var isInternalChange = false
        mBinding.cbDownloadHoverBall.setOnCheckedChangeListener { buttonView, isChecked ->
            if (isInternalChange) return@setOnCheckedChangeListener
            val pm = FloatWindowPermissionChecker.checkFloatWindowPermission()
            // Turning on without overlay permission unchecks the box, asks for permission and
            // returns before logging or saving, so the stored value stays as it was.
            if (isChecked && !pm) {
                isInternalChange = true
                buttonView.isChecked = false
                isInternalChange = false
                Sdks.serviceGameCenterSdk.gameDownloadHoverManager().requestPermission()
                return@setOnCheckedChangeListener
            }
            // Turning off releases the hover manager before the new value is stored.
            if (!isChecked) {
                Sdks.serviceGameCenterSdk.gameDownloadHoverManager().release()
            }
            // 打点
            logClkGameInstallSetting(Util.d(""), isChecked)
            GlSharePreferencesUtil.putBoolean(
                this@GameDownloadUpdateSettingActivity,
                Util.d(""), isChecked
            )
        }
    }

    private fun initAutoDelete() {
        val checked = GlSharePreferencesUtil.getBoolean(
            this@GameDownloadUpdateSettingActivity,
            Util.d(""), true
        )
        // Defaults to true when nothing is stored yet.
        mBinding.cbAutoDeleteGame.isChecked = checked
        mBinding.cbAutoDeleteGame.setOnCheckedChangeListener { _, isChecked ->
            // 保存设置项
            GlSharePreferencesUtil.putBoolean(
                this@GameDownloadUpdateSettingActivity,
                Util.d(""), isChecked
            )
            // 打点
            logClkGameInstallSetting(Util.d(""), isChecked)
        }
    }

    private fun initAutoWifiUpdate() {
        val checked = GlSharePreferencesUtil.getBoolean(
            this@GameDownloadUpdateSettingActivity,
            Util.d(""), false
        )
        mBinding.cbAutoWifi.isChecked = checked
        // Starts equal to the shown state; the click handler flips it once per click so it keeps
        // matching the box, e.g. stored false gives false, and one click makes box and field true.
        mIsAutoWifiUpdateChecked = mBinding.cbAutoWifi.isChecked
        // A click listener on a CheckBox runs after the box has toggled, so isChecked here is
        // already the new state that gets saved.
        mBinding.cbAutoWifi.setOnClickListener {
            // 打点
            logClkGameInstallSetting(Util.d(""), mIsAutoWifiUpdateChecked)
            GlSharePreferencesUtil.putBoolean(
                this@GameDownloadUpdateSettingActivity,
                Util.d(""), mBinding.cbAutoWifi.isChecked
            )
            // 值的操作，状态选反
            mIsAutoWifiUpdateChecked = !mIsAutoWifiUpdateChecked
            // 发送wifi下自动更新开关改变event
            EventbusUtil.post(WifiAutoUpdateEvent(mIsAutoWifiUpdateChecked))
            // 更新游戏配置
            updateGameConf()
        }
    }

    private fun initAutoWifiDownload() {
        val checked = GlSharePreferencesUtil.getBoolean(
            this@GameDownloadUpdateSettingActivity,
            Util.d(""), true
        )
        mBinding.cbAutoWifiDownload.isChecked = checked
        // Mirrors the box the same way as the update field; the default here is true, unlike the
        // update row's false.
        mIsAutoWifiDownloadChecked = mBinding.cbAutoWifiDownload.isChecked
        mBinding.cbAutoWifiDownload.setOnClickListener {
            // 打点
            logClkGameInstallSetting(Util.d(""), mIsAutoWifiDownloadChecked)
            GlSharePreferencesUtil.putBoolean(
                this@GameDownloadUpdateSettingActivity,
                Util.d(""), mBinding.cbAutoWifiDownload.isChecked
            )
            // 值的操作，状态选反
            mIsAutoWifiDownloadChecked = !mIsAutoWifiDownloadChecked
            // 发送wifi下自动下载开关改变event
            EventbusUtil.post(WifiAutoDownloadEvent(mIsAutoWifiDownloadChecked))
        }
    }

    private fun initAutoUpdateManage() {
        val isLogin = RepoHelper.isLogined()
        // Login state is read once at creation; logged-out users get neither the row nor its click
        // handler.
        mBinding.clAutoUpdateManage.visibility = if (!isLogin) View.GONE else View.VISIBLE
        if (isLogin) {
            mBinding.clAutoUpdateManage.setOnClickListener {
                Sdks.serviceGameCenterSdk.startGameAutoUpdateManageActivity(this@GameDownloadUpdateSettingActivity)
            }
        }
    }

    private fun logClkGameInstallSetting(type: String, open: Boolean) {
        val map = IEventTracker.MapBuilder()
        // The string chosen by open is put under two keys of the map.
        val params = if (open) {
            Util.d("")
        } else {
            Util.d("")
        }
        map.put(Util.d(""), PageUtils.findPageId(this@GameDownloadUpdateSettingActivity))
        map.put(Util.d(""), params)
        map.put(Util.d(""), type)
        map.put(Util.d(""), params)
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map.build())
    }

    private fun updateGameConf() {
        // Logged-out users keep the setting only locally; a null repository also skips the update.
        if (!RepoHelper.isLogined()) return
        // Runs after the click handler's flip, so the field already holds the new state.
        val wifiAutoUpdate = if (mIsAutoWifiUpdateChecked) {
            Util.d("")
        } else {
            Util.d("")
        }
        val uInfoRepo = RepoHelper.getUInfoRepo()
        uInfoRepo?.updateGameConf(Util.d(""), wifiAutoUpdate)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including right after onCreate, so returning from the permission
        // screen shows the current permission; each run attaches a fresh listener and guard.
        initGameDownloadHoverBall()
    }

    override fun buildPageInfo(): PageViewInfo {
        return PageViewInfo(NullParams(Util.d("")))
    }

    companion object {
        const val TAG = ""

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, GameDownloadUpdateSettingActivity::class.java))
        }
    }
}
