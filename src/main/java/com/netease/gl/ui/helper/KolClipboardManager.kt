/*
 * Checks the clipboard for a supported link whenever the app returns to the foreground, at most
 * once every two seconds. Each check waits 200 ms, reads the clipboard on the current activity,
 * takes the first regex match as the URL and drops it if it is unsupported or already handled. A
 * remaining URL goes to queryFamilyMapping, and a result with a non-empty familyHomeUrl shows the
 * jump dialog. The object keeps the last check time, one pending subscription and the set of
 * handled URLs, and dispose resets the last two.
 */
package com.netease.gl.ui.helper

import android.app.Activity
import android.text.TextUtils
import com.netease.gl.app.GLActivityManager
import com.netease.gl.compfeed.feed.post.util.PostLinkHelper
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.service.base.model.KolFamilyMapping
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import java.util.LinkedHashSet

/**
 * 剪贴板监听管理器
 * 在应用回到前台时检测剪贴板是否包含 KOL 分享链接
 */
object KolClipboardManager {
    private const val TAG = "KolClipboardManager"
    
    // 防抖间隔（毫秒）
    private const val CHECK_INTERVAL_MS = 2000L
    
    /**
     * Starts at 0, so the first call always passes the debounce check.
     */
    private var lastCheckTime = 0L
    private var disposable: Disposable? = null

    // 已弹出过跳转提示的 URL
    private val processedUrls: MutableSet<String> = LinkedHashSet()
    
    /**
     * 应用回到前台时调用
     */
    fun onBecameForeground() {
        LogUtil.d(Util.d(""), Util.d(""))
        checkClipboard()
    }
    
    /**
     * 防抖检查剪贴板
     */
    private fun checkClipboard() {
        try {
            val currentTime = System.currentTimeMillis()
            // 防抖：2秒内只检查一次
            if (currentTime - lastCheckTime < CHECK_INTERVAL_MS) {
                return
            }
            lastCheckTime = currentTime
            
            val activity = GLActivityManager.getInstance().currentActivity as? Activity
            if (activity == null) {
                return
            }
            
            // If the window or decor view is null, nothing is posted and the check is skipped.
            activity.window?.decorView?.postDelayed({
                    val tag = Util.d("")
                    try {
                        val clipboardText = PostLinkHelper.getClipBoardText(activity, false)
                        if (TextUtils.isEmpty(clipboardText)) {
                            LogUtil.d(tag, Util.d(""))
                            return@postDelayed
                        }
                        
                        LogUtil.d(tag, Util.d("") + clipboardText)
                        
                        // 使用正则匹配提取 URL
                        val url = extractUrl(clipboardText)
                        if (url == null) {
                            LogUtil.d(tag, Util.d(""))
                            return@postDelayed
                        }
                        
                        LogUtil.d(tag, Util.d("") + url)
                    
                    // 检查是否为支持的链接
                    if (!KolLinkMappingHelper.isSupportedLink(url)) {
                        LogUtil.d(tag, Util.d("") + url)
                        return@postDelayed
                    }
                    
                    // 检查是否已处理过该 URL
                    if (processedUrls.contains(url)) {
                        LogUtil.d(tag, Util.d("") + url)
                        return@postDelayed
                    }
                    
                    // 取消之前的请求
                    disposable?.dispose()
                    
                    // 查询 KOL 映射关系
                        disposable = KolLinkMappingHelper.queryFamilyMapping(url)
                            ?.subscribe({ glResult ->
                            if (glResult.isSuccess && glResult.specific != null) {
                                val kolInfo = glResult.specific as KolFamilyMapping?
                                
                                if (kolInfo != null && !TextUtils.isEmpty(kolInfo.familyHomeUrl)) {
                                    // 检测到 KOL 链接
                                    processedUrls.add(url)
                                    KolLinkMappingHelper.showJumpDialog(activity, kolInfo)
                                }
                            }
                        }, { throwable ->
                            LogUtil.e(Util.d(""), Util.d(""), throwable)
                        })
                        
                    } catch (e: Exception) {
                        LogUtil.e(tag, Util.d(""), e)
                    }
            }, 200)
            
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
        }
    }
    
    /**
     * 使用正则匹配从文本中提取 URL
     * @param text 用户复制的文本
     * @return 提取到的 URL，如果没有找到则返回 null
     */
    private fun extractUrl(text: String?): String? {
        if (text.isNullOrEmpty()) {
            return null
        }
        
        return try {
            // The pattern is built on every call, and any exception it raises ends in a null
            // result, as when no match is found.
            val urlPattern = Util.d("").toRegex(RegexOption.IGNORE_CASE)
            val matchResult = urlPattern.find(text)
            matchResult?.value
        } catch (e: Exception) {
            LogUtil.e(Util.d(""), Util.d(""), e)
            null
        }
    }
    
    /**
     * 释放资源
     */
    fun dispose() {
        LogUtil.d(Util.d(""), Util.d(""))
        // Disposing the query stops a dialog from appearing after release, and clearing the set
        // lets earlier URLs show the dialog again.
        disposable?.dispose()
        disposable = null
        processedUrls.clear()
    }
}
