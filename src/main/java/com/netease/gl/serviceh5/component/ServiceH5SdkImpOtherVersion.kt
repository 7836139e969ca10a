// Another version's members of ServiceH5Sdk and ServiceH5SdkImp (first-commit text, unchanged): nothing calls
// them, and what their bodies call exists in no version of this tree (ShareWebImgDialogFragment's showWithPageId and
// showWithTopic, a six- and seven-argument NormalWebFragment.newHalfInstance, js.HybridDocumentAdapter). Out of the build.
package com.netease.gl.serviceh5.component

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.netease.gl.serviceh5.js.HybridDocumentAdapter
import com.netease.gl.serviceh5.jssdk.JsDocumentAdapter
import com.netease.gl.serviceh5.jssdk.X5JsWebView
import com.netease.gl.serviceh5.ui.NormalWebFragment
import com.netease.gl.serviceh5.ui.ShareWebImgDialogFragment
import com.netease.gl.serviceh5.webview.WebViewConfig
import com.netease.jsbridge.CallBackFunction

// ---- ServiceH5Sdk: the declarations
interface ServiceH5SdkOtherVersion {
    fun showShareWebImgDialogWithPageId(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        contentType: String?,
        contentDetail: String?,
        pageId: String?,
        callBackFunction: CallBackFunction?
    )

    /**
     * Same as getHalfScreenWebViewFragmentInstance but with background id 0 and the divider always on.
     */
    fun createHalfWebFragmentWithTitleFrom(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: WebViewConfig?,
        h5TitleAreaFrom: String?
    ): Fragment

    fun createJsDocumentAdapter(
        view: X5JsWebView,
        listener: JsDocumentAdapter.JsDocumentListener
    ): JsDocumentAdapter

    fun createHalfWebFragmentForceUa(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: WebViewConfig?,
        bgColorId: Int,
        needDivider: Boolean,
        forceUaProvider: Boolean
    ): Fragment

    fun showShareWebImgDialogWithTopic(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        locationForLog: String?,
        squareId: String?,
        topic: String?
    )
}

// ---- ServiceH5SdkImp: the overrides
class ServiceH5SdkImpOtherVersion : ServiceH5SdkOtherVersion {
    override fun showShareWebImgDialogWithPageId(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        contentType: String?,
        contentDetail: String?,
        pageId: String?,
        callBackFunction: CallBackFunction?
    ) {
        ShareWebImgDialogFragment.showWithPageId(
            fm,
            path,
            title,
            contentType,
            contentDetail,
            pageId,
            callBackFunction
        )
    }

    /**
     * Fixed background id 0 and divider enabled; the title-area source is the only extra input.
     */
    override fun createHalfWebFragmentWithTitleFrom(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: WebViewConfig?,
        h5TitleAreaFrom: String?
    ): Fragment =
        NormalWebFragment.newHalfInstance(
            url,
            hideToolbarWhenFloat,
            uaProvider,
            0,
            true,
            h5TitleAreaFrom
        )

    override fun createJsDocumentAdapter(
        view: X5JsWebView,
        listener: JsDocumentAdapter.JsDocumentListener
    ): JsDocumentAdapter = HybridDocumentAdapter(view, listener)

    /**
     * Passes null in the title-area position, so only forceUaProvider differs from
     * createHalfWebFragment.
     */
    override fun createHalfWebFragmentForceUa(
        url: String?,
        hideToolbarWhenFloat: Boolean,
        uaProvider: WebViewConfig?,
        bgColorId: Int,
        needDivider: Boolean,
        forceUaProvider: Boolean
    ): Fragment =
        NormalWebFragment.newHalfInstance(
            url,
            hideToolbarWhenFloat,
            uaProvider,
            bgColorId,
            needDivider,
            null,
            forceUaProvider
        )

    override fun showShareWebImgDialogWithTopic(
        fm: FragmentManager?,
        path: String?,
        title: String?,
        locationForLog: String?,
        squareId: String?,
        topic: String?
    ) {
        ShareWebImgDialogFragment.showWithTopic(
            fm, path, title, locationForLog,
            squareId, topic
        )
    }
}
