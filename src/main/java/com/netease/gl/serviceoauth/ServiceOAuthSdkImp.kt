/*
 * Implements ServiceOAuthSdk as a thin facade over the OAuth and open-share code. Each member
 * returns an Intent for an OAuth entry activity, a helper object, an OAuth repository or a share
 * utility, or it forwards the call to the activity or router that does the work. Most methods
 * first ask Robust's PatchProxy whether a patch held in changeQuickRedirect claims them,
 * identified by a numeric id plus parameter and return types; if it does, the patch's result is
 * returned and the body is skipped. The only state written here is the global router in
 * OAuthRouter.
 */
package com.netease.gl.serviceoauth

import android.content.Context
import android.content.Intent

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import com.netease.gl.open.GLEntryActivity
import com.netease.gl.serviceoauth.activity.GlOpenAuthActivity
import com.netease.gl.serviceoauth.activity.NtesAuthEntryActivity
import com.netease.gl.serviceoauth.helper.GlOpenAuthHelper
import com.netease.gl.serviceoauth.helper.IGlOpenAuthHelper
import com.netease.gl.serviceoauth.helper.NtesAuthEntryHelper
import com.netease.gl.serviceoauth.open.GLEntryImplActivity
import com.netease.gl.serviceoauth.open.GLSdkCallbackActivity
import com.netease.gl.serviceoauth.open.INtesAuthEntryHelper
import com.netease.gl.serviceoauth.open.IOpenSdkMimeTypeUtil
import com.netease.gl.serviceoauth.open.IOpenSdkShareHandle
import com.netease.gl.serviceoauth.open.IShareIntentPassingCheckHelper
import com.netease.gl.serviceoauth.open.IShareRequestHolder
import com.netease.gl.serviceoauth.open.OpenSdkMimeTypeUtil
import com.netease.gl.serviceoauth.open.OpenSdkShareHandle
import com.netease.gl.serviceoauth.open.ShareIntentPassingCheckHelper
import com.netease.gl.serviceoauth.open.ShareRequestHolder
import com.netease.gl.serviceoauth.repo.OAuthRepo
import com.netease.gl.serviceoauth.repo.OAuthRepoHelper

class ServiceOAuthSdkImp : ServiceOAuthSdk {

    override fun getGLEntryImplActivity(context: Context): Intent {
        // The id and the two type arrays must match the patch built for this method. With
        // changeQuickRedirect left null, isSupported is false and the plain body runs.
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 117543, arrayOf(Context::class.java), Intent::class.java)
        if (patchRes.isSupported) {
            // The patch result is cast without a check, so a patch returning another type throws
            // ClassCastException here.
            return patchRes.result as Intent
        }

        // Only builds an explicit Intent; starting it is left to the caller.
        return Intent(context, GLEntryImplActivity::class.java)
    }


    override fun getNtesAuthEntryIntent(context: Context): Intent{
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 117545, arrayOf(Context::class.java), Intent::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as Intent
        }
        return Intent(context, NtesAuthEntryActivity::class.java)
    }

    override val oAuthRepo: OAuthRepo
        get() {
            val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117536, arrayOf<Class<*>>(), OAuthRepo::class.java)
            if (patchRes.isSupported) {
                return patchRes.result as OAuthRepo
            }
            // The non-null assertion means OAuthRepoHelper must already hold a repo, or this
            // getter throws NullPointerException.
            return OAuthRepoHelper.getOAuthRepo()!!
        }

    override fun glOpenAuthHelper(): IGlOpenAuthHelper {
        // Returns the helper object itself with no patch hook, so a Robust patch cannot replace
        // what this returns.
        return GlOpenAuthHelper
    }

    override fun glSdkCallbackActivityCallback(context: Context?) {
        // Void.TYPE marks a method with no result; a supported patch simply returns.
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 117540, arrayOf(Context::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        // The context is passed through unchanged and may be null.
        GLSdkCallbackActivity.callback(context)
    }

    override fun isGLEntryActivity(obj: Any): Boolean {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 117544, arrayOf(Any::class.java), Boolean::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as Boolean
        }

        // True for GLEntryActivity and any subclass of it; false for every other object.
        return obj is GLEntryActivity
    }

    override fun newOAuthRepo(repo: Any, repos: Any): OAuthRepo {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(repo, repos), this, changeQuickRedirect, false, 117535, arrayOf(Any::class.java, Any::class.java), OAuthRepo::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as OAuthRepo
        }

        // Both arguments are typed Any and passed through as they are; this method adds no type
        // check.
        return OAuthRepoHelper.newOAuthRepo(repo, repos)
    }

    override fun ntesAuthEntryHelper(): INtesAuthEntryHelper {
        return NtesAuthEntryHelper
    }

    override fun openSdkMimeTypeUtil(): IOpenSdkMimeTypeUtil {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117541, arrayOf<Class<*>>(), IOpenSdkMimeTypeUtil::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as IOpenSdkMimeTypeUtil
        }
        // A fresh getInstance call on every invocation; this class caches nothing.
        return OpenSdkMimeTypeUtil.getInstance()
    }

    override fun openSdkShareHandler():IOpenSdkShareHandle{
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117538, arrayOf<Class<*>>(), IOpenSdkShareHandle::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as IOpenSdkShareHandle
        }
        return OpenSdkShareHandle.getInstance()
    }

    override fun setServiceOauthRouter(router: ServiceOAuthRouter) {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(router), this, changeQuickRedirect, false, 117534, arrayOf(ServiceOAuthRouter::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        // Overwrites the shared router for all later routing, replacing any router set earlier.
        OAuthRouter.router = router
    }

    override fun shareIntentPassingCheckHelper(context: Context):IShareIntentPassingCheckHelper{
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(context), this, changeQuickRedirect, false, 117539,
            arrayOf(Context::class.java), IShareIntentPassingCheckHelper::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as IShareIntentPassingCheckHelper
        }
        // Unlike the other share helpers, this one is obtained through the caller's context.
        return ShareIntentPassingCheckHelper.getInstance(context)
    }

    override fun shareRequestHolder():IShareRequestHolder{
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 117542, arrayOf<Class<*>>(), IShareRequestHolder::class.java)
        if (patchRes.isSupported) {
            return patchRes.result as IShareRequestHolder
        }
        return ShareRequestHolder.getInstance()
    }

    override fun startGlOpenAuthActivity(context: Context, url: String, packageName: String?, redirectUrl: String?) {
        val patchRes : PatchProxyResult  = PatchProxy.proxy(arrayOf(context, url, packageName, redirectUrl), this, changeQuickRedirect, false, 117537, arrayOf(Context::class.java, String::class.java, String::class.java, String::class.java), Void.TYPE)
        if (patchRes.isSupported) {
            return
        }

        // Delegates to the companion start, which packs the three values into extras.
        GlOpenAuthActivity.start(context, url, packageName, redirectUrl)
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
