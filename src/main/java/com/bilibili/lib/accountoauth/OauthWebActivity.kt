/*
 * Shows the OAuth authorization page in a BiliWebView. onCreate builds the page address from the
 * client id and session id already stored in OauthManager, inflates the layout, configures the web
 * view, attaches a JsBridge, then loads the page. The bridge's auth and global handlers are hosted
 * by this activity. Any failure during setup is logged and swallowed, which leaves the activity
 * open without a loaded page.
 */
package com.bilibili.lib.accountoauth

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.util.Log
import com.bilibili.app.comm.bh.BiliWebView
import com.bilibili.app.comm.bh.NetStatusListener
import app.jsbridge.ActivityGlobalHost
import app.jsbridge.ActivityHost
import app.jsbridge.JsBridge
import app.jsbridge.GlobalBridgeHandler
import app.jsbridge.OauthBridgeHandler
import oauth.OauthManager
import web.WebRequest

/**
 * @description 使用webview加载oauth2授权页面
 */
class OauthWebActivity : Activity() {
    private var webView: BiliWebView? = null
    private var webBridge: JsBridge? = null
    /**
     * This is only a prefix; onCreate replaces it with the full address before use.
     */
    private var url = "https://passport.bilibili.com/register/oauth2.html#/auth?client_id="
    
    companion object {
    }
    
    //初始化jsbridge
    private fun createWebBridge(webview: BiliWebView): JsBridge {
        // The auth handler and the global handler each get a host object that wraps this activity.
        return JsBridge.Builder(webview)
            .setAuthHandler(OauthBridgeHandler.OauthHandlerFactory(ActivityHost(this)))
            .setGlobalHandler(GlobalBridgeHandler.GlobalHandlerFactory(ActivityGlobalHost(this)))
            .build()
    }
    
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        webView?.setWebViewClient(OauthWebViewClient())
        val settings = webView?.biliWebSettings
        settings?.setJavaScriptEnabled(true)
        settings?.setDomStorageEnabled(true)
        // JavaScript and DOM storage stay on for the page, while file access and password saving
        // are turned off.
        settings?.setAllowFileAccess(false)
        settings?.setUseWideViewPort(true)
        settings?.setLoadWithOverviewMode(true)
        settings?.setDatabaseEnabled(true)
        settings?.setSavePassword(false)
        settings?.setAppCacheEnabled(true)
        // Appends a platform token and a version token of 1.0.0 to the default user agent string.
        settings?.setUserAgentString("${settings.getUserAgentString()} os/android BiliApp/${1}.${0}.${0}")
        // Removes three named JavaScript interfaces so page scripts cannot call them.
        webView?.removeJavascriptInterface("searchBoxJavaBridge_")
        webView?.removeJavascriptInterface("accessibility")
        webView?.removeJavascriptInterface("accessibilityTraversal")
        // webView is non-null here because initWebView runs only after findViewById in onCreate;
        // the bridge is attached after the settings are applied.
        webBridge = createWebBridge(webView!!)
        webBridge?.attach()
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.e("oauth", "OauthWebActivity onCreate")
        // Reads clientId and sessionId from OauthManager, so both come from whichever OAuthManager
        // was constructed last.
        url = "https://passport.bilibili.com/register/oauth2.html#/auth?client_id=${OauthManager.clientId}&session_id=${OauthManager.sessionId}"
        Log.d("oauth", "url is: $url")
        Log.e("oauth", "url is: $url")
        try {
            setContentView(R.layout.app_layout_activity_oauth_web)
            webView = findViewById(R.id.webview)
            initWebView()
            webView!!.loadUrl(url)
        } catch (error: Throwable) {
            Log.e("oauth", "OauthWebActivity onCreate error = ${error.message}")
            error.printStackTrace()
        }
    }
    
    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Returning false from both hooks lets the web view load every URL and request on its own.
     */
    private class OauthWebViewClient : NetStatusListener() {
        override fun shouldOverrideUrl(view: BiliWebView?, url: String?): Boolean {
            return false
        }

        override fun shouldOverrideRequest(view: BiliWebView?, request: WebRequest?): Boolean {
            return false
        }
    }
}
