/*
 * Shows either a fallback empty view or an embedded H5 web fragment, chosen once in onViewCreated
 * from the URL argument that newInstance stores. renderState toggles the two views and calls
 * mountH5, which appends a top-offset query parameter and attaches the web fragment to the child
 * fragment manager under a tag. Edit-mode changes and refresh later look up a child fragment by
 * tag and reach its BridgeWebView. If no web fragment or web view is found, these calls only log
 * or return. Selection and deletion report nothing selected and do nothing.
 */
package com.netease.gl.compfeed.comichistory.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.comichistory.IComicHistoryEditable
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceh5.webview.ComicPage
import com.netease.gl.serviceh5.webview.FixedTabNavigatorScreenLayout
import com.netease.jsbridge.BridgeWebView
import com.netease.xcrash.Util

/**
 * "我关注的" tab：内嵌 H5 页面；h5Url 为空时回退本地默认空态。
 */
class ComicHistoryFollowFragment : GLFragment(), IComicHistoryEditable {

    override fun getCurrentSubTabName(): String? = null

    private var rawUrl: String? = null
    /**
     * The initial value is replaced in onViewCreated, and the field is read only when building log
     * messages.
     */
    private var anchorSource: String = Util.d("") // 由 arguments 注入

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_comic_follow_h5, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are null if the fragment was built without newInstance, so the URL stays null
        // and the empty state is shown.
        rawUrl = arguments?.getString(Util.d(""))
        // A missing or blank anchor source falls back to a default string.
        anchorSource = arguments?.getString(Util.d("")).orEmpty()
            .ifBlank { Util.d("") }
        renderState(view)
    }

    /** 根据 h5Url 是否可用，切换 H5 container / 默认空态兜底。 */
    private fun renderState(root: View) {
        val url = rawUrl
        val emptyView = root.findViewById<TextView>(R.id.tvEmpty)
        val h5Container = root.findViewById<FrameLayout>(R.id.flFollowH5Container)
        // Null and "" both select the empty state, but a whitespace-only URL is not empty and goes
        // to mountH5.
        if (url.isNullOrEmpty()) {
            // 无 h5Url：直接走默认空态
            emptyView?.visibility = View.VISIBLE
            h5Container?.visibility = View.GONE
            LogUtil.d(Util.d(""), Util.d("") + anchorSource)
        } else {
            // 有 h5Url：挂载 H5
            emptyView?.visibility = View.GONE
            h5Container?.visibility = View.VISIBLE
            mountH5(url)
        }
    }

    /**
     * 给 H5 URL 追加顶部占位高度（状态栏 + 44dp 导航栏）参数；无 context 或 URL 非法时原样返回。
     */
    private fun buildUrlWithParams(url: String?): String {
        // Only reached with a non-empty URL from mountH5, so this early return is a guard.
        if (url.isNullOrEmpty()) return ""
        return try {
            // A detached fragment has no context, so the URL is returned without the parameter.
            val context = context ?: return url
            val topNavDp = DisplayUtil.dip2px(context, 44f)
            val statusBarPx = DisplayUtil.getStatusBarHeight(context)
            // The value is in pixels despite the name, for example 132 px for 44 dp at density 3
            // plus a 72 px status bar gives 204.
            val total = topNavDp + statusBarPx
            // buildUpon keeps the existing query and appends the new parameter with Uri encoding.
            Uri.parse(url).buildUpon()
                .appendQueryParameter(Util.d(""), total.toString())
                .toString()
        } catch (e: IllegalArgumentException) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            // On a parse failure the raw URL is used, so the page still loads without the offset.
            url
        }
    }

    private fun mountH5(url: String) {
        val h5Tag = Util.d("")
        val currentFragment = childFragmentManager.findFragmentByTag(h5Tag)
        // A child fragment kept from an earlier view is reused, so a changed URL argument is not
        // applied on this path.
        if (currentFragment != null) {
            LogUtil.d(Util.d(""), Util.d("") + anchorSource)
            return
        }
        val finalUrl = buildUrlWithParams(url)

        val h5Fragment = Sdks.serviceH5Sdk.getGlWebViewFragmentInstance(
            finalUrl,
            true,
            FixedTabNavigatorScreenLayout(),
            ComicPage(),
            R.color.black,
            R.color.gl_color_text_666666
        )
        childFragmentManager.beginTransaction()
            .replace(R.id.flFollowH5Container, h5Fragment, h5Tag)
            .commitAllowingStateLoss()
        LogUtil.d(Util.d(""), Util.d("") + finalUrl + Util.d("") + anchorSource)
    }

    // ========== IComicHistoryEditable ========================================
    // 编辑状态同步给内层 H5；选择、删除相关操作在本页为空实现。

    private var isEditMode: Boolean = false

    override fun isInEditMode(): Boolean = isEditMode

    override fun enterEditMode() {
        isEditMode = true
        sendEditModeSignal(true)
    }

    override fun exitEditMode() {
        isEditMode = false
        sendEditModeSignal(false)
    }

    /**
     * This page holds no selectable items, so it reports zero and an empty ID list.
     */
    override fun getSelectedCount(): Int = 0

    override fun selectAll(isSelectAll: Boolean) {
        // no-op
    }

    override fun deleteSelected() {
        // no-op
    }

    override fun getSelectedColumnIds(): List<String> = emptyList()

    /** 下拉刷新时调用：重新加载内层 H5 WebView。 */
    fun refresh() {
        // Does nothing if no web fragment is attached yet.
        val h5Fragment = getInnerWebViewFragment() ?: return
        val webView: BridgeWebView? = Sdks.serviceH5Sdk.getWebView(h5Fragment)
        webView?.reload()
        LogUtil.d(Util.d(""), Util.d(""))
    }

    // ========== 内部辅助 ============================================

    private fun getInnerWebViewFragment(): Fragment? {
        return try {
            // An IllegalStateException from the child fragment manager is turned into null, so
            // callers treat it as not mounted.
            childFragmentManager.findFragmentByTag(Util.d(""))
        } catch (e: IllegalStateException) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            null
        }
    }

    /**
     * 把编辑模式状态同步到内层 H5。
     */
    fun sendEditModeSignal(isEditing: Boolean) {
        val h5Fragment = getInnerWebViewFragment()
        if (h5Fragment == null) {
            LogUtil.d(Util.d(""), Util.d("") + isEditing)
            return
        }
        val webView: BridgeWebView? = Sdks.serviceH5Sdk.getWebView(h5Fragment)
        if (webView == null) {
            LogUtil.d(Util.d(""), Util.d("") + isEditing)
            return
        }
        // The payload is a JSON object with one boolean property, sent as a string.
        val data = JsonObject().apply {
            addProperty(Util.d(""), isEditing)
        }
        try {
            // The empty callback ignores the page's reply. A RuntimeException from the bridge is
            // logged so toggling edit mode does not crash.
            webView.callHandler(Util.d(""), data.toString()) { }
            LogUtil.d(Util.d(""), Util.d("") + isEditing + Util.d("") + data)
        } catch (e: RuntimeException) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }

    companion object {
        private const val TAG = "ComicHistoryFollowFrag"
        private const val KEY_URL = "url"
        private const val KEY_ANCHOR_SOURCE = "anchor_source"
        private const val BRIDGE_EDIT_MODE_CHANGE = "notifyFollowComicEditModeChange"
        private const val TAG_H5 = "comic_history_follow_h5"

        @JvmStatic
        @JvmOverloads
        fun newInstance(h5Url: String?, anchorSource: String = Util.d("")): ComicHistoryFollowFragment =
            ComicHistoryFollowFragment().apply {
                arguments = Bundle().apply {
                    putString(Util.d(""), h5Url)
                    putString(Util.d(""), anchorSource)
                }
            }
    }
}
