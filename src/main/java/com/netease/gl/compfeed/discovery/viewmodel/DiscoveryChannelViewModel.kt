/*
 * Loads the user's discovery channel selection and publishes it through three LiveData streams:
 * the current channel, the picked channel list, and a flat list of wrapped rows for a
 * channel-management adapter. loadUserChannel fetches on the io scheduler. If the request fails,
 * it uses the JSON result cached under CACHE_KEY instead. handleChannelData splits the result into
 * picked and unpicked channels, then saveUserCache writes it back to the cache. When the server
 * sends no user channels, getDefaultChannelList builds a default selection from recommended game
 * channels plus all channels. Every LiveData update uses postValue, so these methods can run on
 * background threads.
 */
package com.netease.gl.compfeed.discovery.viewmodel

import android.app.Application
import android.util.Log
import androidx.annotation.WorkerThread
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.discovery.adapter.ChannelWrapType
import com.netease.gl.compfeed.discovery.adapter.DiscoveryChannelWrapData
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.service.base.base.ContextProvider
import com.netease.gl.service.base.viewmodel.DefaultViewModel
import com.netease.gl.servicefeed.feed.bean.discovery.DiscoveryChannelInfo
import com.netease.gl.servicefeed.feed.bean.discovery.UserChannelResult
import com.netease.xcrash.Util
import io.reactivex.schedulers.Schedulers

class DiscoveryChannelViewModel(application: Application) : DefaultViewModel(application) {
    val TAG = Util.d("")

    private val _currentChannelLd = MutableLiveData<DiscoveryChannelInfo?>()
    fun currentChannelLd(): LiveData<DiscoveryChannelInfo?> = _currentChannelLd

    private val _pickedChannelListLd = MutableLiveData<List<DiscoveryChannelInfo>>()
    fun pickedChannelListLd(): LiveData<List<DiscoveryChannelInfo>> = _pickedChannelListLd

    private val _channelWrapListLd = MutableLiveData<List<DiscoveryChannelWrapData>>()
    fun channelWrapListLd(): LiveData<List<DiscoveryChannelWrapData>> = _channelWrapListLd

    val CACHE_KEY = Util.d("")

    fun loadUserChannel() {
        Log.d(TAG, Util.d(""))
        // A failed request is replaced by the result parsed from the cached setting, so the
        // success branch handles both server and cached data.
        addDispose(getDiscoveryRepo().loadUserDiscoveryChannel()
                .subscribeOn(Schedulers.io())
                .onErrorReturn {
                    // fall back to the locally cached channel result
                    JsonUtil.fromJson(getUInfoRepo().getSettingSync(CACHE_KEY), UserChannelResult::class.java)
                }
                .subscribe({
                    Log.d(TAG, Util.d(""))
                    handleChannelData(it)
                    // The cache is written after handling, so a result that came from the cache is
                    // stored again unchanged.
                    saveUserCache(it)
                }, {
                    Log.d(TAG, Util.d(""))
                    it.printStackTrace()
                }))
    }

    private fun saveUserCache(userChannel: UserChannelResult) {
        val json = JsonUtil.toJsonString(userChannel)
        // If serialization gives null, the earlier cached JSON stays in place.
        if (null != json) {
            getUInfoRepo().updateSetting(CACHE_KEY, json)
        }
    }

    fun saveUserChannel(channelList: List<DiscoveryChannelInfo>?) {
        if (null != channelList) {
            // The edited list is posted before the save request runs, so observers see it even if
            // the request fails. Channels with a null feedChannelId are posted but left out of the
            // id list sent to the repository. The wrapped adapter list is not rebuilt here.
            _pickedChannelListLd.postValue(channelList)

            val idList = mutableListOf<String>()
            channelList.forEach {
                it.feedChannelId?.let { idList.add(it) }
            }
            addDispose(getDiscoveryRepo().saveUserDiscoveryChannel(idList)
                    .subscribeOn(Schedulers.io())
                    .subscribe({
                        Log.d(TAG, Util.d("") + it)
                    }, {
                        Log.d(TAG, Util.d(""))
                        it.printStackTrace()
                    }))
        }
    }

    fun updateCurrentChannel(channel: DiscoveryChannelInfo?) {
        // A null value is posted as-is, clearing the current channel for observers.
        _currentChannelLd.postValue(channel)
    }

