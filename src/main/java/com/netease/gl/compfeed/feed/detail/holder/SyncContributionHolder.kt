/*
 * Binds one row in a list of re-sync creation tasks. It shows the square icon, task title, media
 * cover, formatted body text and creation time, plus a status label whose text and colors depend
 * on which of the adapter's traceId lists holds the feed. Clicking the row writes a single
 * third-platform selection into the draft, stores it through AutoSyncThirdFeedEntityUtils.update
 * and then posts a SyncFeedToThirdEvent on the event bus. Two private helpers build tracking
 * events from a draft's ids. The divider is hidden on the last row, found by scanning the
 * adapter's data list.
 */
package com.netease.gl.compfeed.feed.detail.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSyncCreatedWorkBinding
import com.netease.gl.compfeed.feed.detail.adapter.SyncContributionAdapter
import com.netease.gl.compfeed.feed.detail.adapter.SyncContributionAdapter.ReSyncCreationTaskInfo
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.compfeed.post.event.SyncFeedToThirdEvent
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.glbase.util.EventbusUtil
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.base.util.AutoSyncThirdFeedEntityUtils
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.servicefeed.feed.db.entity.ContributionDraftEntity
import com.netease.gl.servicenet.proto.result.GLProtoResult
import com.netease.gl.servicenet.proto.result.GLResult
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

