/*
 * Renders a circle component made of an optional title and a vertical list of text rows, and
 * reports exposure and clicks for each row. onBindViewHolder fills the title from the component
 * config and installs a fresh LinearLayoutManager and TextInfoAdapter over config.itemList on
 * every bind. The inner adapter binds the tag, title and divider of each row. On a tap it stamps
 * log data and query parameters onto the row's AppConfigEntity, hands the entity to FeedRouter and
 * then logs the click. logExposure runs the base report and then one report per row of mBindData.
 * Every method first asks Robust's PatchProxy whether a patch replaces it.
 */
package com.netease.gl.compfeed.circle2025.component

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.FeedRouter
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemComponentRedBookTextInfoBinding
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.CircleComponentViewModel
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.holder.AbsComponentVH
import com.netease.gl.compfeed.feed.list.sub.circlecomponent.logic.SimpleLogic
import com.netease.gl.glbase.util.JsonUtil
import com.netease.gl.mkey.util.Utils
import com.netease.gl.serviceconfig.config.AppConfigEntity
import com.netease.gl.serviceconfig.game.AppInfoEntity
import com.netease.gl.servicefeed.feed.bean.circle.CircleComponentEntity
import com.netease.xcrash.Util
import com.zhy.adapter.recyclerview.CommonAdapter
import tracking.ViewClickTracker
import com.zhy.adapter.recyclerview.base.ViewHolder

/**
 * 标题 + 文本信息列表组件
 */
