/*
 * Keeps the tool-grid state for the circle component. processToolsConfig turns a favorites config
 * into the tool list, parses a red-dot bubble from its extString and may put a helper-link ad
 * first, posting NONE_CONFIG when nothing remains. getRedDot, checkShowText and
 * getCardBackgroundColor all read that parsed bubble, so they reflect the latest
 * processToolsConfig call. checkBubble reads a per-config, per-user record in the background for a
 * callback, and updateBubbleRecord writes the same record.
 */
package com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic

import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.feed.list.adapter.block.BeidouAdWrapper
import com.netease.gl.compfeed.feed.list.bean.BubbleInfo
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.glbase.app.AppProfile
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.rxjava.Rx2Creator
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.service.base.parseToColor
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.xcrash.Util
import kotlin.math.min

class ToolLogic : IComponentLogic() {

    /**
     * Replaced only when processToolsConfig ends with a non-empty list; otherwise the previous
     * list stays.
     */
    var rawToolsConfigs = emptyList<AppConfigEntity>()
        private set
    private val _loadingStateLd = MutableLiveData<LoadingState>()
    private val _loadToolInfoCompleteLd = MutableLiveData<Boolean>()

    /**
     * Reset from favorConfig.extString on every processToolsConfig call and null before the first
     * one.
     */
    private var redDotInfo: BubbleInfo? = null

    override fun init(viewModel: CircleComponentViewModel?) {
        _loadingStateLd.postValue(LoadingState.LOADING)
    }

    override fun loadingStateLd(): LiveData<LoadingState> {
        return _loadingStateLd
    }

    /**
     * Splits the list into consecutive rows of rowCount, which must be positive; for example, 7
     * items with rowCount 3 give rows of sizes 3, 3 and 1, as subList views of dataList.
     */
    fun getGroupList(dataList: List<AppConfigEntity>, rowCount: Int): List<List<AppConfigEntity>> {
        val res: MutableList<List<AppConfigEntity>> = mutableListOf()
        var index = 0
        while (index * rowCount < dataList.size) {
            val start = index * rowCount
            val end = min(start + rowCount, dataList.size)
            val sub = dataList.subList(start, end)
            res.add(sub)
            index++
        }
        return res
    }

    /**
     * A bubble is returned only for the config whose id equals bubbleIconId, and only when the
     * stored bubble passes checkRedDotInfo.
     */
    fun getRedDot(config: AppConfigEntity?): BubbleInfo? {
        if (config == null) return null
        if (!checkRedDotInfo(redDotInfo)) {
            return null
        }
        return if (TextUtils.equals(redDotInfo?.bubbleIconId, config.id)) {
            redDotInfo
        } else null
    }

    fun checkShowText(): Boolean {
        return redDotInfo?.showText ?: false
    }

    /**
     * Passes defaultColor through to parseToColor, and returns it unchanged when there is no
     * bubble or no toolBgColor.
     */
    fun getCardBackgroundColor(defaultColor: Int): Int {
        var bubbleColor = defaultColor
        redDotInfo?.toolBgColor?.let {
            bubbleColor = it.parseToColor(defaultColor)
        }
        return bubbleColor
    }

    /**
     * A bubble needs content or an image, plus a non-empty icon id and version; updateBubbleRecord
     * later stores that version.
     */
    fun checkRedDotInfo(redDotInfo: BubbleInfo?): Boolean {
        return redDotInfo != null &&
                (!TextUtils.isEmpty(redDotInfo.bubbleContent)
                        || !TextUtils.isEmpty(redDotInfo.bubbleImage))
                && !TextUtils.isEmpty(redDotInfo.bubbleIconId)
                && !TextUtils.isEmpty(redDotInfo.bubbleVersion)
    }

    fun processToolsConfig(favorConfig: AppConfigEntity?, squareId: String?, viewModel: CircleComponentViewModel? = null) {
        // A null config or an empty itemList gives null here, and map builds a new list rather
        // than reusing itemList.
        var tools: List<AppConfigEntity>? = favorConfig
            .takeIf { !it?.itemList.isNullOrEmpty() }
            ?.itemList
            ?.takeIf { it.isNotEmpty() }
            ?.map { it }

        redDotInfo = JsonUtil.fromJson(favorConfig?.extString, BubbleInfo::class.java)

        // check if need add ad helper link.
        if (!tools.isNullOrEmpty() && viewModel != null) {
            // An ad is looked up only when a view model is given and there are already tools to
            // show.
            val impEntity = viewModel.getBeidouAdByType(Util.d(""))
            if (impEntity?.staticConfig != null) {
                val ad = BeidouAdWrapper(impEntity)
                val staticConfig = impEntity.staticConfig
                ad.icon = staticConfig?.image.orEmpty()
                ad.type = AppProfile.getContext().getString(R.string.service_config_type_helper_link)

                // The ad becomes the first entry, ahead of the configured tools.
                tools = mutableListOf<AppConfigEntity>().apply {
                    add(ad)
                    addAll(tools ?: emptyList())
                }
            }
        }

        if (tools.isNullOrEmpty()) {
            _loadingStateLd.postValue(LoadingState.NONE_CONFIG)
            return
        }

        rawToolsConfigs = tools
    }

    fun checkBubble(entity: AppConfigEntity, block: ((String?) -> Unit)? = null) {
        // Bubble records are stored per config and user.
        val key = Util.d("") + entity.id + "_" + RepoHelper.getUid()
        // The query runs on the IO scheduler and reaches block on the main thread, giving an empty
        // string when there is no repo or no stored value.
        val disposable = Rx2Creator.createObservable {
            var value = ""
            RepoHelper.getHomeRepo()?.let {
                value = it.querySettingBlock(key) ?: ""
            }
            return@createObservable value
        }.compose(Rx2Schedulers.observableIoToMain()).subscribe({
            block?.invoke(it)
        }, {

        })
        // Kept in disposeList along with the component's other subscriptions.
        disposeList.add(disposable)
    }

    fun updateBubbleRecord(configId: String?, bubbleVersion: String?) {
        // Writes nothing when either the version or the config id is empty.
        if (TextUtils.isEmpty(bubbleVersion) || TextUtils.isEmpty(configId)) return
        val res = Util.d("") + configId + "_" + RepoHelper.getUid()
        RepoHelper.getHomeRepo()?.updateSetting(res, bubbleVersion)
    }
}