class SyncContributionHolder(parent: ViewGroup) :
    BaseBindingViewHolder<ReSyncCreationTaskInfo, ItemSyncCreatedWorkBinding>(
        parent, R.layout.item_sync_created_work
    ) {

    /**
     * Returns null for a null entity. Otherwise it runs the feed body text through
     * FeedClientContent with the default mask, the at-color, the link icon and titled link tags,
     * and keeps only the first element of the pair that getGlContent returns.
     */
    private fun formatContent(entity: ReSyncCreationTaskInfo?): SpannableStringBuilder? {
        if (entity == null) return null
        val content = SpannableStringBuilder()
        val clientContent = FeedClientContent.Builder()
            .context(context)
            .source(SpannableString(entity.feedEntity.feedContent.body.text))
            .mask(FeedContentUtil.createDefaultMask())
            .contentClickColorId(R.color.feed_at_color)
            .linkDrawableId(R.drawable.ic_feed_link_icon)
            .feedEntity(entity.feedEntity)
            .isLinkTagShowTitle(true)
            .build()
        content.append(FeedContentUtil.getGlContent(clientContent).first)
        return content
    }

    /**
     * Sends a click event whose payload packs the draft's taskId, squareId, traceId and
     * sourceMediaId into one JSON string, plus the page id and the button name. A null entity or
     * null field is replaced by a default string, so every key is always present.
     */
    private fun clkSyncVideoList(entity: ContributionDraftEntity?, buttonName: String) {
        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        val contentObj = JsonObject()
        contentObj.addProperty(
            Util.d(""),
            entity?.taskId ?: Util.d("")
        )
        contentObj.addProperty(
            Util.d(""),
            entity?.squareId ?: Util.d("")
        )
        contentObj.addProperty(
            Util.d(""),
            entity?.traceId ?: Util.d("")
        )
        contentObj.addProperty(
            Util.d(""),
            entity?.sourceMediaId ?: Util.d("")
        )
        builder.put(Util.d(""), contentObj.toString())
        builder.put(Util.d(""), PageUtils.findPageId(context))
        builder.put(Util.d(""), buttonName)
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(
                Util.d(""),
                builder.build()
            )
    }

    /**
     * Builds the same JSON payload and page id as clkSyncVideoList, without a button name, and
     * sends it under its own event name.
     */
    private fun expSyncVideoList(entity: ContributionDraftEntity?) {
        val builder: IEventTracker.MapBuilder = IEventTracker.MapBuilder()
        val contentObj = JsonObject()
        contentObj.addProperty(
            Util.d(""),
            entity?.taskId ?: Util.d("")
        )
        contentObj.addProperty(
            Util.d(""),
            entity?.squareId ?: Util.d("")
        )
        contentObj.addProperty(
            Util.d(""),
            entity?.traceId ?: Util.d("")
        )
        contentObj.addProperty(
            Util.d(""),
            entity?.sourceMediaId ?: Util.d("")
        )
        builder.put(Util.d(""), contentObj.toString())
        builder.put(Util.d(""), PageUtils.findPageId(context))
        Sdks.serviceLogSdk.eventTracker()
            .trackEvent(
                Util.d(""),
                builder.build()
            )
    }


    /**
     * Picked once per holder instance from the build config's test flag.
     */
    val MY_SUBMISSION_URL = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
        Util.d("")
    } else {
        Util.d("")
    }

    /**
     * Returns without touching the views when the entity is null or the adapter is not a
     * SyncContributionAdapter, so the row keeps whatever it showed before.
     */
    override fun onBindViewHolder(entity: ReSyncCreationTaskInfo?, payloads: List<Any?>?) {
        if (entity == null) return
        val adapter = adapter as? SyncContributionAdapter ?: return

        // The icon is read only from the square cache. On a cache miss iconUrl is null and the
        // transparent placeholder is shown.
        val square = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(entity.feedEntity.squareId)
        val iconUrl = square?.icon
        GLImageLoader.build(mBinding.ivTask)
            .displayImage(iconUrl)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(mBinding.ivTask)

        mBinding.tvTask.text = entity.taskTitle
        //状态
        if (adapter.successList.contains(entity.feedEntity.traceId))
        {
            mBinding.tvAction.isVisible = false
            mBinding.tvStatus.text = Util.d("")
            (mBinding.tvStatus.background.mutate()).setTint(Color.parseColor(Util.d("")))
            mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
        } else if (adapter.publishingList.contains(entity.feedEntity.traceId))
        {
            (mBinding.tvStatus.background.mutate()).setTint(Color.parseColor(Util.d("")))
            mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
            mBinding.tvAction.isVisible = false
            mBinding.tvStatus.text = Util.d("")
        } else if (adapter.failList.contains(entity.feedEntity.traceId))
        {
            (mBinding.tvStatus.background.mutate()).setTint(Color.parseColor(Util.d("")))
            mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
            mBinding.tvAction.isVisible = true
            mBinding.tvStatus.text = Util.d("")
        } else{
            mBinding.tvAction.isVisible = true
            mBinding.tvStatus.text = Util.d("")
            (mBinding.tvStatus.background.mutate()).setTint(Color.parseColor(Util.d("")))
            mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
        }

        //操作
        mBinding.tvAction.text = Util.d("")

        // The listener is set again on every bind, so it always captures the entity currently
        // shown. When feedDraftEntity is null, no selection is written, but update and the event
        // still run with a null draft.
        mBinding.root.setOnClickListener {
            val syncMap = arrayListOf<String>()
            syncMap.add(Util.d(""))
            entity.feedDraftEntity?.thirdPlatformSelected=syncMap
            // The stored entity is updated before the event is posted.
            AutoSyncThirdFeedEntityUtils.update(
                entity.feedEntity.traceId,
                entity.feedEntity,
                entity.feedDraftEntity
            )
            // The event wraps a GLResult built here with code 200 and the feed entity. No request
            // is made in this code.
            EventbusUtil.post(
                SyncFeedToThirdEvent(
                    GLResult(
                        GLProtoResult(200, Util.d("")),
                        entity.feedEntity
                    ),
                    entity.feedDraftEntity
                )
            )

        }


        // The cover is taken from the first media of the feed body.
        GLImageLoader.build(mBinding.ivCover)
            .displayImage(entity.feedEntity.feedContent.body.medias.get(0).cover)
            .setPlaceHolder(R.drawable.bg_transparent)
            .into(mBinding.ivCover)


        mBinding.tvName.setText(formatContent(entity))
        // A prefix string is joined to createTime, formatted by TimeUtil with a pattern string.
        mBinding.tvTime.text =
            Util.d("") + TimeUtil.getDateTimeString(entity.feedEntity.createTime, Util.d(""))
        // 最后一项隐藏分割线
        val dataList = adapter.dataList
        // A null dataList leaves this false, so the divider stays visible.
        var isLastItem = false
        if (dataList != null) {
            val index =
                dataList.indexOfFirst { (it as? BaseViewHolderData)?.data == entity }
            isLastItem = index == dataList.size - 1
        }
        mBinding.vDivider.visibility =
            if (isLastItem) View.GONE else View.VISIBLE

    }
}
