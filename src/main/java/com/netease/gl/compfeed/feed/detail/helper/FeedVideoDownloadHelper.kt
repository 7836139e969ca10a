/*
 * Decides from remote service config whether a feed post's video may be downloaded, and whether
 * its poster or tags are blacklisted. Both public checks call loadConfig while videoDownloadConfig
 * is still null, so a missing config is fetched again on every check. loadConfig fills supportAll,
 * tagList and blackList. supportVideoDownload reads supportAll and tagList, and isInBlackList
 * reads supportAll and blackList. Every method first lets PatchProxy run a patch in its place.
 */
package com.netease.gl.compfeed.feed.detail.helper

import android.text.TextUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util

/**
 *  帖子下载配置(白名单)
 *
 *  预期结构:
 *  key: 标签name
 *  item: VideoDownloadExtConfig
 */
object FeedVideoDownloadHelper {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    private const val TAG_ALL = "all"// 全部帖子下载支持
    private var supportAll = false // 是否支持全部帖子下载
    @Volatile
    private var videoDownloadConfig: AppConfigEntity? = null//下载帖子配置
    private var tagList: List<String> = listOf()
    /**
     * Maps a tag to its blacklist rules. The entry under the Util.d key holds the config-wide
     * rules used when supportAll is set. Entries are only added, never removed.
     */
    private val blackList= mutableMapOf<String, VideoDownloadExtConfig>()

    private fun loadConfig() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 38960, arrayOf<Class<*>>(), Void.TYPE).isSupported) {
            return
        }
        val configEntity =
                Sdks.serviceConfigSdk.configManager().getConfigEntity(AppProfile.getContext(), 187)

        // When the entity is null nothing is assigned, so videoDownloadConfig stays null and the
        // next check tries to load again.
        configEntity?.also {config->
            val ext = JsonUtil.fromJson(config.extString, VideoDownloadExtConfig::class.java)
            blackList[Util.d("")] = ext
            videoDownloadConfig = config
            supportAll = TextUtils.equals(config.value, Util.d(""))
            // tagList keeps the non-null value of each item and drops null items and items without
            // a value. Each kept tag also gets its own blacklist entry.
            tagList = config.itemList?.mapNotNull {item->
                if (item == null) {
                    return@mapNotNull null
                }
                val itemExt = JsonUtil.fromJson(item.extString, VideoDownloadExtConfig::class.java)
                item.value.also {
                    if (it != null) {
                        blackList[it] = itemExt
                    }
                }
            }?: listOf()
        }
    }


    /**
     * True only for a non-empty tag present in tagList, so before a successful load every tag is
     * rejected.
     */
    private fun supportVideoDownload(tag:String?):Boolean {
        val result = PatchProxy.proxy(arrayOf(tag), this, changeQuickRedirect, false, 38958, arrayOf<Class<*>>(String::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (tag.isNullOrEmpty()) {
            return false
        }
        if (tagList.isEmpty()) {
            return false
        }
        return tagList.contains(tag)
    }

    /**
     *  判断当前用户是否命中黑名单
     *
     *  @param uid 发帖人
     *  @param tags 帖子所有标签
     *  @return 是否命中
     */
    fun isInBlackList(uid:String?, tags:List<String>?):Boolean {
        val result = PatchProxy.proxy(arrayOf(uid, tags), this, changeQuickRedirect, false, 38959, arrayOf<Class<*>>(String::class.java, List::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (videoDownloadConfig==null) {
            loadConfig() //配置加载
        }
        // 没有开启全部下载时, 按照各标签对应的黑名单判定
        if (supportAll) {
            return blackList[Util.d("")]?.isInBlackList(uid, tags)?:false
        } else {
            return if (tags.isNullOrEmpty()) {
                false
            } else {
                // A post is blocked if any of its tags has an entry whose rules match the uid or
                // any of the post's tags. Tags without an entry never block.
                tags.any {
                    if (blackList.containsKey(it)) {
                        blackList[it]?.isInBlackList(uid, tags)?:false
                    } else {
                        false
                    }
                }
            }
        }
    }

    fun supportVideoDownload(tags:List<String>?):Boolean {
        val result = PatchProxy.proxy(arrayOf(tags), this, changeQuickRedirect, false, 38957, arrayOf<Class<*>>(List::class.java), Boolean::class.javaPrimitiveType)
        if (result.isSupported) {
            return (result.result as Boolean)
        }
        if (videoDownloadConfig==null) {
            loadConfig()
        }
        // With supportAll every post is allowed. Otherwise one listed tag is enough: tagList [a,
        // b] and tags [c, b] give true, while null or empty tags give false.
        if (supportAll) {
            return true
        } else {
            if (tags!=null) {
                for (tag in tags) {
                    if (supportVideoDownload(tag)) return true
                }
            }
            return false
        }
    }
}
