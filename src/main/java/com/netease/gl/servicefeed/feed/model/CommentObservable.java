/*
 * Event describing a comment action: the action code, the comment changed, an optional comment it
 * points at and an optional source feed entity. Constructors are private, so the four static
 * factories are the only way to build one; the two-argument CREATOR passes a null target to
 * CREATOR_SOURCE, and the three-argument one does the same while keeping a source. Each factory
 * returns PatchProxy's result when supported.
 */
package com.netease.gl.servicefeed.feed.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CommentObservable {
	/**
	 * Action codes as plain ints; the factories store whichever int they receive without checking
	 * it.
	 */
	public static final int COMMENT_POST = 1;
	public static final int COMMENT_LIKE = 2;
	public static final int COMMENT_DELETE = 3;
	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Kept at runtime, so reflection can see it on a parameter; it declares no members.
	 */
	@Retention(RetentionPolicy.RUNTIME)
	public @interface Action {

	}

	/**
	 * 产生该事件的数据
	 */
	public FeedEntity source;
	/**
	 * 本身的信息实体
	 */
	public Comment modification;
	/**
	 * 信息本身指向的目标实体
	 */
	public Comment target;
	public int action;

	/**
	 * Example: CREATOR(COMMENT_LIKE, c) yields action 2, modification c, and null target and
	 * source.
	 */
	public static CommentObservable CREATOR(@Action int action, Comment modification) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{action, modification}, null, changeQuickRedirect, true, 104420, new Class[]{int.class, Comment.class}, CommentObservable.class);
		return result.isSupported ? (CommentObservable) result.result : CREATOR_SOURCE(action, modification, (Comment) null);
	}

	public static CommentObservable CREATOR_SOURCE(@Action int action, Comment modification, Comment target) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{action, modification, target}, null, changeQuickRedirect, true, 104421, new Class[]{int.class, Comment.class, Comment.class}, CommentObservable.class);
		return result.isSupported ? (CommentObservable) result.result : new CommentObservable(action, modification, target);
	}

	/**
	 * Same as the two-argument form but records the feed entity as source; target is still null.
	 */
	public static CommentObservable CREATOR(@Action int action, FeedEntity source, Comment modification) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{action, source, modification}, null, changeQuickRedirect, true, 104422, new Class[]{int.class, FeedEntity.class, Comment.class}, CommentObservable.class);
		return result.isSupported ? (CommentObservable) result.result : CREATOR_SOURCE(action, source, modification, (Comment) null);
	}

	public static CommentObservable CREATOR_SOURCE(@Action int action, FeedEntity source, Comment modification, Comment target) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{action, source, modification, target}, null, changeQuickRedirect, true, 104423, new Class[]{int.class, FeedEntity.class, Comment.class, Comment.class}, CommentObservable.class);
		return result.isSupported ? (CommentObservable) result.result : new CommentObservable(action, source, modification, target);
	}

	private CommentObservable(int action, Comment modification) {
		this(action, modification, (Comment) null);
	}

	private CommentObservable(int action, Comment modification, Comment target) {
		this(action, (FeedEntity) null, modification, target);
	}

	/**
	 * The only constructor that assigns fields; the other two chain here, passing null for what
	 * they lack.
	 */
	private CommentObservable(int action, FeedEntity source, Comment modification, Comment target) {
		this.action = action;
		this.source = source;
		this.modification = modification;
		this.target = target;
	}
}
