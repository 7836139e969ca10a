/*
 * Implements CompfeedCbgSdk, so code that holds only the interface can open CBG screens, create a
 * product list fragment and reach the logging helpers. Most methods first pass their arguments, in
 * order, to PatchProxy.proxy together with a matching array of parameter types. When the result
 * reports isSupported, a Robust hotfix patch has run in place of the method, and the method
 * returns at once; for createProductListFragmentForHomePage it returns the patch's value.
 * Otherwise the method forwards its arguments to a static start method, a Builder or a dialog of
 * the target screen. Every patched method reads the single changeQuickRedirect field in the
 * companion object.
 */
package com.netease.gl.compfeed.cbg.component

import android.app.Activity
import android.content.Context

import androidx.fragment.app.Fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.compfeed.cbg.CbgLogHelper
import com.netease.gl.compfeed.cbg.ICbgLogHelper
import com.netease.gl.compfeed.cbg.IProductLogHelper
import com.netease.gl.compfeed.cbg.game.activity.CbgGameSelectActivity
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.compfeed.cbg.zone.activity.CbgNewZoneActivity
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailForCbgKolActivity
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgFeedListFragment
import com.netease.gl.compfeed.feed.list.sub.cbg.CbgZoneActivity
import com.netease.gl.compfeed.feed.post.activity.PostCbgProductActivity
import com.netease.gl.compfeed.input.scene.comment.CbgReplyDialog
import com.netease.gl.compfeed.mall.ui.ProductDetailActivity
import com.netease.gl.compfeed.mall.ui.ProductListFragment
import com.netease.gl.compfeed.mall.ui.holder.ProductCommentHolder
import com.netease.gl.compfeed.mall.ui.search.MallSearchActivity
import com.netease.gl.servicecbg.model.CbgTagEntity
import com.netease.gl.servicecbg.model.CbgZoneEntity
import com.netease.gl.serviceh5.jssdk.bean.request.RequestLinkCard
import com.netease.gl.serviceh5.jssdk.bean.request.RequestOpenCbgComposePage
import com.netease.jsbridge.CallBackFunction
import com.netease.xcrash.Util

class CompfeedCbgSdkImp : CompfeedCbgSdk {
    /**
     * Returns the shared CbgLogHelper instance directly, so every call gets the same helper and no
     * patch can intercept this getter.
     */
    override fun cbgLogHelper(): ICbgLogHelper {
        return CbgLogHelper
    }

    override fun createProductListFragmentForHomePage(uid: String): Fragment {
        // The patch's return value arrives boxed in PatchProxyResult.result and is cast to
        // Fragment, so a patch for this method must supply a Fragment or the cast throws
        // ClassCastException.
        val result: PatchProxyResult = PatchProxy.proxy(arrayOf<Any?>(uid), this, changeQuickRedirect, false, 14596, arrayOf<Class<*>?>(String::class.java), Fragment::class.java)
        if (result.isSupported) {
            return result.result as Fragment
        }
        // Without a patch, the fragment is built by ProductListFragment.newInstance, and apply
        // runs setFromUser(uid) on that new instance before returning it.
        return ProductListFragment.newInstance("", "", "", 3).apply { setFromUser(uid) }
    }

    /**
     * The getter computes a fixed 1 on every read, stores no value and never goes through the
     * patch proxy.
     */
    override val listTypePiazza: Int
        get() = 1

    override fun isCbgFeedListFragment(fragment: Fragment?): Boolean {
        // This is a plain type test, so null or any other Fragment subclass yields false.
        return fragment is CbgFeedListFragment
    }

    override fun isProductCommentHolder(holder: Any?): Boolean {
        // The parameter is Any?, so callers need not know the holder class; null yields false.
        return holder is ProductCommentHolder
    }

