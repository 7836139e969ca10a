/*
 * Declares the surface other modules use to reach OAuth and open-SDK features. It covers router
 * setup, the OAuth repository, intents for entry and auth activities, and accessors for the share,
 * MIME type and auth entry helpers.
 */
package com.netease.gl.serviceoauth

import android.content.Context
import android.content.Intent
import com.netease.gl.serviceoauth.helper.IGlOpenAuthHelper
import com.netease.gl.serviceoauth.open.INtesAuthEntryHelper
import com.netease.gl.serviceoauth.open.IOpenSdkMimeTypeUtil
import com.netease.gl.serviceoauth.open.IOpenSdkShareHandle
import com.netease.gl.serviceoauth.open.IShareIntentPassingCheckHelper
import com.netease.gl.serviceoauth.open.IShareRequestHolder
import com.netease.gl.serviceoauth.repo.OAuthRepo

interface ServiceOAuthSdk {

    fun setServiceOauthRouter(router: ServiceOAuthRouter)

    val oAuthRepo: OAuthRepo

    /**
     * Both parameters are typed Any, so callers get no compile-time check of what they pass.
     */
    fun newOAuthRepo(repo: Any, repos: Any): OAuthRepo

    fun getNtesAuthEntryIntent(context: Context): Intent

    fun getGLEntryImplActivity(context: Context): Intent

    fun startGlOpenAuthActivity(context: Context, url: String, packageName: String?, redirectUrl: String?)

    fun isGLEntryActivity(obj: Any): Boolean

    fun glSdkCallbackActivityCallback(context: Context?)

    fun glOpenAuthHelper(): IGlOpenAuthHelper

    fun openSdkShareHandler(): IOpenSdkShareHandle

    fun openSdkMimeTypeUtil(): IOpenSdkMimeTypeUtil

    /**
     * Unlike the other helper accessors, this one takes a Context.
     */
    fun shareIntentPassingCheckHelper(context: Context): IShareIntentPassingCheckHelper

    fun shareRequestHolder(): IShareRequestHolder

    fun ntesAuthEntryHelper(): INtesAuthEntryHelper
}
