/*
 * Hosts a Lynx page inside a GLActivity. onCreate styles the toolbar and status bar from intent
 * extras, then resolves a template URL either directly or through a named bundle config, and
 * renders it with a JSON payload built from those extras. The LynxViewClient reports page start,
 * load success and errors to the event tracker. A matching load error hides the layout and falls
 * back to an H5 web page built from the init data. EventBus and auth callbacks reach the page as
 * global events only once a LynxView exists, and public methods restyle the toolbar or toggle full
 * screen.
 */
package com.netease.gl.service.rn.lynx.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.google.gson.JsonObject
import com.lynx.tasm.LynxError
import com.lynx.tasm.LynxView
import com.lynx.tasm.LynxViewClient
import com.lynx.tasm.TimingHandler.ExtraTimingInfo
import com.netease.gl.compfeed.event.LastMinimizedTaskEvent
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.log.page.core.PageViewInfo
import com.netease.gl.glbase.log.page.param.DefaultParam
import com.netease.gl.glbase.statusbar.QMUIDisplayHelper
import com.netease.gl.glbase.statusbar.QMUIStatusBarHelper
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.UriUtils
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.parseToColor
import com.netease.gl.service.base.base.ui.GLActivity
import com.netease.gl.service.base.util.NavigationBarHelper
import com.netease.gl.service.rn.R
import com.netease.gl.service.rn.component.Sdks
import com.netease.gl.service.rn.databinding.ActivityLynxBinding
import com.netease.gl.service.rn.lynx.config.LynxBundleConfig
import com.netease.gl.service.rn.lynx.config.LynxSettingHelper
import com.netease.gl.service.rn.lynx.event.BaseGlobalEvent
import com.netease.gl.service.rn.lynx.event.LoginChangeEvent
import com.netease.gl.service.rn.lynx.event.OnAITaskBubbleEvent
import com.netease.gl.service.rn.lynx.event.OnBindRoleChangeEvent
import com.netease.gl.service.rn.lynx.event.OnLynxFinishEvent
import com.netease.gl.service.rn.lynx.provider.LynxViewProvider
import com.netease.gl.serviceim.event.BindingRoleChangeEvent
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LynxActivity : GLActivity() {

    private lateinit var binding: ActivityLynxBinding
    /**
     * Stays null when neither a URL nor a usable bundle config is found, and every event forwarder
     * checks for that.
     */
    private var lynxView: LynxView? = null
    /**
     * Set only on the bundle-name path; when a URL extra is passed directly it stays null, yet it
     * is still serialized into every tracking event.
     */
    private var lynxBundleConfig: LynxBundleConfig? = null

    private var isFullScreen: Boolean = false
    /**
     * Final template URL, either the URL extra or the one from the bundle config; buildPageInfo
     * reports it as well.
     */
    private var url: String = ""

    // timing marks handed to the lynx view
    private val extraTimingInfo = ExtraTimingInfo()

    //activity传入的初始数据
    private val initDataLazy = lazy {
        // Read from the intent on first access rather than at construction, when the activity has
        // no intent yet; a missing extra becomes an empty string.
        intent?.getStringExtra(Util.d("")) ?: ""
    }

    private val initData: String
        get() = initDataLazy.value

    //activity传入的字体主题
    private val isDarkModeLazy = lazy {
        intent?.getBooleanExtra(Util.d(""), false) ?: false
    }

    private val isDarkMode: Boolean
        get() = isDarkModeLazy.value

    //activity传入的漫游要不要回降级webview
    private val hasH5DownGradePageLazy = lazy {
        // Defaults to true when the extra is absent, so buildInitData adds the query-string field
        // unless the launcher passed false explicitly.
        intent?.getBooleanExtra(Util.d(""), true) ?: true
    }

    private val hasH5DownGradePage: Boolean
        get() = hasH5DownGradePageLazy.value

    private val client = object : LynxViewClient() {

        // Shadows the activity's url; onPageStart fills it so that the later success and error
        // events report the page that actually started.
        private var url: String = ""

        override fun onPageStart(url: String?) {
            super.onPageStart(url)
            this.url = url ?: ""
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                IEventTracker.MapBuilder().apply {
                    put(Util.d(""), JsonUtil.toJsonString(lynxBundleConfig))
                    put(Util.d(""), url)
                }.build())
        }

        override fun onLoadSuccess() {
            super.onLoadSuccess()
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                IEventTracker.MapBuilder().apply {
                    put(Util.d(""), JsonUtil.toJsonString(lynxBundleConfig))
                    put(Util.d(""), url)
                }.build())
        }

        override fun onReceivedError(error: LynxError?) {
            super.onReceivedError(error)
            // Only errors that pass this check hide the layout and trigger the H5 fallback; every
            // error, matched or not, is tracked by the second event below.
            val isLoadFailed = error?.c() == 102
            if (isLoadFailed) {
                // Hides the whole layout before the fallback, so if redirectToH5IfNeed declines
                // (non-HTTP init data) the activity remains open but blank.
                binding.root.visibility = View.GONE
                Sdks.serviceLogSdk.eventTracker().trackEvent(
                    Util.d(""),
                    IEventTracker.MapBuilder().apply {
                        put(Util.d(""), JsonUtil.toJsonString(lynxBundleConfig))
                        put(Util.d(""), url)
                        put(Util.d(""), error.toString())
                    }.build())
                redirectToH5IfNeed()
            }
            Sdks.serviceLogSdk.eventTracker().trackEvent(
                Util.d(""),
                IEventTracker.MapBuilder().apply {
                    put(Util.d(""), JsonUtil.toJsonString(lynxBundleConfig))
                    put(Util.d(""), url)
                    put(Util.d(""), error.toString())
                }.build())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The timing object gets marks before the layout is inflated and again before the Lynx
        // view is built; it is attached to the view in initLynxView.
        extraTimingInfo.a = System.currentTimeMillis()
        extraTimingInfo.b = System.currentTimeMillis()
        EventbusUtil.register(this)
        // binding must be assigned before initCommonView and initLynxView, both of which touch its
        // views.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_lynx)
        initCommonView()
        extraTimingInfo.c = System.currentTimeMillis()
        initLynxView()
    }

    /**
     * Builds the JSON string passed to renderTemplateUrl: an env object carrying the status bar
     * height and dark-mode flag, plus the raw init data. When the H5 fallback is enabled it also
     * adds the init data's query. For example, a value ending in ?a=1&b=2 yields a=1&b=2, and a
     * value without a query yields an empty string.
     */
    private fun buildInitData(): String {
        val initData = initData
        val rootData = JsonObject()
        val envData = JsonObject()
        envData.addProperty(Util.d(""), QMUIDisplayHelper.getStatusBarHeight(this))

        envData.addProperty(Util.d(""), isDarkMode)
        rootData.add(Util.d(""), envData)

        if (hasH5DownGradePage) {
            rootData.addProperty(Util.d(""), initData)
            rootData.addProperty(Util.d(""), Uri.parse(initData).query.orEmpty())
        } else {
            rootData.addProperty(Util.d(""), initData)
        }
        return rootData.toString()
    }

    private fun initCommonView() {
        // Read straight from the intent, unlike the lazy extras, and applied at once so the
        // toolbar and Lynx root are positioned before the Lynx view is added.
        isFullScreen = intent.getBooleanExtra(Util.d(""), false)
        updateFullScreenView(isFullScreen)

        val context = AppProfile.getContext()
        setStatusBarColor(ContextCompat.getColor(context, R.color.transparent))

        binding.ivClose.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                setResult(Activity.RESULT_CANCELED)
                finish()
            }
        })
        // The dark theme pairs a black background with white icons, and the light theme the
        // reverse; setNavigationBar can later override the icon tint.
        val backgroundColor = if (isDarkMode) R.color.black else R.color.white
        val iconColor = if (isDarkMode) R.color.white else R.color.black
        binding.rootView.setBackgroundColor(ContextCompat.getColor(context, backgroundColor))
        binding.ivClose.setColorFilter(ContextCompat.getColor(context, iconColor))
        binding.ivMore.setColorFilter(ContextCompat.getColor(context, iconColor))

        if (isDarkMode) {
            QMUIStatusBarHelper.setStatusBarDarkMode(this)
            NavigationBarHelper.setNavigationBarDarkMode(this, true)
        } else {
            QMUIStatusBarHelper.setStatusBarLightMode(this)
            NavigationBarHelper.setNavigationBarDarkMode(this, false)
        }
    }

    /**
     * Resolves the template URL in priority order: the URL extra wins, then a bundle config looked
     * up by name. With neither, the activity finishes. If the config yields no URL, the H5
     * fallback runs and no LynxView is created.
     */
    private fun initLynxView() {
        url = intent.getStringExtra(Util.d("")) ?: ""
        val bundleName = intent.getStringExtra(Util.d("")) ?: ""
        val jsonData: String = buildInitData()

        if (url.isNotEmpty()) {
            // use the url passed in.
        } else if (bundleName.isNotEmpty()) {
            // use the bundle name to get the lynx bundle config.
            lynxBundleConfig = LynxSettingHelper.getLynxBundle(this, bundleName)
            url = lynxBundleConfig?.url.orEmpty()
            if (url.isEmpty()) {
                //降级至h5
                redirectToH5IfNeed()
                return
            }
        } else {
            finish()
            return
        }

        // Rendering starts before the view is attached to the layout; the client is registered
        // before renderTemplateUrl so that onPageStart is not missed.
        lynxView = LynxViewProvider.buildLynxView(this)
        lynxView?.setExtraTiming(extraTimingInfo)
        lynxView?.addLynxViewClient(client)
        lynxView?.renderTemplateUrl(url, jsonData)
        binding.layoutLynxRoot.addView(lynxView,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * 如果需要回退至h5则跳转
     */
    private fun redirectToH5IfNeed() {
        // Falls back only when the init data parses to a URI that UriUtils.isHttp accepts. The
        // launched page drops one query parameter and this activity finishes. Any exception is
        // swallowed, leaving the activity as it was.
        try {
            val uri = Uri.parse(initData)
            if (UriUtils.isHttp(uri)) {
                val removedUri = removeQueryParameter(uri, Util.d(""))
                Sdks.serviceH5Sdk.webLaunchUtil().launch(this, removedUri.toString())
                finish()
            }
        } catch (e: Exception) {
            // do nothing
        }
    }

    /**
     * Rebuilds the query without the named parameter, keeping every value of the other names,
     * including repeats. For example, x=1&y=2&y=3 minus x becomes y=2&y=3. Values are decoded on
     * read and encoded again by appendQueryParameter.
     */
    private fun removeQueryParameter(uri: Uri, queryParameterName: String): Uri {
        val builder = uri.buildUpon()
        builder.clearQuery()
        val queryParameterNames = uri.queryParameterNames
        for (name in queryParameterNames) {
            if (name == queryParameterName)
                continue
            val values = uri.getQueryParameters(name)
            for (value in values) {
                builder.appendQueryParameter(name, value)
            }
        }
        return builder.build()
    }

    /**
     * Colors the layout's own status bar view and makes it visible, rather than the window's
     * status bar.
     */
    private fun setStatusBarColor(color: Int) {
        binding.statusBar.visibility = View.VISIBLE
        binding.statusBar.setStatusbarColor(color)
    }

    /**
     * Tries the matching system status-bar text mode first. Only when the helper reports failure
     * (or, for the light branch, the default bar type) does it paint the layout's status bar view:
     * translucent black for isBlack, transparent otherwise.
     */
    fun checkStatusBarColor(isBlack: Boolean) {
        if (isBlack) {
            if (!QMUIStatusBarHelper.setStatusBarLightMode(this)) {
                setStatusBarColor(ContextCompat.getColor(this, R.color.translucence_black))
            }
        } else {
            if (!QMUIStatusBarHelper.setStatusBarDarkMode(this) || QMUIStatusBarHelper.isStatusBarTypeDefault()) {
                setStatusBarColor(ContextCompat.getColor(this, R.color.transparent))
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters after super.onDestroy; registration happened in onCreate, so subscriber
        // methods run only while the activity is alive.
        EventbusUtil.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: LastMinimizedTaskEvent) {
        val aiTaskInfo = event.aiTaskInfo
        // A null progress is sent as 0.
        val progress = aiTaskInfo.state.progress ?: 0
        if (event.isMinimized) {
            showAITemplateBubble(progress, aiTaskInfo)
        } else {
            // When the task is not minimized the bubble event carries a null task info instead of
            // the task.
            showAITemplateBubble(progress, null)
        }
    }

    private fun showAITemplateBubble(progress: Int, taskInfo: Any?) {
        val lynxView = lynxView
        if (lynxView != null) {
            val event: BaseGlobalEvent = OnAITaskBubbleEvent(progress, taskInfo)
            lynxView.sendGlobalEvent(Util.d(""), event.toEventParam())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BindingRoleChangeEvent) {
        val lynxView = lynxView
        if (lynxView != null) {
            // The incoming event carries no data that is used; the page only learns that a role
            // change happened.
            val event: BaseGlobalEvent = OnBindRoleChangeEvent()
            lynxView.sendGlobalEvent(Util.d(""), event.toEventParam())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OnLynxFinishEvent) {
        finish()
    }

    /**
     * Login and logout reach the page as the same global event, distinguished only by the boolean;
     * both are dropped when no LynxView was built.
     */
    override fun onAuth() {
        super.onAuth()
        val lynxView = lynxView
        if (lynxView != null) {
            val event: BaseGlobalEvent = LoginChangeEvent(true)
            lynxView.sendGlobalEvent(Util.d(""), event.toEventParam())
        }
    }

    override fun onUnAuth() {
        super.onUnAuth()
        val lynxView = lynxView
        if (lynxView != null) {
            val event: BaseGlobalEvent = LoginChangeEvent(false)
            lynxView.sendGlobalEvent(Util.d(""), event.toEventParam())
        }
    }

    //设置顶部导航栏信息，重置时将背景和颜色恢复为默认值
    fun setNavigationBar(title: String?, textColor: String?, backgroundImage: String?,
                         backgroundColor: String?, reset: Boolean) {

        // Returns early so late calls cannot touch views or start image loads on a closing
        // activity.
        if (isFinishing || isDestroyed) {
            return
        }

        // An empty title leaves the current text unchanged, even when reset is true.
        if (!TextUtils.isEmpty(title)) {
            binding.tvTitle.text = title.orEmpty()
        }

        // Both color updates share one try, so an unparseable text color also skips the
        // background-color update.
        try {
            if (!TextUtils.isEmpty(textColor)) {
                binding.tvTitle.setTextColor(textColor!!.parseToColor())
                binding.ivClose.setColorFilter(textColor.parseToColor())
                binding.ivMore.setColorFilter(textColor.parseToColor())
            } else {
                binding.ivClose.clearColorFilter()
                binding.ivMore.clearColorFilter()
            }

            if (!TextUtils.isEmpty(backgroundColor)) {
                binding.toolbarBgColor.visibility = View.VISIBLE
                binding.toolbarBgColor.setBackgroundColor(backgroundColor!!.parseToColor())
            } else {
                binding.toolbarBgColor.visibility = View.GONE
            }
        } catch (e: Exception) {
            // ignore colors that cannot be parsed
        }

        if (!TextUtils.isEmpty(backgroundImage)) {
            binding.toolbarBgImg.visibility = View.VISIBLE
            GLImageLoader.build(this).options().load(backgroundImage).into(binding.toolbarBgImg)
        } else {
            binding.toolbarBgImg.visibility = View.GONE
        }


        // Runs after the steps above and overrides them: the title color returns to the default,
        // tints are cleared and both backgrounds are hidden, even if an image load was just
        // started.
        if (reset) {
            binding.tvTitle.setTextColor(ContextCompat.getColor(AppProfile.getContext(), R.color.textColorPrimary))
            binding.ivClose.clearColorFilter()
            binding.ivMore.clearColorFilter()
            binding.toolbarBgImg.visibility = View.GONE
            binding.toolbarBgColor.visibility = View.GONE
        }

    }


    /**
     * Hides the toolbar and changes the Lynx root's BELOW rule in place; only RelativeLayout
     * params are adjusted, and other layout params leave the root where it is.
     */
    fun updateFullScreenView(isFullScreen: Boolean) {
        this.isFullScreen = isFullScreen
        if (isFullScreen) {
            binding.toolbar.visibility = View.GONE
        } else {
            binding.toolbar.visibility = View.VISIBLE
        }
        // place the lynx root below the toolbar unless in full screen
        val params = binding.layoutLynxRoot.getLayoutParams()
        if (params is RelativeLayout.LayoutParams) {
            if (isFullScreen) {
                params.removeRule(RelativeLayout.BELOW)
            } else {
                params.addRule(RelativeLayout.BELOW, binding.toolbar.id)
            }
        }
    }

    /**
     * Overrides the GLActivity hook with a transparent color; the visible bar color comes from the
     * layout's status bar view.
     */
    override fun getStatusBarColor(): Int {
        return android.R.color.transparent
    }

    companion object {
        private const val EXTRA_URL = ""
        private const val EXTRA_CONFIG = ""

        //是否包含全屏标记
        private const val EXTRA_FULL_SCREEN = ""

        //是否是黑色主题
        private const val EXTRA_IS_DARK_MODE = ""

        //初始参数
        private const val EXTRA_INIT_DATA = ""

        //是否需要降级到H5
        private const val EXTRA_HAS_DOWNGRADE_H5 = ""

        /**
         * hasH5DownGradePage has no default, so every caller must choose. Null url, configName or
         * initData are read back in the activity as empty strings.
         */
        fun start(context: Activity, url: String? = null, configName: String? = null, isFullScreen: Boolean = false,
                  isDarkMode: Boolean = false, initData: String? = "", hasH5DownGradePage: Boolean) {
            val intent = Intent(context, LynxActivity::class.java).apply {
                putExtra(Util.d(""), url)
                putExtra(Util.d(""), configName)
                putExtra(Util.d(""), isFullScreen)
                putExtra(Util.d(""), isDarkMode)
                putExtra(Util.d(""), initData)
                putExtra(Util.d(""), hasH5DownGradePage)
            }
            context.startActivity(intent)
        }
    }

    /**
     * Page-view info combines the init data, the resolved url and one further string extra into
     * one JSON string.
     */
    override fun buildPageInfo(): PageViewInfo? {
        val jsonObject = JsonObject()
        val intentExtra = intent.getStringExtra(Util.d("")) ?: ""
        jsonObject.addProperty(Util.d(""), initData)
        jsonObject.addProperty(Util.d(""), url)
        jsonObject.addProperty(Util.d(""), intentExtra)
        return PageViewInfo(DefaultParam(Util.d(""), jsonObject.toString()))
    }
}
