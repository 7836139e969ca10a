/*
 * Shows a config's items as a four-column image grid, with an ad entry optionally mixed in through
 * GameGuideAdWrapper.buildAdList. onBindViewHolder rebuilds the grid only when new data arrives,
 * and stores the wrapper and config that the exposure logging and packUpData read later. Exposure
 * goes to BeidouAdLogger when the wrapper carries an ad entity. Otherwise it goes to the base
 * block logging and to per-item promote logging. Tapping an ad entry logs an ad click. Tapping any
 * other entry attaches log JSON and query parameters to it first. Both kinds of tap are then
 * routed through FeedRouter.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.wiki

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import tracking.ViewClickTracker
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.feed.list.adapter.block.AbsConfigBlockVH
import com.netease.gl.compfeed.feed.list.adapter.block.GameGuideAdWrapper
import com.netease.gl.compfeed.feed.log.loggers.BeidouAdLogger
import com.netease.gl.glbase.ui.rv.GridSpacingItemDecoration
import com.netease.gl.glbase.ui.util.DisplayUtil
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.mkey.util.Utils
import com.netease.gl.service.base.base.GLAppProfile
import com.netease.gl.service.base.base.ui.GLFragment
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.servicefeed.feed.model.AppConfigWrapData
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

class NewFourImageHolderV2(parent: ViewGroup?, private val mCurrentFragment: GLFragment) :
    AbsConfigBlockVH<AppConfigWrapData>(parent, R.layout.item_new_four_image_holder, mCurrentFragment) {

    /**
     * Set on each new bind. logExposure reads it to choose between ad and promote logging, and
     * packUpData returns it.
     */
    private var mAppWrapData: AppConfigWrapData? = null;

    /**
     * The config from the most recent bind. logPromoteItem walks its original itemList, which
     * never includes the ad entry that was mixed in.
     */
    private var mCurrentConfig: AppConfigEntity? = null
    private var mRecyclerView: RecyclerView? = null
    /**
     * A cached spacing decoration, so every bind removes and re-adds the same instance instead of
     * stacking new spacings.
     */
    private var mItemDecoration2: RecyclerView.ItemDecoration? = null

    /**
     * super.findViews runs first so the base views exist before the grid is looked up.
     */
    override fun findViews() {
        super.findViews()
        mRecyclerView = getView<RecyclerView>(R.id.recycler_view)
    }

    /**
     * The two branches exclude each other: when an ad entity is present, neither super.logExposure
     * nor the per-item promote logging runs. The ad exposure is written on the disk IO executor,
     * and pageId is read inside that task.
     */
    override fun logExposure() {
        val adEntity = mAppWrapData?.beidouAdEntity
        if (adEntity != null) {
            GLAppProfile.get().executors.diskIO().execute(Runnable {
                val pageId =
                    pageId
                BeidouAdLogger.exposure_ad_place(pageId, adEntity)
            })
        } else{
            super.logExposure()
            logPromoteItem()
        }
        return
    }

    override fun onBindViewHolder(data: AppConfigWrapData?, payloads: List<Any?>) {
        // Data equal to mOldBindData leaves the current adapter in place, so rebinding the same
        // block does no work.
        if (data != mOldBindData) {
            mAppWrapData = data;
            mCurrentConfig = data?.mConfig

            val type = Sdks.serviceConfigSdk.configManager()
                .configType(mCurrentConfig)
            val itemList = mCurrentConfig?.itemList

            // An empty or null item list returns here, after mAppWrapData and mCurrentConfig have
            // already been switched to the new data, so the grid keeps its old adapter.
            if (itemList?.toList().isNullOrEmpty()) {
                return
            }

            // orEmpty turns a null result from buildAdList into an empty list, and toList copies
            // the result into a new list for the adapter.
            var configEntityList = GameGuideAdWrapper.buildAdList(
                itemList?.toList(),
                data?.beidouAdEntity
            ).orEmpty().toList()

            var decoration2 = getItemDecoration(type)
            val adapter = NweFourImageAdapter(
                context,
                R.layout.item_new_four_image_card,
                configEntityList
            )
            val layoutManager: RecyclerView.LayoutManager =
                GridLayoutManager(context, 4)
            mRecyclerView?.visibility = View.VISIBLE
            layoutManager.setAutoMeasureEnabled(true)
            mRecyclerView?.setLayoutManager(layoutManager)
            mRecyclerView?.setAdapter(adapter)
            // Removing the decoration before adding it keeps the cached instance from being
            // attached twice when the holder binds new data.
            mRecyclerView?.removeItemDecoration(decoration2)
            mRecyclerView?.addItemDecoration(decoration2)
        }
    }

    /**
     * Inner class, so the click handler can read the holder's pageId and context and call its
     * logging helpers.
     */
    inner class NweFourImageAdapter(
        context: Context?,
        layoutId: Int,
        datas: List<AppConfigEntity>
    ) : CommonAdapter<AppConfigEntity>(context, layoutId, datas as MutableList<AppConfigEntity?>?) {

        override fun convert(
            holder: ViewHolder,
            entity: AppConfigEntity,
            position: Int
        ) {
            // Loads entity.icon with a corner value of 10 into iv_bg, showing the shadow
            // placeholder until the image arrives.
            GLImageLoader.build(holder.getView<View>(R.id.iv_bg))
                .displayRoundImage(entity.icon, 10, false)
                .setPlaceHolder(R.drawable.sh_image_info_shadow)
                .into(holder.getView<View>(R.id.iv_bg) as? ImageView)
            holder.setText(R.id.tv_bottom, entity.name)
            holder.itemView.setOnClickListener(View.OnClickListener { view ->
                ViewClickTracker.trackClick(view)
                // Fast repeat taps are dropped after being tracked, so they do not log or route a
                // second time.
                if (Utils.isFastClick()) {
                    return@OnClickListener
                }
                // Ad wrappers log only an ad click with the page id. They skip the promote log
                // JSON and the query parameters.
                if (entity is GameGuideAdWrapper) {
                    val pageId =
                        pageId
                    BeidouAdLogger.clk_ad_place(pageId, entity.beidouAdEntity)
                } else {
                    //配置信息埋点
                    val singlePromoteInfo = getSinglePromoteInfo(entity)
                    // A two-entry map holding the serialized promote info and the page id is
                    // stored as JSON on entity.logJson, so the entity carries its log context into
                    // routing.
                    val logMap = HashMap<String, String>()
                    logMap[Util.d("")] = JsonUtil.toJsonString(singlePromoteInfo)
                    logMap[Util.d("")] =
                        pageId
                    entity.logJson = JsonUtil.toJsonString(logMap)
                    // appKey is null when no cached app info exists for entity.parentId, and it is
                    // passed on as it is.
                    val info = Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(
                        entity.parentId
                    )
                    val appKey = info?.appKey
                    Sdks.serviceCCSdk.businessTransfer()
                        .tryAppendQueryParameter(entity, Util.d(""), appKey)
                    Sdks.serviceCCSdk.businessTransfer()
                        .tryAppendQueryParameter(entity, Util.d(""), Util.d(""))
                    // The click is logged after the query parameters are appended and before
                    // FeedRouter routes the entity.
                    logClickSingle(entity)
                }
                // Routing runs for both ad and config entries once their logging is done.
                FeedRouter.router.glRouterHandle(context, entity)
            })
        }
    }

    /**
     * The first call creates a decoration for 4 columns with 8dp spacing; every later call returns
     * that same instance.
     */
    private fun getItemDecoration(configType: Int): RecyclerView.ItemDecoration {
        if (mItemDecoration2 != null) return mItemDecoration2!!
        return GridSpacingItemDecoration(4, DisplayUtil.dip2px(context, 8f), false).apply {
            mItemDecoration2 = this
        }
    }

    /**
     * Each original item is logged with a blockPromoteInfo that is fetched once. Any exception is
     * caught and printed, so exposure logging cannot break the caller.
     */
    private fun logPromoteItem() {
        try {
            val list = mCurrentConfig?.itemList
            if (list != null) {
                val blockPromoteInfo = blockPromoteInfo
                for (e in list) {
                    logExposureSingle(blockPromoteInfo, e)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun packUpEnable(): Boolean = true

    override fun packUpData(): AppConfigWrapData? {
        // This is null until a bind stores data, and after that it is the wrapper from the most
        // recent bind that differed from mOldBindData.
        return this.mAppWrapData
    }
}