    override fun launchCbgGameSelectActivityFromH5(context: Context, url: String, title: String, titleAction: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, url, title, titleAction), this, changeQuickRedirect, false, 14601, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The H5 url, title and title action are passed to the Builder unchanged, and all setters
        // are chained before launch() is called on the same builder.
        CbgGameSelectActivity.Builder(context)
                .setUrl(url)
                .setTitle(title)
                .setTitleAction(titleAction)
                .setFrom(Util.d(""))
                .launch()
    }

    override fun launchCbgGameSelectActivityFromMkey(context: Context, cacheMode: Boolean, from: String) {
        // Boolean arguments are handed to the patch as a byte
        val cacheModeArg: Byte = if (cacheMode) 1 else 0
        if (PatchProxy.proxy(arrayOf<Any?>(context, cacheModeArg, from), this, changeQuickRedirect, false, 14602, arrayOf<Class<*>?>(Context::class.java, Boolean::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Unlike the H5 entry, this path sets only the cache mode and the caller's from value, and
        // it leaves url and titles unset on the builder.
        CbgGameSelectActivity.Builder(context)
                .setCacheMode(cacheMode)
                .setFrom(from)
                .launch()
    }

    override fun productLogHelper(): IProductLogHelper {
        return ProductLogHelper
    }

    override fun showCbgReplyDialog(context: Context, uid: String, fid: String, text: String, placeholder: String, linkCard: RequestLinkCard?, fromUrl: String, isCbgMsg: Boolean, jsCallbackFunction: CallBackFunction?) {
        val isCbgMsgArg: Byte = if (isCbgMsg) 1 else 0
        if (PatchProxy.proxy(arrayOf<Any?>(context, uid, fid, text, placeholder, linkCard, fromUrl, isCbgMsgArg, jsCallbackFunction), this, changeQuickRedirect, false, 14606, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java, String::class.java, String::class.java, RequestLinkCard::class.java, String::class.java, Boolean::class.java, CallBackFunction::class.java), Void.TYPE).isSupported) {
            return
        }
        // The fourth constructor argument is always null here, and isCbgMsg goes in as the real
        // Boolean rather than its byte form.
        val cbgReplyDialog = CbgReplyDialog(context, uid, fid, null, text, placeholder, linkCard, fromUrl, isCbgMsg)
        // The setter runs only when a callback is given, so a null callback never reaches the
        // dialog.
        if (jsCallbackFunction != null) {
            cbgReplyDialog.setJsCallbackFunction(jsCallbackFunction)
        }
        // start() is called after the optional callback is attached, so the callback is in place
        // before the dialog begins.
        cbgReplyDialog.start()
    }

    override fun startCbgNewZoneActivity(context: Context?, zoneId: String?, product: String?, squareId: String?, tab: String?, subTab: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, zoneId, product, squareId, tab, subTab), this, changeQuickRedirect, false, 14599, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // Every argument, including context, may be null and is forwarded unchanged, so any null
        // handling is left to CbgNewZoneActivity.start.
        CbgNewZoneActivity.start(context, zoneId, product, squareId, tab, subTab)
    }

    override fun startCbgZoneActivity(context: Context, zoneId: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, zoneId), this, changeQuickRedirect, false, 14600, arrayOf<Class<*>?>(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        CbgZoneActivity.start(context, zoneId)
    }

    override fun startFeedDetailForCbgKolActivity(context: Context, id: String, uid: String, linkCard: RequestLinkCard?, fromUrl: String?) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, id, uid, linkCard, fromUrl), this, changeQuickRedirect, false, 14603, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java, RequestLinkCard::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        FeedDetailForCbgKolActivity.start(context, id, uid, linkCard, fromUrl)
    }

    override fun startMallSearchActivity(context: Context, storeId: String, categoryId: String, categoryName: String, showResult: Boolean) {
        val showResultArg: Byte = if (showResult) 1 else 0
        if (PatchProxy.proxy(arrayOf<Any?>(context, storeId, categoryId, categoryName, showResultArg), this, changeQuickRedirect, false, 14597, arrayOf<Class<*>?>(Context::class.java, String::class.java, String::class.java, String::class.java, Boolean::class.java), Void.TYPE).isSupported) {
            return
        }
        // showResult is passed in its Boolean form here; only the patch argument array received
        // the byte.
        MallSearchActivity.start(context, storeId, categoryId, categoryName, showResult)
    }

    override fun startMallSearchForResult(fragment: Fragment, requestCode: Int, storeId: String, categoryId: String) {
        // requestCode goes into the argument array boxed, while Int::class.javaPrimitiveType
        // records its declared type as the primitive int.
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, requestCode, storeId, categoryId), this, changeQuickRedirect, false, 14598, arrayOf<Class<*>?>(Fragment::class.java, Int::class.javaPrimitiveType, String::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        // The screen is started from the fragment with a null second argument, so the result is
        // tied to that fragment and to requestCode.
        MallSearchActivity.startForResult(fragment, null, requestCode, storeId
                ?: "", categoryId)
    }

    override fun startPostCbgProductActivity(activity: Activity, cbgTagList: List<CbgTagEntity?>?, zoneId: String, cbgZoneEntity: CbgZoneEntity?) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, cbgTagList, zoneId, cbgZoneEntity), this, changeQuickRedirect, false, 14595, arrayOf<Class<*>?>(Activity::class.java, List::class.java, String::class.java, CbgZoneEntity::class.java), Void.TYPE).isSupported) {
            return
        }
        PostCbgProductActivity.start(activity, cbgTagList as List<CbgTagEntity>?, zoneId, cbgZoneEntity)
    }

    override fun startPostCbgProductForResultV1(activity: Activity, pageData: RequestOpenCbgComposePage) {
        if (PatchProxy.proxy(arrayOf<Any?>(activity, pageData), this, changeQuickRedirect, false, 14604, arrayOf<Class<*>?>(Activity::class.java, RequestOpenCbgComposePage::class.java), Void.TYPE).isSupported) {
            return
        }
        // This variant starts from an Activity; startPostCbgProductForResultV2 below does the same
        // from a Fragment with the same RequestOpenCbgComposePage payload.
        PostCbgProductActivity.startForResultV1(activity, pageData)
    }

    override fun startPostCbgProductForResultV2(fragment: Fragment, pageData: RequestOpenCbgComposePage) {
        if (PatchProxy.proxy(arrayOf<Any?>(fragment, pageData), this, changeQuickRedirect, false, 14605, arrayOf<Class<*>?>(Fragment::class.java, RequestOpenCbgComposePage::class.java), Void.TYPE).isSupported) {
            return
        }
        PostCbgProductActivity.startForResultV2(fragment, pageData)
    }

    override fun startProductActivity(context: Context, id: String) {
        if (PatchProxy.proxy(arrayOf<Any?>(context, id), this, changeQuickRedirect, false, 14594, arrayOf<Class<*>?>(Context::class.java, String::class.java), Void.TYPE).isSupported) {
            return
        }
        if (id == null) {
            return
        }
        ProductDetailActivity.start(context!!, id)
    }

    companion object {
        // Hotfix redirect; when set, calls are dispatched to the patch instead.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
