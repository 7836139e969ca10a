/*
 * Binds one list row for a task-linked creation draft (ContributionDraftEntity), showing the
 * square icon, task title, cover, rendered body text, creation time and a status badge. The
 * entity's extraStatus is matched against four values, and each branch sets the badge colours and
 * text, shows or hides the action button, and decides what taps do: open MY_SUBMISSION_URL in a
 * web page, start the third-party sync screen, or reopen the post editor with a prefilled draft.
 * The fourth branch only shows a toast. The other three branches log each tap through
 * clkSyncVideoList, and every completed bind logs an exposure through expSyncVideoList.
 */
package com.netease.gl.compfeed.feed.detail.holder

import android.graphics.Color
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import com.google.gson.JsonObject
import com.netease.gl.compfeed.R
import com.netease.gl.compfeed.component.Sdks
import com.netease.gl.compfeed.databinding.ItemSyncCreatedWorkBinding
import com.netease.gl.compfeed.feed.list.bean.FeedClientContent
import com.netease.gl.compfeed.feed.post.activity.PostFeedActivity
import com.netease.gl.compfeed.feed.post.activity.PostSyncThirdActivity
import com.netease.gl.compfeed.feed.util.FeedContentUtil
import com.netease.gl.glbase.log.page.core.PageUtils
import com.netease.gl.glbase.toast.ToastUtil
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData
import com.netease.gl.libmediabase.imageloader.GLImageLoader
import com.netease.gl.service.base.list.BaseBindingViewHolder
import com.netease.gl.service.base.util.sys.TimeUtil
import com.netease.gl.servicefeed.feed.bean.PostEnterType
import com.netease.gl.servicefeed.feed.bean.PostParams
import com.netease.gl.servicefeed.feed.db.entity.ContributionDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity
import com.netease.gl.servicefeed.feed.model.FeedAttributeInfo
import com.netease.gl.servicefeed.feed.model.FeedContent
import com.netease.gl.servicefeed.feed.model.post.FeedDraftExtData
import com.netease.gl.servicelog.interfaces.IEventTracker
import com.netease.xcrash.Util

/**
 * Row holder inflating item_sync_created_work, with views reached through the base class's
 * mBinding.
 */
