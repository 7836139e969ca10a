/*
 * Keeps at most one ad entry for the chat session list and places it among the user's recent
 * contacts. updateChatAd drives the flow on a background scope: it loads the stored deletion time
 * and click records once, then uses shouldShowAd to decide whether to show an ad. When one is
 * shown, selectNextAd picks it from ChatADCache and initChatAd builds the entry and posts a
 * ChatAdEvent. checkAdRecentContact then splices the cached entry into whatever list it is given.
 * onClick and clear update the entry and persist the change to the home settings repo.
 */
package com.netease.gl.business.common.utils

import com.netease.gl.business.ad.cache.ChatADCache
import com.netease.gl.business.ad.model.ADRecentContact
import com.netease.gl.coreim.chat.common.constant.MsgStatusEnum
import com.netease.gl.coreim.chat.common.constant.MsgTypeEnum
import com.netease.gl.coreim.chat.common.constant.SessionTypeEnum
import com.netease.gl.coreim.chat.common.interfaces.RecentContact
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.string.StringUtil
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.model.GLAdRecord
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdData
import com.netease.gl.serviceim.entity.SessionEntity
import com.netease.gl.serviceim.event.ChatAdEvent
import com.netease.gl.serviceim.sdk.Sdks
import com.netease.xcrash.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 *
 * 插广告管理器
 */
object ChatAdHelper {

    /**
     * The current ad entry, or null when no ad should be shown; initChatAd sets it and clear
     * resets it.
     */
    private var adRecentContact: ADRecentContact? = null
    /**
     * Click records used to decide whether a freshly built entry starts with an unread badge.
     */
    private var clickList: MutableList<GLAdRecord> = arrayListOf()
    /**
     * Millisecond time of the last clear(); 0 means no recorded deletion.
     */
    private var deleteTimestamp: Long = 0L
    /**
     * Once true, updateChatAd skips reloading settings; loadSettingsAsync sets it only after a
     * successful load, so a failed load is retried.
     */
    private var settingsLoaded: Boolean = false
    private const val AD_POSITION = 3
    /**
     * 24 hours in milliseconds (86,400,000).
     */
    private const val DELETE_TIME = 24 * 60 * 60 * 1000L

    private var initFinish = false
    private var uploadGameListFinish = false

    private var currentAdId: String? = null
    /**
     * SupervisorJob keeps one failed launch from cancelling the other jobs on this scope.
     */
    private val  scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    @JvmStatic
    fun checkAdDeleteState() {
    }

    /**
     * 插入广告位到会话列表中
     */
    @JvmStatic
    fun checkAdRecentContact(contactList: MutableList<RecentContact>?){
        if(contactList == null){
            return
        }
        // Any previously inserted ad is removed first, so repeated calls never leave duplicate ad
        // rows.
        contactList.removeIf { recentContact -> recentContact is ADRecentContact }
        val adRecentContact = adRecentContact

        if(adRecentContact != null){
            // Example: with 2 contacts the ad is appended at index 2; with 6 contacts where
            // indices 0–3 are pinned, lastIndex is 3 and the ad goes in at index 4, just below the
            // pinned block.
            if(contactList.size > AD_POSITION){
                if(RecentContactHelper.isRecentContactStick(contactList[AD_POSITION])){
                    val lastIndex = contactList.indexOfLast { RecentContactHelper.isRecentContactStick(it) }
                    val ind = lastIndex + 1
                    if(ind < contactList.size ){
                        contactList.add(ind, adRecentContact)
                    } else{
                        contactList.add(adRecentContact)
                    }
                } else{
                    contactList.add(AD_POSITION, adRecentContact)
                }
            }else{
                contactList.add(adRecentContact)
            }
        }
    }

    /**
     * 清除广告位
     */
    @JvmStatic
    fun clear() {
        adRecentContact = null
        RepoHelper.getHomeRepo()?.let {
            scope.launch(Dispatchers.IO) {
                runCatching {
                    // Set before the writes so a later updateChatAd does not reload settings and
                    // overwrite the deletion time set here.
                    settingsLoaded = true
                    it.updateSetting(Util.d(""), "")
                    deleteTimestamp  = System.currentTimeMillis()
                    it.updateSetting(Util.d(""), deleteTimestamp.toString())
                }
            }
        }
    }

    /**
     * 获取广告列表
     */
    @JvmStatic
    suspend fun fetchAdData() {
        withContext(Dispatchers.IO) {
            val squareId = Sdks.serviceIMSdk.getLastServerSquareId()
            // blockingFirst waits on the IO dispatcher; a missing repo yields an empty list, which
            // is still cached.
            val adList: List<AdData> = RepoHelper.getAdRepo()?.loadAdDataRx(listOf(Util.d("")), null, squareId)?.blockingFirst()
                ?: emptyList()

            ChatADCache.setAdList(adList)
        }
    }

