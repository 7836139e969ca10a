/*
 * Holds, in one process-wide instance, the square (an AppConfigEntity) currently selected while
 * composing a post, so separate screens can set, read and clear it. getInstance creates the
 * instance lazily with double-checked locking. The selection itself is a plain field with no
 * locking. getSelectedSquareInPostTag turns an unset selection into an empty string instead of
 * null.
 */
package com.netease.gl.compfeed.feed.post;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

public class FeedPostCurrentSquareHolder {
	
	public static ChangeQuickRedirect changeQuickRedirect;
	private  AppConfigEntity selectSquareInPost;
	private static FeedPostCurrentSquareHolder Instance;
	
	public static FeedPostCurrentSquareHolder getInstance() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null,changeQuickRedirect,true,51630,new Class[0],FeedPostCurrentSquareHolder.class);
		if( proxyResult.isSupported )
		{
			return (FeedPostCurrentSquareHolder) proxyResult.result;
		}else {
			// The first check skips locking once the instance exists; the second check, inside the
			// lock, stops two threads that both saw null from each creating one.
			if (Instance == null) {
				synchronized (FeedPostCurrentSquareHolder.class) {
					if (Instance == null) {
						Instance = new FeedPostCurrentSquareHolder();
					}
				}
			}
			return Instance;
		}
	}

	public AppConfigEntity getSelectSquareInPost() {
		return selectSquareInPost;
	}

	@Nullable
	public String getSelectedSquareInPostTag() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this,changeQuickRedirect,false,51631,new Class[0],String.class);
		if( proxyResult.isSupported )
		{
			return (String) proxyResult.result;
		}else {
			// With no selection this yields an empty string; with a selection it returns whatever
			// the entity's tag holds.
			return selectSquareInPost == null ? "" : selectSquareInPost.getTag();
		}
	}

	/**
	 * After a reset the tag getter gives an empty string until a new square is set.
	 */
	public void resetSelectSquareInPost() {
		selectSquareInPost = null;
	}

	public void setSelectSquareInPost(AppConfigEntity selectSquareInPost) {
		this.selectSquareInPost = selectSquareInPost;
	}
}
