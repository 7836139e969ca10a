/*
 * Builds click-event attribute maps from a feed, an optional comment and the page where the click
 * happened, then sends them through the event tracker from Sdks.getServiceLogSdk(). Each method
 * sends nothing unless its required inputs are present: the feed for the first two, and the feed,
 * the comment, reply fields and a view model for logClkMsg7_2. That method also looks up the
 * parent comment through the repository chain and reports it alongside the reply. Every exception
 * raised while building or sending is caught and printed, so a logging failure never reaches the
 * caller.
 */
package com.netease.gl.app.log;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.netease.gl.app.Sdks;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.view.LogActivity;
import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.service.base.base.GLViewModelSdk;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicelog.interfaces.IEventTracker;
import com.netease.xcrash.Util;

public class NotificationLogHelper {

    /**
     * Attributes are added in a fixed order: feed id, uid and content, then the comment's, then
     * the activity's page id, then logCmd. A null feed sends no event, even when the other
     * arguments are set.
     */
    public static void logClkMsg6(@Nullable FeedEntity feedEntity, @Nullable Comment comment, @Nullable String logCmd, @Nullable LogActivity pLogActivity) {
        try {
            if (feedEntity != null) {
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.d(""), feedEntity.getId());
                builder.putWithoutEmpty(Util.d(""), feedEntity.getUid());
                builder.putWithoutEmpty(Util.d(""), feedEntity.getContent());

                // Comment attributes are optional here, so a click on the feed itself still logs
                // its feed fields.
                if (comment != null) {
                    builder.putWithoutEmpty(Util.d(""), comment.id);
                    builder.putWithoutEmpty(Util.d(""), comment.uid);
                    builder.putWithoutEmpty(Util.d(""), comment.content);
                }

                if (pLogActivity != null) {
                    // The page id is looked up only when an activity is given, and an empty id is
                    // dropped instead of being stored.
                    String pageId = PageUtils.findPageId(pLogActivity);
                    if (!TextUtils.isEmpty(pageId)) {
                        builder.putWithoutEmpty(Util.d(""), pageId);
                    }
                }

                builder.putWithoutEmpty(Util.d(""), logCmd);

                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
            }
        } catch (Exception e) {
            // Swallowing the exception keeps a logging error from interrupting the click handling
            // that called this method.
            e.printStackTrace();
        }
    }

    /**
     * Same flow as logClkMsg6, except the page id comes from a LogFragment and no command
     * attribute is added.
     */
    public static void logClkMsg7(@Nullable FeedEntity feedEntity, @Nullable Comment comment, @Nullable LogFragment pLogFragment) {
        try {
            if (feedEntity != null) {
                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.d(""), feedEntity.getId());
                builder.putWithoutEmpty(Util.d(""), feedEntity.getUid());
                builder.putWithoutEmpty(Util.d(""), feedEntity.getContent());

                if (comment != null) {
                    builder.putWithoutEmpty(Util.d(""), comment.id);
                    builder.putWithoutEmpty(Util.d(""), comment.uid);
                    builder.putWithoutEmpty(Util.d(""), comment.content);
                }

                if (pLogFragment != null) {
                    String pageId = PageUtils.findPageId(pLogFragment);
                    if (!TextUtils.isEmpty(pageId)) {
                        builder.putWithoutEmpty(Util.d(""), pageId);
                    }
                }

                Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns without logging when the feed or comment is null, when the comment's replyId or
     * parent is empty, or when glViewModelSdk is null. These checks run before any attribute is
     * built.
     */
    public static void logClkMsg7_2(@Nullable GLViewModelSdk glViewModelSdk, @Nullable FeedEntity feedEntity, @Nullable Comment comment, @Nullable LogFragment pLogFragment) {
        try {
            if (feedEntity != null && comment != null) {
                if (TextUtils.isEmpty(comment.replyId) || TextUtils.isEmpty(comment.parent)) {
                    return;
                }

                if (glViewModelSdk == null) return;

                IEventTracker.MapBuilder builder = new IEventTracker.MapBuilder();
                builder.putWithoutEmpty(Util.d(""), feedEntity.getId());
                builder.putWithoutEmpty(Util.d(""), feedEntity.getUid());
                builder.putWithoutEmpty(Util.d(""), feedEntity.getContent());

                // The parent string is split on a separator, and only a result of exactly three
                // parts is used; the third part is the parent comment id. For example, parts
                // ["a","b","c"] query the repo with the pair (feed id, "c").
                String[] parentInfo = comment.parent.split(Util.d(""));
                Comment parentComment = null;
                if (parentInfo != null && parentInfo.length == 3) {
                    String cId = parentInfo[2];
                    parentComment = glViewModelSdk.getGlobalRepos().getUserRepos().getFeedRepo().queryComment(new Pair<>(feedEntity.getId(), cId));
                }

                // If no parent is found, because the format differs or the repo has no match, no
                // event is sent, even though feed attributes were already added. The parent
                // comment's fields go in before the reply's.
                if (parentComment != null) { // 一级评论
                    builder.putWithoutEmpty(Util.d(""), parentComment.id);
                    builder.putWithoutEmpty(Util.d(""), parentComment.uid);
                    builder.putWithoutEmpty(Util.d(""), parentComment.content);

                    builder.putWithoutEmpty(Util.d(""), comment.id);
                    builder.putWithoutEmpty(Util.d(""), comment.uid);
                    builder.putWithoutEmpty(Util.d(""), comment.content);

                    if (pLogFragment != null) {
                        String pageId = PageUtils.findPageId(pLogFragment);
                        if (!TextUtils.isEmpty(pageId)) {
                            builder.putWithoutEmpty(Util.d(""), pageId);
                        }
                    }

                    Sdks.getServiceLogSdk().eventTracker().trackEvent(Util.d(""), builder.build());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