    /**
     * 初始化会话列表广告
     */
    @JvmStatic
    fun initChatAd(ad: AdData?) {
        adRecentContact = if (ad != null && isTimeValid(ad)) {
            val recentContact = SessionEntity().apply {
                sessionType = SessionTypeEnum.AD.value
                sourceType = Util.d("")
                uid = Util.d("")
                msgStatus = MsgStatusEnum.success.value
                msgType = MsgTypeEnum.text.value
                content = ad.subtitle
                // The badge shows 1 only when no click record matches this ad's id.
                unreadNum = if (!isAdClicked(ad.id)) 1 else 0
            }
            ADRecentContact(recentContact).apply {
                icon = ad.image
                name = ad.title
                content = ad.subtitle
                glAd = ad
            }
        } else {
            null
        }
        EventbusUtil.post(ChatAdEvent(adRecentContact))
    }

    private fun isAdClicked(adId: String?): Boolean {
        if (adId.isNullOrEmpty()) return false
        return GLAdRecord.find(clickList, adId) != null
    }

    private fun isTimeValid(data: AdData?): Boolean {
        val s = System.currentTimeMillis()
        return data != null && data.startTime <= s && data.endTime >= s
    }

    private suspend fun loadSettingsAsync(){
        withContext(Dispatchers.IO) {
            runCatching {
                val repo = RepoHelper.getHomeRepo() ?: return@runCatching
                val stamp = repo.querySettingBlock(Util.d(""))
                deleteTimestamp = StringUtil.stringToLong(stamp, 0L)
                val value = repo.querySettingBlock(Util.d(""))
                clickList = GLAdRecord.filter(GLAdRecord.fromJson(value)).toMutableList()
                settingsLoaded = true
            }
        }
    }

    /**
     * 点击广告位
     */
    @JvmStatic
    fun onClick() {
        // The unread count is cleared and the event posted right away; the click record is
        // persisted afterwards in the background.
        val currentAd = adRecentContact ?: return
        val glAd = currentAd.glAd  ?: return
        RepoHelper.getHomeRepo()?.let { repo ->
            currentAd.unreadCount = 0
            scope.launch(Dispatchers.IO) {
                val key = Util.d("")
                runCatching {
                    val value = repo.querySettingBlock(key)
                    // The list is reread from storage and filtered before the append, so the write
                    // is based on the stored records rather than the in-memory copy.
                    clickList = GLAdRecord.filter(GLAdRecord.fromJson(value)).toMutableList()
                    clickList.add(GLAdRecord(glAd.id, System.currentTimeMillis()))
                    repo.updateSetting(key, JsonUtil.toJsonString(clickList))
                }
            }
            EventbusUtil.post(ChatAdEvent(currentAd))
        }
    }

    /**
     * 查询下一个待显示的广告
     * 逻辑：查询当前展示的广告，在广告列表中查询Id，查询Id在列表中的位置，获取其下一条数据。
     * 如果为-1，即广告列表中没有对应广告，获取列表中第一条数据。无数据则返回null。
     */
    private suspend fun selectNextAd(): AdData? {
        if (ChatADCache.cacheIsEmpty()) {
            fetchAdData()
        }
        val adList = ChatADCache.getChatAdList()
        val index = adList.indexOfFirst {
            it.id == currentAdId
        }
        // Example: with [A, B, C], current B and exposed set, the index is 1 and the target is 2,
        // giving C. With current C, target 3 is out of range, so A is used. An unknown current id
        // counts as index 0, so with exposed set it yields B.
        val ind = if(index < 0) 0 else index
        val targetIndex = if(ChatADCache.exposed){
            ChatADCache.exposed = false
            ind + 1
        } else{
            ind
        }
        val ad = adList.getOrNull(targetIndex) ?: adList.getOrNull(0)
        currentAdId = ad?.id
        return ad
    }

    @JvmStatic
    fun setInitFinish(){
        // Both flag setters lock the same monitor, so checkAdDeleteState runs once when the second
        // of the two flags is set, whichever order they arrive in.
        synchronized(ChatAdHelper::class.java){
            initFinish = true
            if(uploadGameListFinish){
                checkAdDeleteState()
            }
        }
    }

    @JvmStatic
    fun setUploadGameListFinish(){
        synchronized(ChatAdHelper::class.java){
            uploadGameListFinish = true
            if(initFinish){
                checkAdDeleteState()
            }
        }
    }

    private fun shouldShowAd(deleteTime: Long): Boolean {
        if (deleteTime == 0L) {
            return true // 无历史关闭记录，可以显示广告
        }
        val currentTime = System.currentTimeMillis()
        val duration = currentTime - deleteTime
        // Uses a strict comparison, so exactly 24 hours after a deletion the ad stays hidden.
        return duration > DELETE_TIME // 距离上次关闭超过24小时
    }

    /**
     * 刷新会话列表广告
     */
    @JvmStatic
    fun updateChatAd() {
        scope.launch {
            // Any failure in loading or selecting is swallowed, leaving the current entry
            // unchanged.
            runCatching {
                if(!settingsLoaded){
                    loadSettingsAsync()
                }
                if(!shouldShowAd(deleteTimestamp)) {
                    initChatAd(null)
                } else{
                    initChatAd(selectNextAd())
                }
            }
        }
    }
}
