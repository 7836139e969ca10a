/*
 * Drives a Lynx-rendered welfare module inside a circle feed list and keeps it in step with three
 * LiveData sources. Welfare refresh signals and VIP info changes are forwarded to the Lynx view as
 * global events. Beidou ad list changes re-resolve the gift package ad and push fresh init data
 * only when that ad's raw JSON differs from the last one seen. The observers are attached in
 * onFindViews and detached in onViewRecycled. The init data bundles the square id, the serialized
 * config and an optional ad block.
 */
package com.netease.gl.compfeed.circle2025.component.lynx

import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.netease.gl.compfeed.ad.BeidouAdCache
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.WelfareLogic
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.db.entity.ad.card.BeidouAdEntity
import com.netease.gl.serviceuser.proto.model.NeteaseVipInfoWrapper
import com.netease.xcrash.Util

class RedBookLynxWelfareHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
): RedBookLynxBaseHolder<WelfareLogic>(parent, viewModel, pageId, squareId, lifecycleOwner) {

    companion object {
        private const val TAG = ""
    }

    /**
     * Held so that onViewRecycled detaches vipObserver from the same LiveData instance that
     * onFindViews looked up by square id.
     */
    private var vipLiveData: LiveData<NeteaseVipInfoWrapper>? = null

    private val refreshObserver =
        Observer<Boolean> {
            lynxView?.sendGlobalEvent(
                Util.d(""),
                OnWelfareRefreshEvent().toEventParam()
            )
        }

    private val vipObserver =
        Observer<NeteaseVipInfoWrapper> {
            lynxView?.sendGlobalEvent(
                Util.d(""),
                OnVipInfoChangeEvent().toEventParam()
            )
        }

    /**
     * Raw JSON of the last ad pushed to the view. It starts as null, so an emission that resolves
     * to no ad triggers no update until an ad appears.
     */
    private var lastAdRawJson: String? = null

    private val beidouAdObserver =
        Observer<List<BeidouAdEntity>> {
            val adEntity = resolveGiftPackageAd()
            val adRawJson = adEntity?.rawJson?.toString()

            // Compares serialized JSON rather than entities, so a list emission that leaves the
            // chosen ad unchanged causes no reload.
            if (adRawJson != lastAdRawJson) {
                lastAdRawJson = adRawJson
                // The seen value is stored before this check, so while config is still null the
                // change is recorded but no data is sent.
                val config = config ?: return@Observer
                LogUtil.i(Util.d(""), Util.d("") + squareId + Util.d("") + adEntity?.id)
                lynxView?.updateData(getBundleInitData(config).toString())
            }
        }

    /**
     * Lazy so that context is read on first use; 32dp is converted to pixels once.
     */
    private val marginTop by lazy { DisplayUtil.dip2px(context, 32f) }

    override fun onFindViews() {
        super.onFindViews()
        // Each registration here has a matching removal in onViewRecycled, which stops a recycled
        // holder from reacting to later emissions.
        logic.onWelfareRefreshLd().observe(lifecycleOwner, refreshObserver)
        vipLiveData = Sdks.serviceUserSdk.neteaseVipCache().getVipInfoLiveData(squareId.orEmpty())
        vipLiveData?.observe(lifecycleOwner, vipObserver)
        viewModel.getBeidouAdListLd()?.observe(lifecycleOwner, beidouAdObserver)
    }

    override fun onViewRecycled() {
        super.onViewRecycled()
        vipLiveData?.removeObserver(vipObserver)
        logic.onWelfareRefreshLd().removeObserver(refreshObserver)
        viewModel.getBeidouAdListLd()?.removeObserver(beidouAdObserver)
    }

    override fun getLogicClass(): Class<WelfareLogic> {
        return WelfareLogic::class.java
    }

    override fun getModuleMarginTop(): Int {
        return marginTop
    }

    override fun getBundleName(config: AppConfigEntity): String {
        return Util.d("")
    }

    override fun getBundleInitData(config: AppConfigEntity): JsonObject {
        val jsonObject = JsonObject()
        val itemKey = Util.d("")
        // Round-trips the config through a JSON string to get a Gson tree that can be nested in
        // the result.
        val itemVal = JsonParser().parse(JsonUtil.toJsonString(config)) as JsonObject
        jsonObject.addProperty(Util.d(""), squareId)
        jsonObject.add(itemKey, itemVal)

        // 数据分析
        val types = config.itemList?.map { it.type } ?: emptyList()
        val bundleInitDataLog = Util.d("") + squareId + Util.d("") + types + Util.d("") + types.size
        LogUtil.i(Util.d(""), bundleInitDataLog)

        val adEntity = resolveGiftPackageAd()
        val adData = buildAdData(adEntity)
        // The ad key is added only when an ad was resolved.
        adData?.let { jsonObject.add(Util.d(""), it) }
        val adLog = Util.d("") + adEntity?.id + Util.d("") + (adData != null) +
                Util.d("") + adData + Util.d("") + squareId
        LogUtil.i(Util.d(""), adLog)

        return jsonObject
    }

    /**
     * Prefers the view model's slot over the cache. Among cached ads the highest weight wins, and
     * a null weight counts as 0, so weights 3, null and 5 pick 5.
     */
    private fun resolveGiftPackageAd(): BeidouAdEntity? {
        val adType = Util.d("")
        val vipSlot = viewModel.getBeidouAdByType(adType, false)
        val adCacheList = BeidouAdCache.queryByType(squareId, adType)
        val dbAd = adCacheList.maxByOrNull { it.weight ?: 0 }
        return vipSlot ?: dbAd
    }

    private fun buildAdData(ad: BeidouAdEntity?): JsonObject? {
        return ad?.let {
            JsonObject().also { result ->
                result.add(Util.d(""), ad.rawJson?.deepCopy() ?: JsonObject())
                // The experiment is serialized only when it is present, so the block then holds
                // just the raw ad.
                if (ad.experiment != null) {
                    result.add(Util.d(""), JsonParser().parse(JsonUtil.toJsonString(ad.experiment)))
                }
            }
        }
    }

    // 该模块不添加加载视图
    override fun addLoadingView(viewGroup: ViewGroup) {
    }
}
