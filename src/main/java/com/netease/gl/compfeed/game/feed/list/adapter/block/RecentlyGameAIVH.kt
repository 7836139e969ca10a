/*
 * Binds a recently-played game block that, for a logged-in user with config present, fetches
 * recommended square ids from the discovery repo and binds the parent holder with a game list
 * built from them. Each square id is resolved through the game center cache into an
 * AppConfigEntity, and the list replaces the config's items in a fresh AppConfigWrapData. A null
 * or empty response, an empty built list, or an error binds the original data instead. Each bind
 * first cancels any pending request, so a response from an earlier bind cannot reach the view.
 */
package com.netease.gl.compfeed.game.feed.list.adapter.block

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.game.R
import com.netease.gl.compfeed.game.databinding.ItemBlockGameRankingBinding
import com.netease.gl.glbase.util.CollectionUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.glbase.util.log.LogUtil
import com.netease.gl.glbase.util.rxjava.Rx2Schedulers
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.service.base.helper.RepoHelper
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.bean.discovery.RecentlyGameAIContent
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

class RecentlyGameAIVH(
        fragment: GLFragment,
        binding: ItemBlockGameRankingBinding,
        showTag: Boolean
) : GameRankingVH(fragment, binding, showTag) {

    /**
     * Kept so that a rebind can dispose a request that is still running before its result is
     * applied.
     */
    private var aiDataDisposable: Disposable? = null

    /**
     * Set when a request starts and cleared in both callbacks and on cancel; while it is set, a
     * bind passes its data straight to the parent.
     */
    private var isLoadingAIData: Boolean = false

    /**
     * Experiment object from the latest response that had square ids; it keeps that value across
     * later binds until another such response arrives.
     */
    private var experimentData: Any? = null

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: List<Any>?) {
        // Cancelling first means only the newest bind's response can ever call the parent bind.
        cancelAIDataRequest()

        val hasValidData = data?.mConfig != null
        // Missing config, a load still flagged, or a logged-out user skips the request and binds
        // the given data unchanged.
        if (!hasValidData|| isLoadingAIData || !RepoHelper.isLogined()) {
            super.onBindViewHolder(data, payloads)
            return
        }

        loadAIRecommendData(data)
    }

    override fun getExperimentData(): String? {
        // Serialized on each call; null until a response with square ids carried an experiment.
        return experimentData?.let { JsonUtil.toJsonString(it) }
    }

    private fun loadAIRecommendData(data: AppConfigWrapData) {
        isLoadingAIData = true

        // observableIoToMain runs the request off the main thread and delivers both callbacks on
        // the main thread, where the parent bind touches views.
        aiDataDisposable = RepoHelper.getDiscoveryRepo()
                ?.loadMimeRecentlyGame()
                ?.compose(Rx2Schedulers.observableIoToMain())
                ?.subscribe(
                        Consumer { recommendData: RecentlyGameAIContent? ->
                            isLoadingAIData = false

                            // A null response or a null or empty id list falls back to the
                            // original data.
                            if (recommendData == null || !CollectionUtil.isNoEmpty(recommendData.getSquareIds())) {
                                LogUtil.d(Util.d(""), Util.d(""))
                                useFallbackData(data)
                                return@Consumer
                            }
                            val aiConfigList = buildAppConfigFromSquareIds(recommendData.getSquareIds())
                            experimentData = recommendData.recommend?.experiment
                            // The built list is empty when every id is blank or missing from the
                            // cache; for ids "a" and "" with only "a" cached, one entry survives
                            // and is bound.
                            if (!CollectionUtil.isNoEmpty(aiConfigList)) {
                                useFallbackData(data)
                                return@Consumer
                            }
                            val aiData = createAIWrapData(data, aiConfigList)
                            LogUtil.d(Util.d(""), Util.d("") + aiConfigList!!.size)
                            super.onBindViewHolder(aiData, null)
                        },
                        Consumer { throwable: Throwable? ->
                            isLoadingAIData = false

                            LogUtil.d(Util.d(""), Util.d("") + throwable)
                            useFallbackData(data)
                        }
                )
    }

    private fun buildAppConfigFromSquareIds(squareIds: List<String>?): List<AppConfigEntity>? {
        // Null or empty input returns null, which the caller treats as a fallback.
        if (CollectionUtil.isEmpty(squareIds)) return null

        val aiConfigList = ArrayList<AppConfigEntity>()
        squareIds?.forEach { squareId ->
            if (TextUtils.isEmpty(squareId)) return@forEach
            val gameInfo = Sdks.serviceGameCenterSdk.gameCenterCache().getBySquareId(squareId)
            if (gameInfo == null) {
                LogUtil.w(Util.d(""), Util.d("") + squareId)
                return@forEach
            }
            aiConfigList.add(
                    AppConfigEntity().apply {
                        value = squareId
                        name = gameInfo.name
                        icon = gameInfo.icon
                        type = Util.d("")
                    }
            )
            LogUtil.d(Util.d(""), Util.d("") + gameInfo.name + Util.d("") + squareId)
        }

        return aiConfigList
    }

    private fun createAIWrapData(
            data: AppConfigWrapData,
            aiConfigList: List<AppConfigEntity>?
    ): AppConfigWrapData {
        // Builds a new wrapper around the same config and sets the AI list as its item list.
        return AppConfigWrapData(data.mConfig).apply {
            mConfig?.setItemList(aiConfigList)
        }
    }

    private fun useFallbackData(data: AppConfigWrapData) {
        // Null payloads make the parent do a full bind.
        super.onBindViewHolder(data, null)
    }

    private fun cancelAIDataRequest() {
        // Only a subscription that is still active is disposed and its loading flag cleared; the
        // reference is dropped in every case.
        aiDataDisposable?.takeIf { !it.isDisposed }?.let {
            it.dispose()
            isLoadingAIData = false
            LogUtil.d(Util.d(""), Util.d(""))
        }
        aiDataDisposable = null
    }

    companion object {

        private const val TAG = "RecentlyGameAIVH"

        /**
         * Inflates the ranking item layout without attaching it to the parent, as a RecyclerView
         * holder needs.
         */
        @JvmStatic
        fun newInstance(
                fragment: GLFragment,
                context: Context,
                parent: ViewGroup,
                showTag: Boolean
        ): RecentlyGameAIVH = RecentlyGameAIVH(
                fragment,
                DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.item_block_game_ranking,
                        parent,
                        false
                )!!,
                showTag
        )
    }
}
