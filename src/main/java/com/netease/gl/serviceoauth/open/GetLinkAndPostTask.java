/*
 * Turns a webpage, music or video share message into a ShareLink and opens the feed post screen
 * with it as a draft. A static getLinkAndPost overload checks the message and context, picks the
 * URL, copies the title, description, thumbnail bytes and content, and starts the task on the
 * thread pool. In the background the thumbnail bytes are saved to a local file and the text fields
 * are trimmed, with the URL standing in for a blank title. On the main thread the task records a
 * post location, posts an SdkPostEvent and starts the post activity with a draft that carries the
 * current share app info. The task edits and returns the same ShareLink object it was given.
 */
package com.netease.gl.serviceoauth.open;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.geo.model.YixinImage;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicefeed.feed.bean.PostParams;
import com.netease.gl.servicefeed.feed.db.entity.FeedDraftEntity;
import com.netease.gl.servicefeed.feed.model.share.ShareLink;
import com.netease.gl.serviceoauth.OAuthRouter;
import com.netease.gl.serviceoauth.event.SdkPostEvent;
import com.netease.godlikeshare.GLMusicMessage;
import com.netease.godlikeshare.GLVideoMessage;
import com.netease.godlikeshare.GLWebpageMessage;
import com.netease.xcrash.Util;

import java.io.File;

public class GetLinkAndPostTask extends AsyncTask<Void, Void, ShareLink> {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * This is the object built by a getLinkAndPost overload; doInBackground changes it in place
	 * and returns it.
	 */
	private ShareLink shareLink;

	/**
	 * When this is null, onPostExecute returns without opening anything.
	 */
	private Context context;

	public GetLinkAndPostTask(Context context, ShareLink link) {
		this.context = context;
		shareLink = link;
	}