    @WorkerThread
    private fun handleChannelData(channelResult: UserChannelResult) {
        val pickedChannelList = channelResult.userFeedChannels
        val allChannels = channelResult.totalFeedChannels
        val pickedChannels = mutableListOf<DiscoveryChannelInfo>()
        // Defaults are used only when the user list is null; an empty list is kept as an empty
        // selection.
        if (null == pickedChannelList) {
            pickedChannels.addAll(getDefaultChannelList(allChannels))
        } else {
            pickedChannels.addAll(pickedChannelList)
        }

        _pickedChannelListLd.postValue(pickedChannels)

        val existIdSet = mutableSetOf<String>()
        for (pickChannel in pickedChannels) {
            pickChannel.feedChannelId?.let {
                existIdSet.add(it)
            }
        }

        // A channel whose feedChannelId is null never matches the id set, so it always lands in
        // the unpicked section.
        val unpickedChannelList = allChannels?.filter {
            !(it.feedChannelId in existIdSet)
        }

        // Row order is MANAGER, RECOMMEND, each picked channel flagged isPicked, TITLE, then the
        // unpicked channels. For example, 2 picked and 3 unpicked channels give 8 rows.
        val wrapDataList = mutableListOf<DiscoveryChannelWrapData>()
        wrapDataList.add(DiscoveryChannelWrapData(ChannelWrapType.MANAGER))
        wrapDataList.add(DiscoveryChannelWrapData(ChannelWrapType.RECOMMEND))
        for (pickChannel in pickedChannels) {
            wrapDataList.add(DiscoveryChannelWrapData(channelData = pickChannel, isPicked = true))
        }
        wrapDataList.add(DiscoveryChannelWrapData(ChannelWrapType.TITLE))
        if (null != unpickedChannelList) {
            for (channel in unpickedChannelList) {
                wrapDataList.add(DiscoveryChannelWrapData(channelData = channel))
            }
        }
        _channelWrapListLd.postValue(wrapDataList)
    }

    @WorkerThread
    private fun getDefaultChannelList(allChannelList: List<DiscoveryChannelInfo>?): List<DiscoveryChannelInfo> {
        if (null == allChannelList || allChannelList.isEmpty()) {
            return listOf()
        }

        val context = ContextProvider.getGlobalContext()
        val configData = Sdks.serviceConfigSdk.configManager().getConfigEntity(context, 237)
        val configExt = JsonUtil.fromJson(configData?.extString, ChannelConfigExt::class.java)
        // If the config or its field is missing, the count defaults to 12.
        val recommendNum = configExt?.content_channel_recommendNum ?: 12

        val recommendChannelList = loadRecommendChannelList(configExt, allChannelList)

        val defaultChannelList = mutableListOf<DiscoveryChannelInfo>()
        defaultChannelList.addAll(recommendChannelList)
        defaultChannelList.addAll(allChannelList)

        // Recommended channels come first, and distinct keeps the first of any equal entries.
        // take(max(1, recommendNum - 1)) keeps 11 channels for the default of 12, and 1 channel
        // when recommendNum is 0 or 1.
        val finalChannelList = defaultChannelList.distinct()
        return finalChannelList.take(Math.max(1, recommendNum - 1))
    }

    @WorkerThread
    private fun loadRecommendChannelList(configExt: ChannelConfigExt?, allChannelList: List<DiscoveryChannelInfo>?): List<DiscoveryChannelInfo> {
        val loginInfo = getAuthRepo().getLoggedInEntity()
        val gameCenterCache = Sdks.serviceGameCenterSdk.gameCenterCache()
        val recommendidsList = mutableListOf<String?>()
        // Each token of gameOrder picks one id source, and the token order sets priority.
        // Unmatched tokens add nothing, and a null gameOrder gives no recommendations.
        val order = configExt?.gameOrder?.let {
            it.split(Util.d(""))
        }
        if (null != order) {
            for (id in order) {
                when (id) {
                    Util.d("") -> {
                        val recentAppkeyList = getUInfoRepo().getRecentGameListSync(loginInfo)
                        if (null != recentAppkeyList) {
                            // Each recent appKey adds the squareId of its cached game, or null if
                            // it is not cached. Nulls are dropped later.
                            for (appKey in recentAppkeyList) {
                                val gameInfo = gameCenterCache.getByAppkey(appKey)
                                recommendidsList.add(gameInfo?.squareId)
                            }
                        }
                    }
                    Util.d("") -> {
                        val activeRoleList = getUInfoRepo().getActiveRolesSync(loginInfo?.uid)
                        // Only the first active role is used; if there is none, the lookup gets a
                        // null appKey.
                        var activeRole = activeRoleList?.getOrNull(0)
                        val activeRoleAppKey = activeRole?.appKey
                        val roleGameInfo = gameCenterCache.getByAppkey(activeRoleAppKey)
                        recommendidsList.add(roleGameInfo?.squareId)
                    }
                    Util.d("") -> {
                        //检测本地缓存的最后一次进入游戏的id
                        val squareCache = Sdks.serviceFeedSdk.squareCache()
                        val lastSquareId = squareCache.getLastGameSquareId()
                        recommendidsList.add(lastSquareId)
                    }
                }
            }
        }

        val itemNum = configExt?.gameNum ?: 3
        val uniqueRecommendIdList = recommendidsList.filterNotNull().distinct()
        // Nulls are removed and duplicates collapsed before taking itemNum, which defaults to 3.
        // For example, [a, null, b, a, c, d] becomes [a, b, c, d], then [a, b, c].
        val recommendIds = uniqueRecommendIdList.take(itemNum)
        val cmContentList = mutableListOf<DiscoveryChannelInfo>()
        for (recommendId in recommendIds) {
            val gameData = allChannelList?.firstOrNull { it.squareId == recommendId }
            // Ids with no channel of the same squareId are skipped, so fewer than itemNum channels
            // can be returned.
            if (null != gameData) {
                cmContentList.add(gameData)
            }
        }
        return cmContentList
    }
}
