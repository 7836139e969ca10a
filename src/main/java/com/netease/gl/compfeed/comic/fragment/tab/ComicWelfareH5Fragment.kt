/*
 * Shows a web page as a pager tab by nesting a web view fragment from the H5 SDK. newInstance
 * stores the URL and full-screen flag as arguments. onViewCreated reads them back, appends a
 * top-inset height to the URL, chooses an overlay or fixed navigator layout, and adds the web
 * fragment under a tag. refresh and getInnerWebViewFragment find that child again by the same tag.
 * The fragment stays on the event bus from onViewCreated until onDestroyView, and it reloads the
 * page when it receives a matching FreshFragmentEvent. updateTabTheme sends tab colors out as a
 * ComicH5ThemeEvent.
 */
package com.netease.gl.compfeed.comic.fragment.tab

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.circle.event.FreshFragmentEvent
import com.netease.gl.compfeed.comic.model.ComicH5ThemeEvent
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceh5.webview.ComicPage
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.gl.serviceh5.webview.OverlayFixedTabNavigatorLayout
import com.netease.xcrash.Util

import java.util.Locale

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ComicWelfareH5Fragment : GLFragment() {

    companion object {
        private const val TAG = "ComicH5Fragment"

        private const val KEY_URL = "url"
        private const val KEY_FULL_SCREEN = "fullScreen"

        private const val TAG_H5 = "tab_type_h5"

        fun newInstance(h5Url: String?, isFullScreen: Boolean): ComicWelfareH5Fragment {
            val fragment = ComicWelfareH5Fragment()
            val arguments = Bundle()
            arguments.putString(Util.d(""), h5Url)
            arguments.putBoolean(Util.d(""), isFullScreen)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Any exception while posting or logging is caught and logged, so a theme update never breaks
     * the caller.
     */
    private fun updateTabTheme(
            statusColor: String?,
            iconColor: String?,
            textColor: String?,
            highlightTextColor: String?
    ) {
        try {

            val type = Util.d("").lowercase(Locale.ROOT)

            EventbusUtil.post(
                    ComicH5ThemeEvent(
                            type,
                            statusColor,
                            iconColor,
                            textColor,
                            highlightTextColor
                    )
            )

            LogUtil.d(Util.d(""), Util.d("") + (statusColor + Util.d("")))
        } catch (e: Exception) {

            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    private fun buildUrlWithParams(url: String?): String {
        // A null or empty URL becomes an empty string.
        if (url.isNullOrEmpty()) return ""

        return try {
            // With no attached context the URL is returned as it is, without the height parameter.
            val context = context ?: return url

            val tabHeight = DisplayUtil.dip2px(context, 44F)
            val statusBarHeight = DisplayUtil.getStatusBarHeight(context)
            // The value covers the 44dp tab bar plus the status bar, in pixels. For example, at
            // density 3.0 the tab bar is 132 px, and with a 72 px status bar the appended value is
            // 204.
            val topHeight = statusBarHeight + tabHeight
            val uri = Uri.parse(url).buildUpon()
            // appendQueryParameter adds a new pair and does not replace one of the same name
            // already in the URL.
            uri?.appendQueryParameter(Util.d(""), topHeight.toString())


           val replaceUrl = uri?.toString() ?: url
            LogUtil.d(Util.d(""), Util.d("") + url + Util.d("") + replaceUrl)
            replaceUrl
        } catch (e: Exception) {

            // On any failure the original URL is used as it is.
            LogUtil.e(Util.d(""), Util.d(""), e)
            url
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering before the early return below keeps it paired with the unregister in
        // onDestroyView on every path.
        EventbusUtil.register(this)
        val url = arguments?.getString(Util.d(""))

        // The flag defaults to full screen only when there are no arguments at all. If a bundle
        // exists but lacks the key, getBoolean returns false.
        val fullScreen = arguments?.getBoolean(Util.d("")) ?: true

        val urlIsNullOrEmpty = url.isNullOrEmpty()
        // With no URL the container stays empty, and refresh then finds no child and does nothing.
        if (urlIsNullOrEmpty) {
            LogUtil.e(Util.d(""), Util.d(""))
            return
        }
        val realUrl = buildUrlWithParams(url)

        try {

            val dataFactory = ComicPage()

            val h5Fragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
                    realUrl,
                    true,
                    if (fullScreen) OverlayFixedTabNavigatorLayout() else FixedTabNavigatorScreenLayout(),
                    dataFactory,
                    R.color.black,
                    R.color.gl_color_text_666666,
            )


            // The tag is how getCacheFragment finds this child later. commitAllowingStateLoss lets
            // the commit go through even after state is saved, but then the transaction may be
            // lost on restore.
            childFragmentManager.beginTransaction().replace(R.id.fl_h5_container, h5Fragment, Util.d("")).commitAllowingStateLoss()

            LogUtil.d(Util.d(""), Util.d("") + realUrl + Util.d("") + fullScreen)
        } catch (e: Exception) {

            e.printStackTrace()
        }

    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.`fragment_comic_h5`, container, false)
    }

    override fun onDestroyView() {
        EventbusUtil.unregister(this)
        super.onDestroyView()
    }

    fun refresh() {
        // Returns silently if the web fragment was never added or has no web view yet.
        val fragment = getCacheFragment() ?: return
        val webView = Sdks.serviceH5Sdk.getWebView(fragment) ?: return
        webView.reload()
    }

    /**
     * 获取缓存的浏览器Fragment
     */
    private fun getCacheFragment(): Fragment? {
        // A lookup failure is printed and treated as no cached fragment.
        return try {
            tryGetChildFragmentManager()?.findFragmentByTag(Util.d(""))

        } catch (e: Exception) {

            e.printStackTrace()
            null
        }
    }

    fun getInnerWebViewFragment(): Fragment? {
        return getCacheFragment()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FreshFragmentEvent) {
        // Only events whose type equals 19 trigger a reload, and all others are ignored.
        if (event.type == 19) {
            refresh()
        }
    }
}