	@Override
	public void onPreExecute() {
		if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 117623, new Class[0], Void.TYPE)){
			PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 117623, new Class[0], Void.TYPE);
			return;
		}
		super.onPreExecute();
	}

	/**
	 * Exceptions are caught and printed, and the ShareLink is still returned with whatever edits
	 * were made before the failure.
	 */
	@Override
	public ShareLink doInBackground(Void... voids) {
		if(PatchProxy.isSupport(new Object[]{voids}, this, changeQuickRedirect, false, 117624, new Class[]{Void[].class}, ShareLink.class)){
			return (ShareLink) PatchProxy.accessDispatch(new Object[]{voids}, this, changeQuickRedirect, false, 117624, new Class[]{Void[].class}, ShareLink.class);
		}
		try {
			// linImagePath is set only when the saved image has a non-empty path that exists on
			// disk; otherwise it is left as it was.
			if (shareLink != null && shareLink.thumbData != null) {
				YixinImage image = OpenSdkShareUtil.savePictureToLocal(shareLink.thumbData);
				if (image != null) {
					String path = image.getPath();
					if (!TextUtils.isEmpty(path)) {
						File file = new File(path);
						if (file.exists()) {
							shareLink.linImagePath = path;
						}
					}
				}
			}
			if (shareLink != null) {
				// A null or whitespace-only title is replaced by the URL; for example, a title of
				// "  " becomes linkUrl, while " News " is kept and later trimmed to "News".
				if(shareLink.linkTitle == null || TextUtils.isEmpty(shareLink.linkTitle.trim())) {
					shareLink.linkTitle = shareLink.linkUrl;
				}
				// Trimming comes after the fallback, so a URL copied into the title is trimmed
				// too.
				if (!TextUtils.isEmpty(shareLink.linkTitle)) {
					shareLink.linkTitle = shareLink.linkTitle.trim();
				}
				if (!TextUtils.isEmpty(shareLink.linkUrl)) {
					shareLink.linkUrl = shareLink.linkUrl.trim();
				}
				if (!TextUtils.isEmpty(shareLink.linkDesc)) {
					shareLink.linkDesc = shareLink.linkDesc.trim();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return shareLink;
	}

	/**
	 * Does nothing when the context or the link is null.
	 */
	@Override
	public void onPostExecute(ShareLink shareLink) {
		if(PatchProxy.isSupport(new Object[]{shareLink}, this, changeQuickRedirect, false, 117625, new Class[]{ShareLink.class}, Void.TYPE)){
			PatchProxy.accessDispatch(new Object[]{shareLink}, this, changeQuickRedirect, false, 117625, new Class[]{ShareLink.class}, Void.TYPE);
			return;
		}
		super.onPostExecute(shareLink);
		if (context == null || shareLink == null) {
			return;
		}
		try {

			OAuthRouter.router.recordFeedPostLocation(Util.d(""));
			EventbusUtil.post(new SdkPostEvent());
			ShareAppInfo shareAppInfo = ShareRequestHolder.getInstance().getShareAppInfo();
			// Empty content becomes null, so an empty string never reaches the draft.
			String func = !TextUtils.isEmpty(shareLink.content) ? shareLink.content : null;

			// The share app info is passed as JSON only when a current one exists; otherwise null
			// is passed in that position.
			PostParams postParams = new PostParams(context)
					.setFeedDraftEntity(FeedDraftEntity.buildDraftEntity(1, null, true, shareAppInfo == null ? null : shareAppInfo.getJson(), shareLink, func, null));
			OAuthRouter.router.startPostFeedActivity(postParams);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	/**
	 * Returns without starting a task when the message is null, its URL is blank, or the context
	 * is null; the URL is trimmed here, while the title and description are trimmed in
	 * doInBackground.
	 */
	public static void getLinkAndPost(Context context, GLWebpageMessage message) {
		if (PatchProxy.isSupport(new Object[]{context, message}, null, changeQuickRedirect, true, 117616, new Class[]{Context.class, GLWebpageMessage.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, message}, null, changeQuickRedirect, true, 117616, new Class[]{Context.class, GLWebpageMessage.class}, Void.TYPE);
			return;
		}
		try {
			if(isMessageUrlEmpty(message) || context == null) {
				return;
			}
			ShareLink shareLink = new ShareLink();
			shareLink.linkUrl = message.webpageUrl!= null ? message.webpageUrl.trim():message.webpageUrl;
			shareLink.linkTitle = message.title;
			shareLink.linkDesc = message.description;
			shareLink.thumbData = message.thumbData;
			shareLink.content = message.content;

			GetLinkAndPostTask getLinkAndPostTask = new GetLinkAndPostTask(context, shareLink);
			// THREAD_POOL_EXECUTOR lets this task run in parallel instead of waiting behind other
			// AsyncTasks on the default serial executor.
			getLinkAndPostTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Uses musicUrl unless it is blank and falls back to musicLowBandUrl; for example, musicUrl "
	 * " with a low-band URL "x" gives linkUrl "x".
	 */
	public static void getLinkAndPost(Context context, GLMusicMessage message) {
		if (PatchProxy.isSupport(new Object[]{context, message}, null, changeQuickRedirect, true, 117618, new Class[]{Context.class, GLMusicMessage.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, message}, null, changeQuickRedirect, true, 117618, new Class[]{Context.class, GLMusicMessage.class}, Void.TYPE);
			return;
		}
		try {
			if(isMessageUrlEmpty(message) || context == null) {
				return;
			}
			ShareLink shareLink = new ShareLink();
			String musicUrl;
			if (!isEmpty(message.musicUrl))
				musicUrl = message.musicUrl;
			else
				musicUrl = message.musicLowBandUrl;
			shareLink.linkUrl = musicUrl!= null ? musicUrl.trim(): musicUrl;
			shareLink.linkTitle = message.title;
			shareLink.linkDesc = message.description;
			shareLink.thumbData = message.thumbData;
			shareLink.content = message.content;

			GetLinkAndPostTask getLinkAndPostTask = new GetLinkAndPostTask(context, shareLink);
			getLinkAndPostTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same selection as the music overload: videoUrl first, then videoLowBandUrl when videoUrl is
	 * blank.
	 */
	public static void getLinkAndPost(Context context, GLVideoMessage message) {
		if (PatchProxy.isSupport(new Object[]{context, message}, null, changeQuickRedirect, true, 117620, new Class[]{Context.class, GLVideoMessage.class}, Void.TYPE)) {
			PatchProxy.accessDispatch(new Object[]{context, message}, null, changeQuickRedirect, true, 117620, new Class[]{Context.class, GLVideoMessage.class}, Void.TYPE);
			return;
		}
		try {
			if(isMessageUrlEmpty(message) || context == null) {
				return;
			}
			ShareLink shareLink = new ShareLink();
			String url;
			if(!isEmpty(message.videoUrl))
				url = message.videoUrl;
			else
				url = message.videoLowBandUrl;
			shareLink.linkUrl = url!= null? url.trim():url;
			shareLink.linkTitle = message.title;
			shareLink.linkDesc = message.description;
			shareLink.thumbData = message.thumbData;
			shareLink.content = message.content;

			GetLinkAndPostTask getLinkAndPostTask = new GetLinkAndPostTask(context, shareLink);
			getLinkAndPostTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * True for a null message or when both music URLs are blank, so the music overload only goes
	 * ahead with at least one usable URL.
	 */
	public static boolean isMessageUrlEmpty(GLMusicMessage message) {
		if(PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, 117619, new Class[]{GLMusicMessage.class}, Boolean.TYPE)){
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, 117619, new Class[]{GLMusicMessage.class}, Boolean.TYPE)).booleanValue();
		}
		if(message == null) {
			return true;
		}
		if(isEmpty(message.musicUrl) && isEmpty(message.musicLowBandUrl)) {
			return true;
		}
		return false;
	}

	/**
	 * True for a null message or when both video URLs are blank.
	 */
	public static boolean isMessageUrlEmpty(GLVideoMessage message) {
		if(PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, 117621, new Class[]{GLVideoMessage.class}, Boolean.TYPE)){
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, 117621, new Class[]{GLVideoMessage.class}, Boolean.TYPE)).booleanValue();
		}
		if(message == null) {
			return true;
		}
		if(isEmpty(message.videoUrl) && isEmpty(message.videoLowBandUrl)) {
			return true;
		}
		return false;
	}

	/**
	 * Only webpageUrl is checked; the title and other fields may be missing.
	 */
	public static boolean isMessageUrlEmpty(GLWebpageMessage message) {
		if(PatchProxy.isSupport(new Object[]{message}, null, changeQuickRedirect, true, 117617, new Class[]{GLWebpageMessage.class}, Boolean.TYPE)){
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{message}, null, changeQuickRedirect, true, 117617, new Class[]{GLWebpageMessage.class}, Boolean.TYPE)).booleanValue();
		}
		if(message == null) {
			return true;
		}
		if(isEmpty(message.webpageUrl)) {
			return true;
		}
		return false;
	}

	/**
	 * Null, empty and whitespace-only strings count as empty, for example " \t"; the null check
	 * comes first, so trim() is never called on null, and any exception also returns true.
	 */
	private static boolean isEmpty(@Nullable String srcStr) {
		if(PatchProxy.isSupport(new Object[]{srcStr}, null, changeQuickRedirect, true, 117622, new Class[]{String.class}, Boolean.TYPE)){
			return ((Boolean) PatchProxy.accessDispatch(new Object[]{srcStr}, null, changeQuickRedirect, true, 117622, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
		}
		try {
			if ((TextUtils.isEmpty(srcStr)) || TextUtils.isEmpty(srcStr.trim())) {
				return true;
			}
			return false;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return true;
	}
}