class ComponentTextInfoHolder(
    parent: ViewGroup?,
    viewModel: CircleComponentViewModel,
    pageId: String,
    squareId: String?,
    lifecycleOwner: LifecycleOwner
) :
    AbsComponentVH<SimpleLogic, ItemComponentRedBookTextInfoBinding>(
        parent,
        R.layout.item_component_red_book_text_info,
        viewModel,
        pageId,
        squareId,
        lifecycleOwner
    ) {

    /**
     * No views need caching here, because every view is reached through the binding at bind time.
     */
    override fun onFindViews() {}

    /**
     * Tells AbsComponentVH to use SimpleLogic as this holder's logic class.
     */
    override fun getLogicClass(): Class<SimpleLogic> {
        return SimpleLogic::class.java
    }

    override fun logExposure() {
        // Robust hook shared by every method in this class: when a patch is registered under this
        // method's id in changeQuickRedirect, PatchProxy runs the patch and reports isSupported,
        // and the original body is skipped.
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 19881, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // Component-level exposure goes first, then one exposure per row.
        super.logExposure()
        logPromoteItem()
    }

    /**
     * 单个曝光上报
     */
    private fun logPromoteItem() {
        if (PatchProxy.proxy(
                arrayOfNulls(
                    0
                ), this, changeQuickRedirect, false, 19882, arrayOfNulls<Class<*>>(
                    0
                ), Void.TYPE
            ).isSupported
        ) {
            return
        }
        // An exception from any logExposureSingle call ends the loop, so rows after the failing
        // one are not reported; the error is only printed and never reaches the caller.
        try {
            // Reads the rows from mBindData rather than from the adapter, so a holder with no
            // bound data, no config or no item list logs nothing.
            val itemList = mBindData?.config?.itemList ?: emptyList()
            for (item in itemList) {
                logExposureSingle(item)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onBindViewHolder(data: CircleComponentEntity?, payloads: MutableList<Any>?) {
        if (PatchProxy.proxy(
                arrayOf<Any?>(data, payloads),
                this,
                changeQuickRedirect,
                false,
                19880,
                arrayOf<Class<*>>(CircleComponentEntity::class.java, MutableList::class.java),
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        (binding as ItemComponentRedBookTextInfoBinding).tvModuleName.text = data?.config?.name
        (binding as ItemComponentRedBookTextInfoBinding).tvModuleName.visibility =
            if (data?.config?.name.isNullOrBlank()) View.GONE else View.VISIBLE
        // A new layout manager and a new adapter are created on every bind, so a recycled holder
        // never shows rows from the component it showed before.
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.isAutoMeasureEnabled = true
        (binding as ItemComponentRedBookTextInfoBinding).recyclerView.layoutManager = linearLayoutManager
        // Null data, config or itemList gives an empty list, and the list then renders no rows.
        val tabs = data?.config?.itemList ?: ArrayList()
        (binding as ItemComponentRedBookTextInfoBinding).recyclerView.adapter = TextInfoAdapter(context, tabs)
    }

    /**
     * Adapter over the component's AppConfigEntity rows. It uses the enclosing holder's pageId and
     * context when a row is tapped.
     */
    inner class TextInfoAdapter(
        context: Context,
        list: List<AppConfigEntity>
    ) : CommonAdapter<AppConfigEntity>(context, R.layout.item_component_red_book_text_info_item, list) {


        override fun convert(holder: ViewHolder, entity: AppConfigEntity, position: Int) {
            if (PatchProxy.proxy(
                    arrayOf(
                        holder, entity, position
                    ),
                    this,
                    changeQuickRedirect,
                    false,
                    19884,
                    arrayOf<Class<*>>(
                        ViewHolder::class.java, AppConfigEntity::class.java, Int::class.javaPrimitiveType!!
                    ),
                    Void.TYPE
                ).isSupported
            ) {
                return
            }
            // The tag view is shown only when content is non-empty; setText still runs while it is
            // hidden.
            holder.setVisible(
                R.id.tv_tag, !TextUtils.isEmpty(
                    entity.content
                )
            )
            holder.setText(R.id.tv_tag, entity.content)
            holder.setText(R.id.tv_title, entity.name)
            val view = holder.itemView.findViewById<View>(R.id.v_divider)
            // The null check allows the row layout to have no v_divider. The divider shows on
            // every row except the last: with 3 rows, positions 0 and 1 show it and position 2
            // hides it.
            if (view != null) {
                view.visibility =
                    if (position < (getDatas()?.size ?: 0) - 1) View.VISIBLE else View.GONE
            }
            // A new listener is set on each convert, so the captured entity always matches the row
            // that the recycled view currently shows.
            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    ViewClickTracker.trackClick(view)
                    if (PatchProxy.proxy(
                            arrayOf<Any?>(
                                view
                            ),
                            this,
                            changeQuickRedirect,
                            false,
                            19886,
                            arrayOf<Class<*>>(
                                View::class.java
                            ),
                            Void.TYPE
                        ).isSupported
                    ) {
                        return
                    }
                    // Rapid repeat taps that Utils.isFastClick reports are dropped before any
                    // logging or navigation work.
                    if (Utils.isFastClick()) {
                        return
                    }
                    val promoteInfo = getSinglePromoteInfo(entity)
                    // The row's promote info and the pageId are serialized into one JSON map and
                    // stored on entity.logJson, so the log data travels with the entity into the
                    // router call below.
                    val logMap: MutableMap<String, String> = HashMap()
                    logMap[Util.decrypt("")] = JsonUtil.toJsonString(
                        promoteInfo
                    )
                    logMap[Util.decrypt("")] = pageId
                    entity.logJson = JsonUtil.toJsonString(
                        logMap
                    )
                    // The entity's parentId is used as a square id to look up cached app info.
                    // When nothing is cached, appKey stays null and is still passed on.
                    val appInfoEntity: AppInfoEntity? =
                        Sdks.serviceConfigSdk.appInfoManager().getCachedAppInfoBySquareId(
                            entity.parentId
                        )
                    val appKey = if (appInfoEntity == null) null else appInfoEntity.appKey
                    Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                        entity,
                        Util.decrypt(""),
                        appKey
                    )
                    Sdks.serviceCCSdk.businessTransfer().tryAppendQueryParameter(
                        entity,
                        Util.decrypt(""),
                        Util.decrypt("")
                    )
                    // Navigation runs only after logJson and both query parameters are set on the
                    // entity, and the click is logged last.
                    FeedRouter.router.glRouterHandle(this@ComponentTextInfoHolder.context, entity)
                    logClickSingle(entity)
                }
            })
        }
    }


    companion object {

        /**
         * Robust patch slot read by every PatchProxy check in this class. While it is null no
         * patch applies, and each method runs its own body.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
