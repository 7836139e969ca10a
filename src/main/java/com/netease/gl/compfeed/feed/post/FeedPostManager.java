/*
 * Tracks drafts being posted and fans their status updates out to listeners, a list hook and an
 * entrance view. syncOnEvent is the entry point: it resolves the event's draft (from the event
 * data, else by media id, else by trace id) and filters it through needPostEvent. It then records
 * the status, notifies the user of a media failure, informs matching listeners and updates the
 * view, and drops the draft when one of the specific statuses checked at the end arrives. Drafts
 * of type 3 get a cloned FeedEntity marked as posting, which is inserted into the list through the
 * hook and linked both ways to the draft. Those links let listeners and getMessageByFeedEntity map
 * a shown item back to its draft's latest status.
 */
package com.netease.gl.compfeed.feed.post;

import android.text.TextUtils;
import android.util.Pair;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.log.FeedLogger;
import com.netease.gl.compfeed.feed.post.interfaces.IHookDraftForList;
import com.netease.gl.compfeed.feed.post.interfaces.PostStatusListener;
import com.netease.gl.compfeed.feed.post.view.PostEntranceView;
import com.netease.gl.compfeed.post.anno.FeedPostStatus;
import com.netease.gl.compfeed.post.event.FeedPostStatusEvent;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.helper.RepoHelper;
import com.netease.gl.service.base.repo.NimRepo;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class FeedPostManager{
	
	private static final String TAG = "FeedPostManager";

	public static ChangeQuickRedirect changeQuickRedirect;

	private List<PostStatusListener>mPostStatusListener = new ArrayList<>();
	
	/**
	 * Holds the latest (status, message) pair per tracked draft; each new event for the same draft
	 * overwrites it.
	 */
	private Map<FeedDraftEntity, Pair<Integer, String>> mDraftEntitesStatus = new HashMap<>();
	
	private PostEntranceView mPostEntranceView;
	
    /**
     * 用于把发布中的帖子插入列表
     */
	private IHookDraftForList mHookDraftForList;

	/**
	 * Filled only for type 3 drafts when a list hook exists, mapping the inserted posting item
	 * back to its draft.
	 */
	private Map<FeedEntity, FeedDraftEntity> mPostingEntityLinkToDraft = new HashMap<>();
	
	/**
	 * Reverse of the map above, used by notifyPostStatus to find which posting item a draft's
	 * listeners report.
	 */
	private Map<FeedDraftEntity, FeedEntity> mDraftLinkToDraftPosting = new HashMap<>();
	
	/**
	 * Newest draft first, because new drafts are added with addFirst; the id lookups scan in this
	 * order.
	 */
	private LinkedList<FeedDraftEntity> mDraftEntities = new LinkedList<>();

	/**
	 * A manager built this way has no entrance view, so dispatchStatusToView does nothing.
	 */
	public FeedPostManager(IHookDraftForList hookDraftForList)
	{
		this(hookDraftForList, null);
	}
	
	private FeedPostManager(IHookDraftForList hookDraftForList, PostEntranceView entranceView) {
		this.mHookDraftForList = hookDraftForList;
		mPostEntranceView = entranceView;
	}

	/**
	 * A manager built this way has no list hook, so addFeedDraftEntity never creates posting
	 * items.
	 */
	public FeedPostManager(PostEntranceView entranceView) {
		this(null, entranceView);
	}

	private void addFeedDraftEntity(FeedDraftEntity draftEntity, @FeedPostStatus int status, String message) {
		if( PatchProxy.proxy(new Object[]{draftEntity,new Integer(status),message}, this,changeQuickRedirect,false,51638,new Class[]{FeedDraftEntity.class,Integer.TYPE,String.class},Void.TYPE).isSupported )
		{
			return;
		}
		// A draft that is already tracked only gets its status pair replaced, so the list
		// insertion and posting clone happen once per draft.
		if (mDraftEntities.contains(draftEntity)) {
			mDraftEntitesStatus.put(draftEntity, new Pair<>(status, message));
		} else {
			mDraftEntities.addFirst(draftEntity);

			mDraftEntitesStatus.put(draftEntity, new Pair<>(status, message));

			// Only type 3 drafts, and only with a list hook, get a visible posting item.
			if (draftEntity.type == 3
					&& mHookDraftForList != null) {
				// The clone gets a fresh id and create time from the current millis, plus the uid,
				// type, trace id and media list of the draft, and is flagged isPosting.
				FeedEntity feedEntity = (FeedEntity) draftEntity.getDraftEntityNoNull().clone();
				feedEntity.setId(String.valueOf(System.currentTimeMillis()));
				feedEntity.setCreateTime(System.currentTimeMillis());
				feedEntity.setUid(draftEntity.uid);
				feedEntity.setType(draftEntity.type);
				feedEntity.traceId = draftEntity.traceId;
				feedEntity.getFeedContent().body.medias = draftEntity.getMediaList();
				feedEntity.isPosting = true;
				mPostingEntityLinkToDraft.put(feedEntity, draftEntity);
				mDraftLinkToDraftPosting.put(draftEntity, feedEntity);

				mHookDraftForList.insertDraftToList(feedEntity);
			}
		}
	}

	private void dispatchStatusToView(FeedDraftEntity draftEntity, @FeedPostStatus int status, String message) {
		if( PatchProxy.proxy(new Object[]{draftEntity,new Integer(status),message}, this,changeQuickRedirect,false,51646,new Class[]{FeedDraftEntity.class,Integer.TYPE,String.class},Void.TYPE).isSupported )
		{
			return;
		}
		// Only the draft and status reach the view; the message is not passed on.
		if (mPostEntranceView != null) {
			mPostEntranceView.onStatus(draftEntity, status);
		}
	}

	public boolean needPostEvent(FeedDraftEntity draftEntity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{draftEntity}, this,changeQuickRedirect,false,51636,new Class[]{FeedDraftEntity.class},Boolean.TYPE);
		if( proxyResult.isSupported )
		{
			return ((Boolean)proxyResult.result).booleanValue();
		}
		// Null drafts, reposts, online videos and isD90CombatVodType drafts return false, so
		// syncOnEvent ignores their events entirely.
		return null != draftEntity && !draftEntity.isRepost()
				&& !draftEntity.isOnlineVideo() && !draftEntity.isD90CombatVodType();
	}

	private boolean isFirstEntity(FeedDraftEntity draftEntity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{draftEntity}, this,changeQuickRedirect,false,51645,new Class[]{FeedDraftEntity.class},Boolean.TYPE);
		if( proxyResult.isSupported )
		{
			return ((Boolean)proxyResult.result).booleanValue();
		}
		if (mDraftEntities.isEmpty()) {
			return false;
		}

		// The head is compared by reference, so an equal but distinct draft object does not count
		// as first.
		return mDraftEntities.contains(draftEntity) && mDraftEntities.getFirst() == draftEntity;
	}

	private void postFailNotifyUser(FeedDraftEntity draftEntity, String message, @FeedPostStatus int status) {
		if( PatchProxy.proxy(new Object[]{draftEntity,message,new Integer(status)}, this,changeQuickRedirect,false,51639,new Class[]{FeedDraftEntity.class,String.class,Integer.TYPE},Void.TYPE).isSupported )
		{
			return;
		}
		// Only media drafts whose status PostUtils classes as a failure lead to a notification.
		if (null == draftEntity || !draftEntity.isMediaDraft() || !PostUtils.isFailStatus(status)) {
			return;
		}

		NimRepo repo = RepoHelper.getNimRepo();
		// With no NimRepo available, the notification is skipped without error.
		if (null != repo) {
			// The message itself is used when PostUtils recognises it as a size-limit or
			// user-block message; otherwise a generic localized upload-failed text is used. The
			// JSON is tied to the draft's rowId.
			String sysJson = PostUtils
					.markVideoPostFailJson(
							PostUtils.isCCUploadSizeLimitOrUserBlockMessage(message) ? message
									: ContextProvider
											.getGlobalContext()
											.getString(
													R.string.main_feed_post_manager_network_fluctuation__your_video_upload_failed),
							draftEntity.rowId);
			repo.insertNotificationJson(sysJson);
			LogUtil.d(TAG, ContextProvider.getGlobalContext().getString(R.string.main_feed_post_manager_insert_failed_local_system_message_) + sysJson);
		}
	}

	private void removeAllFeedDraftEntities() {
		if( PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,51641,new Class[0],Void.TYPE).isSupported )
		{
			return;
		}
		mDraftEntities.clear();
		mDraftEntitesStatus.clear();
		mPostingEntityLinkToDraft.clear();

		// Listeners are dropped as well, so later notifyPostStatus calls reach no one.
		removeAllPostStatusListener();
	}

	private boolean removeFeedDraftEntity(FeedDraftEntity draftEntity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{draftEntity}, this,changeQuickRedirect,false,51640,new Class[]{FeedDraftEntity.class},Boolean.TYPE);
		if( proxyResult.isSupported )
		{
			return ((Boolean)proxyResult.result).booleanValue();
		}
		// Returns true only when the draft was tracked. Afterwards getMessageByFeedEntity for its
		// posting item gives null, because the status entry is gone.
		if (mDraftEntities.contains(draftEntity)) {
			mDraftEntities.remove(draftEntity);
			mDraftEntitesStatus.remove(draftEntity);

			FeedEntity feedEntity = mDraftLinkToDraftPosting.remove(draftEntity);
			if (null != feedEntity) {
				mPostStatusListener.remove(feedEntity);
			}
			return true;
		}

		return false;
	}

	public void addPostStatusListener(PostStatusListener postStatusListener) {
		synchronized ((Object)this) {
			if( PatchProxy.proxy(new Object[]{postStatusListener}, this,changeQuickRedirect,false,51632,new Class[]{PostStatusListener.class},Void.TYPE).isSupported )
			{
				return;
			}
			// Null and duplicate listeners are ignored, so each listener is called at most once
			// per notification.
			if (null != postStatusListener && !mPostStatusListener.contains(postStatusListener)) {
				mPostStatusListener.add(postStatusListener); 
			}
		}
	}

	public FeedDraftEntity getFeedDraftByMediaId(FeedDraftEntity target, String mediaId, int status) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target,mediaId,new Integer(status)}, this,changeQuickRedirect,false,51642,new Class[]{FeedDraftEntity.class,String.class,Integer.TYPE},FeedDraftEntity.class);
		if( proxyResult.isSupported )
		{
			return (FeedDraftEntity)proxyResult.result;
		}
		// Returns the first draft, newest first, whose mediaId matches, or the passed target when
		// none does. syncOnEvent calls this only with a non-empty id, because TextUtils.equals
		// would also match a null id against drafts that have none.
		for (FeedDraftEntity e : mDraftEntities) {
			if (null != e && TextUtils.equals(mediaId, e.mediaId)) {
				return e;
			}
		}
		return target;
	}

	public FeedDraftEntity getFeedDraftByTraceId(FeedDraftEntity target, String traceId, int status) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{target,traceId,new Integer(status)}, this,changeQuickRedirect,false,51643,new Class[]{FeedDraftEntity.class,String.class,Integer.TYPE},FeedDraftEntity.class);
		if( proxyResult.isSupported )
		{
			return (FeedDraftEntity)proxyResult.result;
		}
		// Same scan as the media id lookup, matched on traceId instead.
		for (FeedDraftEntity e : mDraftEntities) {
			if (null != e && TextUtils.equals(traceId, e.traceId)) {
				return e;
			}
		}
		return target;
	}

	public Pair<Integer, String> getMessageByFeedEntity(FeedEntity entity) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{entity}, this,changeQuickRedirect,false,51637,new Class[]{FeedEntity.class},Pair.class);
		if( proxyResult.isSupported )
		{
			return (Pair)proxyResult.result;
		}
		if (null == entity) {
			return null;
		}
		// Only posting items created in addFeedDraftEntity are keys here, so ordinary feed items
		// return null.
		FeedDraftEntity draftEntity = mPostingEntityLinkToDraft.get(entity);
		if (null != draftEntity) {
			Pair<Integer, String> data = mDraftEntitesStatus.get(draftEntity);
			if (null != data) {
				return data;
			}
		}

		return null;
	}

	public void notifyPostStatus(FeedDraftEntity feedDraftEntity, @FeedPostStatus int status, String message) {
		
		synchronized ((Object)this) {
		if( PatchProxy.proxy(new Object[]{feedDraftEntity,new Integer(status),message}, this,changeQuickRedirect,false,51635,new Class[]{FeedDraftEntity.class,Integer.TYPE,String.class},Void.TYPE).isSupported )
		{
			return;
		}
			// This runs under the same monitor as add and remove, so the listener list cannot
			// change through those methods mid-loop from another thread.
			for (PostStatusListener p : mPostStatusListener) {
				FeedEntity feedEntity = p.getPostingEntity();
				if (feedEntity != null) {
					FeedEntity entity = mDraftLinkToDraftPosting.get(feedDraftEntity);
					// A listener is called only when the item it reports is the very object linked
					// to this draft, so drafts without a posting item reach no listener.
					if (null != entity && feedEntity == entity) {
						p.postStatus(feedDraftEntity, status, message);
					}
				}
			}
		}
	}

	public void onDestroy() {
		if( PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,51647,new Class[0],Void.TYPE).isSupported )
		{
			return;
		}
		removeAllFeedDraftEntities();
	}

	public void removeAllPostStatusListener() {
		synchronized ((Object)this) {
			if( PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,51634,new Class[0],Void.TYPE).isSupported )
			{
				return;
			}
			LogUtil.d(TAG, Util.d(""));
			if (!mPostStatusListener.isEmpty()) {
				mPostStatusListener.clear();
			}
		}
	}

	public void removePostStatusListener(PostStatusListener postStatusListener) {
		synchronized ((Object)this) {
			if( PatchProxy.proxy(new Object[]{postStatusListener}, this,changeQuickRedirect,false,51633,new Class[]{PostStatusListener.class},Void.TYPE).isSupported )
			{
				return;
			}
			if (null != postStatusListener && mPostStatusListener.contains(postStatusListener)) {
				mPostStatusListener.remove(postStatusListener);
			}
		}
	}

	public void syncOnEvent(FeedPostStatusEvent event, LogFragment lf) {
		if( PatchProxy.proxy(new Object[]{event,lf}, this,changeQuickRedirect,false,51644,new Class[]{FeedPostStatusEvent.class,LogFragment.class},Void.TYPE).isSupported )
		{
			return;
		}
		FeedDraftEntity draftEntity = event.data;
		int status = event.status;
		String msg = event.message;
		String meidaId = event.mediaId;
		String traceId = event.traceId;
		LogUtil.d(TAG, Util.d("") + status + Util.d("") + msg + Util.d(""));

		// Lookups run only when the event carries no draft, trying media id before trace id. Each
		// lookup passes the current null through as its fallback, so an unmatched id leaves
		// draftEntity null and needPostEvent rejects it.
		if (null == draftEntity && !TextUtils.isEmpty(meidaId)) {
			draftEntity = getFeedDraftByMediaId(draftEntity, meidaId, status);
		}

		if (null == draftEntity && !TextUtils.isEmpty(traceId)) {
			draftEntity = getFeedDraftByTraceId(draftEntity, traceId, status);
		}

		if (needPostEvent(draftEntity)) {

			FeedLogger.videoPublishFail(status);
			// The status is stored before listeners and the view are told, so a listener that
			// calls getMessageByFeedEntity already sees the new pair. Removal comes last so this
			// event is still delivered.
			addFeedDraftEntity(draftEntity, status, msg);
			postFailNotifyUser(draftEntity, msg, status);
			notifyPostStatus(draftEntity, status, msg);
			dispatchStatusToView(draftEntity, status, msg);

			boolean isMedia = draftEntity.isMediaDraft();
			// && binds tighter than ||, so this reads as (media and 32) or (not media and 21 or
			// 24). For example, a media draft with status 21 stays tracked, while a non-media
			// draft with status 24 is removed.
			if (isMedia && status == 32
					|| (!isMedia
							&& (status == 21
							|| status == 24))) {

				removeFeedDraftEntity(draftEntity);
			}
		}
	}
}