class SyncCreatedWorkHolder(parent: ViewGroup) :
    BaseBindingViewHolder<Any, ItemSyncCreatedWorkBinding>(parent, R.layout.item_sync_created_work) {

    /**
     * Evaluated once per holder instance, picking one of two Util.d results depending on whether
     * the build config reports a test build; it is opened by the root click of two status
     * branches.
     */
    val MY_SUBMISSION_URL: String = if (Sdks.serviceBaseSdk.buildConfigHelper().isTest) {
        Util.d("")
    } else {
        Util.d("")
    }

    /**
     * Puts taskId, squareId, traceId and sourceMediaId into a JSON object, with a Util.d fallback
     * when the entity or a field is null. That JSON string, the current page id and the tapped
     * button name are then tracked as one event.
     */
    private fun clkSyncVideoList(entity: ContributionDraftEntity?, buttonName: String) {
        IEventTracker.MapBuilder().apply {
            val detail = JsonObject().apply {
                addProperty(Util.d(""), entity?.taskId ?: Util.d(""))
                addProperty(Util.d(""), entity?.squareId ?: Util.d(""))
                addProperty(Util.d(""), entity?.traceId ?: Util.d(""))
                addProperty(Util.d(""), entity?.sourceMediaId ?: Util.d(""))
            }
            put(Util.d(""), detail.toString())
            put(Util.d(""), PageUtils.findPageId(context))
            put(Util.d(""), buttonName)
        }.let {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), it.build())
        }
    }

    /**
     * Same detail payload as the click event but with no button name; since it runs at the end of
     * every bind, a row rebound after scrolling logs again.
     */
    private fun expSyncVideoList(entity: ContributionDraftEntity?) {
        IEventTracker.MapBuilder().apply {
            val detail = JsonObject().apply {
                addProperty(Util.d(""), entity?.taskId ?: Util.d(""))
                addProperty(Util.d(""), entity?.squareId ?: Util.d(""))
                addProperty(Util.d(""), entity?.traceId ?: Util.d(""))
                addProperty(Util.d(""), entity?.sourceMediaId ?: Util.d(""))
            }
            put(Util.d(""), detail.toString())
            put(Util.d(""), PageUtils.findPageId(context))
        }.let {
            Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), it.build())
        }
    }

    /**
     * Returns null for a null entity, which clears tvName. Otherwise it wraps the draft in a
     * throwaway FeedEntity so the shared feed formatter can render the body, keeps the first
     * element of its result, and appends it to a new builder.
     */
    private fun formatContent(entity: ContributionDraftEntity?): SpannableStringBuilder? {
        if (entity == null) {
            return null
        }
        val ssb = SpannableStringBuilder()
        val tempEntity = FeedEntity().apply {
            traceId = entity.traceId
            type = entity.type
            squareId = entity.squareId.orEmpty()
            feedContent = FeedContent.build(null).apply {
                // The task id travels as the only attribute; the action-button handler builds the
                // same FeedEntity shape, so the two must be changed together.
                attributeInfoList = listOf(FeedAttributeInfo(Util.d(""), entity.taskId))
                body = entity.contentBody
                mediaId = entity.sourceMediaId
            }
        }
        // Source text is the body text; mentions use feed_at_color, links get the link icon, and
        // link tags display their title.
        val entryTitle =
            FeedContentUtil.getGlContent(
                FeedClientContent.Builder()
                    .context(context)
                    .source(SpannableString(tempEntity.feedContent.body.text))
                    .mask(FeedContentUtil.createDefaultMask())
                    .contentClickColorId(com.netease.gl.compfeed.R.color.feed_at_color)
                    .linkDrawableId(com.netease.gl.compfeed.R.drawable.ic_feed_link_icon)
                    .feedEntity(tempEntity)
                    .isLinkTagShowTitle(true)
                    .build()
            ).first
        ssb.append(entryTitle)
        return ssb
    }

    /**
     * Creates a new draft through buildDraftEntity, storing the task info in its extra data and
     * the task id as its only attribute. It then opens the post editor for the entity's square,
     * using the sync-created-work enter type. Link editing is allowed.
     */
    private fun startPostFeedActivity(entity: ContributionDraftEntity) {
        val draftExtraData = FeedDraftExtData()
        val attributes = ArrayList<FeedAttributeInfo>()
        attributes.add(FeedAttributeInfo(Util.d(""), entity.taskId))
        draftExtraData.localCreationTaskInfo = entity.taskInfo
        val draftEntity =
            FeedDraftEntity.buildDraftEntity(1, null, "", null, null, "").apply {
                this.extraData = draftExtraData
                setAttributeInfoListToFeedContent(attributes)
            }
        val params = PostParams().setContext(context).setFeedDraftEntity(draftEntity)
            .setAppConfigEntityId(entity.squareId)
            .setPostEnterType(PostEnterType.POST_SYNC_CREATED_WORK)
        params.setAllowEditLink(true)
        PostFeedActivity.start(params)
    }

    /**
     * The adapter hands over Any; the cast throws for a non-null value of another type, while null
     * passes through and is ignored by the typed overload.
     */
    override fun onBindViewHolder(data: Any?, payloads: List<Any?>?) {
        onBindViewHolder(data as ContributionDraftEntity?, payloads)
    }

    /**
     * Returns early on null, so a null entity leaves the row showing whatever the previous bind
     * set.
     */
    fun onBindViewHolder(entity: ContributionDraftEntity?, payload: List<Any?>?) {
        if (entity == null) {
            return
        }
        // The icon is null when the square is not in the cache.
        val icon = Sdks.serviceFeedSdk.squareCache().getSquareFromCache(entity.squareId)?.icon
        GLImageLoader.build(mBinding.ivTask).displayImage(icon).setPlaceHolder(R.drawable.bg_transparent)
            .into(mBinding.ivTask)
        mBinding.tvTask.text = entity.taskInfo?.title
        when (entity.extraStatus) {
            Util.d("") -> {
                // mutate() gives this view its own drawable state, so the tint does not leak to
                // other views sharing the same background resource.
                mBinding.tvStatus.background.mutate().setTint(Color.parseColor(Util.d("")))
                mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
                mBinding.tvStatus.text = Util.d("")
                mBinding.tvAction.visibility = View.GONE
                // Opens the web page first, then logs the click with this branch's button name.
                mBinding.root.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, MY_SUBMISSION_URL)
                    clkSyncVideoList(entity, Util.d(""))
                }
            }
            Util.d("") -> {
                mBinding.tvStatus.background.mutate().setTint(Color.parseColor(Util.d("")))
                mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
                mBinding.tvStatus.text = Util.d("")
                mBinding.tvAction.visibility = View.VISIBLE
                mBinding.tvAction.text = Util.d("")
                mBinding.root.setOnClickListener {
                    Sdks.serviceH5Sdk.webLaunchUtil().launch(context, MY_SUBMISSION_URL)
                    clkSyncVideoList(entity, Util.d(""))
                }
                // Rebuilds the same FeedEntity as formatContent and starts the third-party sync.
                // The task's offsite platform types are copied into an ArrayList, which is empty
                // when taskInfo or the list is null. The entity's transMediaId is also passed
                // along.
                mBinding.tvAction.setOnClickListener {
                    val feedEntity = FeedEntity().apply {
                        traceId = entity.traceId
                        type = entity.type
                        squareId = entity.squareId.orEmpty()
                        feedContent = FeedContent.build(null).apply {
                            attributeInfoList =
                                listOf(FeedAttributeInfo(Util.d(""), entity.taskId))
                            body = entity.contentBody
                            mediaId = entity.sourceMediaId
                        }
                    }
                    PostSyncThirdActivity.startThirdSync(
                        this.context,
                        feedEntity,
                        null,
                        ArrayList(entity.taskInfo?.offsitePlatformTypes ?: emptyList()),
                        Util.d(""),
                        false,
                        entity.transMediaId
                    )
                    clkSyncVideoList(entity, Util.d(""))
                }
            }
            Util.d("") -> {
                mBinding.tvStatus.background.mutate().setTint(Color.parseColor(Util.d("")))
                mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
                mBinding.tvStatus.text = Util.d("")
                mBinding.tvAction.visibility = View.VISIBLE
                mBinding.tvAction.text = Util.d("")
                // Root and action taps behave identically here: both open the editor through
                // startPostFeedActivity and log a click.
                mBinding.root.setOnClickListener {
                    startPostFeedActivity(entity)
                    clkSyncVideoList(entity, Util.d(""))
                }
                mBinding.tvAction.setOnClickListener {
                    startPostFeedActivity(entity)
                    clkSyncVideoList(entity, Util.d(""))
                }
            }
            Util.d("") -> {
                mBinding.tvStatus.background.mutate().setTint(Color.parseColor(Util.d("")))
                mBinding.tvStatus.setTextColor(Color.parseColor(Util.d("")))
                mBinding.tvStatus.text = Util.d("")
                mBinding.tvAction.visibility = View.GONE
                // This branch only shows a toast and logs no click event.
                mBinding.root.setOnClickListener {
                    ToastUtil.showToast(context, Util.d(""))
                }
            }
        }
        // The cover uses the same transparent placeholder as the task icon.
        GLImageLoader.build(mBinding.ivCover).displayImage(entity.coverUrl)
            .setPlaceHolder(R.drawable.bg_transparent).into(mBinding.ivCover)
        // Rendered through formatContent, so a row's name follows the same mention and link
        // formatting as feed bodies.
        mBinding.tvName.text = formatContent(entity)
        // Prefixes a Util.d string to createTime, formatted with a pattern also taken from Util.d.
        mBinding.tvTime.text = Util.d("") + TimeUtil.getDateTimeString(entity.createTime, Util.d(""))
        // The divider is hidden under the last item of the list
        val isLast =
            adapter.dataList?.indexOfFirst { (it as? BaseViewHolderData)?.getData() == entity } == (adapter.dataList?.size
                ?: 0) - 1
        // Items are matched by equals on BaseViewHolderData.getData(). With three items and the
        // entity at index 2, the check is 2 == 3 - 1, so the row counts as last. An entity that is
        // not found gives -1, which matches only when the list is empty. A null dataList makes the
        // left side null, so the divider stays visible.
        mBinding.vDivider.visibility = if (isLast) View.GONE else View.VISIBLE
        // Runs after all views are bound, once per bind call.
        expSyncVideoList(entity)
    }
}
