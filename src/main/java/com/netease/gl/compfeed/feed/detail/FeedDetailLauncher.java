/*
 * Collects options for opening a feed detail screen, then turns them into an Intent for a
 * caller-chosen FeedDetailActivityVM subclass and starts it. with() checks that the target class
 * is present, and each setter overwrites one field and returns the same launcher. buildIntent
 * reads every field at call time, so one launcher can build several intents with the same options.
 * It comes in two forms: one for a bare feed id and one for a full FeedEntity, which also carries
 * the entity itself and request details. The two start overloads build the intent and pass it to
 * static helpers that launch it and store the caller's page key in the shared static
 * FeedDetailActivityVM.sFromPageKey.
 */
package com.netease.gl.compfeed.feed.detail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivityVM;
import com.netease.gl.compfeed.log.VisitLocationLogHelper;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.service.base.util.ActivityUtils;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.xcrash.Util;

public class FeedDetailLauncher {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Final and checked for null in with(), so every intent built here has a concrete activity
     * class to target.
     */
    private final Class<? extends FeedDetailActivityVM> feedDetailClass;

    /**
     * These values are used when no setter is called. squareId, feedUid and fromTagSquareId have
     * no default, so they go into the intent as null extras unless they are set.
     */
    private int enterAction = 0;
    private String entrance = Util.d("");
    private String resultNo = "";
    private String info = "";
    private String reqId = "";
    private String squareId;
    private boolean shouldClearTop = false;
    private boolean isJumpFromGameCircle = false;
    private String feedUid;
    private String fromTagSquareId;
    private int imagePosition = 0;
    private boolean playMusic = false;

    private FeedDetailLauncher(Class<? extends FeedDetailActivityVM> feedDetailClass) {
        this.feedDetailClass = feedDetailClass;
    }

    public static FeedDetailLauncher with(Class<? extends FeedDetailActivityVM> feedDetailClass) {
        if (PatchProxy.isSupport(new Object[]{feedDetailClass}, null, changeQuickRedirect, true, 37050, new Class[]{Class.class}, FeedDetailLauncher.class)) {
            return (FeedDetailLauncher) PatchProxy.accessDispatch(new Object[]{feedDetailClass}, null, changeQuickRedirect, true, 37050, new Class[]{Class.class}, FeedDetailLauncher.class);
        }
        // A null target class fails fast with IllegalStateException rather than producing an
        // intent with no component.
        if (feedDetailClass == null) {
            throw new IllegalStateException(Util.d(""));
        }
        return new FeedDetailLauncher(feedDetailClass);
    }

    public FeedDetailLauncher clearTopFlag(boolean flag) {
        shouldClearTop = flag;
        return this;
    }

    public FeedDetailLauncher enterAction(@FeedDetailActivityVM.EnterAction int action) {
        enterAction = action;
        return this;
    }

    public FeedDetailLauncher entrance(@FeedDetailActivityVM.Entrance String e) {
        entrance = e;
        return this;
    }

    public FeedDetailLauncher info(String info) {
        this.info = info;
        return this;
    }

    public FeedDetailLauncher resultNo(String resultNo) {
        this.resultNo = resultNo;
        return this;
    }

    public FeedDetailLauncher reqId(String reqId) {
        this.reqId = reqId;
        return this;
    }

    public FeedDetailLauncher feedUid(String feedUid) {
        this.feedUid = feedUid;
        return this;
    }

    public FeedDetailLauncher squareId(String squareId) {
        this.squareId = squareId;
        return this;
    }

    public FeedDetailLauncher isJumpFromGameCircle(boolean isJumpFromGameCircle) {
        this.isJumpFromGameCircle = isJumpFromGameCircle;
        return this;
    }

    public FeedDetailLauncher fromSquareId(String fromTagSquareId) {
        this.fromTagSquareId = fromTagSquareId;
        return this;
    }

    public FeedDetailLauncher imagePosition(int position) {
        imagePosition = position;
        return this;
    }

    public FeedDetailLauncher playMusic(boolean isPlayMusic) {
        playMusic = isPlayMusic;
        return this;
    }

    /**
     * Returns null, after a debug log, when the context is null or the feed id is null or empty;
     * start relies on the helper skipping a null intent. This path does not pass reqId, resultNo
     * or info.
     */
    public Intent buildIntent(Context activity, String feedId) {
        if (PatchProxy.isSupport(new Object[]{activity, feedId}, this, changeQuickRedirect, false, 37055, new Class[]{Context.class, String.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{activity, feedId}, this, changeQuickRedirect, false, 37055, new Class[]{Context.class, String.class}, Intent.class);
        }
        String tag = Util.d("");
        if (activity == null) {
            LogUtil.d(tag, Util.d(""));
            return null;
        }
        if (TextUtils.isEmpty(feedId)) {
            LogUtil.d(tag, Util.d(""));
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(activity, feedDetailClass);
        intent.putExtra(Util.d(""), feedId);
        intent.putExtra(Util.d(""), feedUid);
        // The id path stores 0 where the entity path stores 1 under the matching key, which tells
        // the two launch kinds apart.
        intent.putExtra(Util.d(""), 0);
        intent.putExtra(Util.d(""), enterAction);
        intent.putExtra(Util.d(""), entrance);
        // The visit location is read when the intent is built, not when the setters ran.
        intent.putExtra(Util.d(""), VisitLocationLogHelper.getFeedVisitLocation());
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), isJumpFromGameCircle);
        intent.putExtra(Util.d(""), fromTagSquareId);
        intent.putExtra(Util.d(""), imagePosition);
        intent.putExtra(Util.d(""), playMusic);

        // With CLEAR_TOP, any activities stacked above an existing instance of the target in its
        // task are finished.
        if (shouldClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // Android requires NEW_TASK when an activity is started from a non-Activity context such
        // as an application or service context.
        if (!(activity instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    /**
     * Returns null, after a debug log, when either argument is null. Unlike the id overload, it
     * adds NEW_TASK only through clearTopFlag and not for a non-Activity context.
     */
    public Intent buildIntent(Context context, FeedEntity feed) {
        if (PatchProxy.isSupport(new Object[]{context, feed}, this, changeQuickRedirect, false, 37052, new Class[]{Context.class, FeedEntity.class}, Intent.class)) {
            return (Intent) PatchProxy.accessDispatch(new Object[]{context, feed}, this, changeQuickRedirect, false, 37052, new Class[]{Context.class, FeedEntity.class}, Intent.class);
        }
        String tag = Util.d("");
        if (context == null) {
            LogUtil.d(tag, Util.d(""));
            return null;
        }
        if (feed == null) {
            LogUtil.d(tag, Util.d(""));
            return null;
        }
        Intent intent = new Intent();
        intent.setClass(context, feedDetailClass);
        // The cast picks the Parcelable putExtra overload, so FeedEntity must be Parcelable or
        // this line throws ClassCastException.
        intent.putExtra(Util.d(""), (Parcelable) feed);
        intent.putExtra(Util.d(""), feed.getId());
        intent.putExtra(Util.d(""), feed.getUid());
        // Marks this as the entity launch, as opposed to the 0 stored by the feed-id overload.
        intent.putExtra(Util.d(""), 1);
        intent.putExtra(Util.d(""), enterAction);
        intent.putExtra(Util.d(""), entrance);
        intent.putExtra(Util.d(""), reqId);
        intent.putExtra(Util.d(""), VisitLocationLogHelper.getFeedVisitLocation());
        intent.putExtra(Util.d(""), squareId);
        intent.putExtra(Util.d(""), isJumpFromGameCircle);
        intent.putExtra(Util.d(""), resultNo);
        intent.putExtra(Util.d(""), info);
        intent.putExtra(Util.d(""), fromTagSquareId);
        intent.putExtra(Util.d(""), imagePosition);
        intent.putExtra(Util.d(""), playMusic);
        if (shouldClearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public void start(Context activity, String feedId) {
        if (PatchProxy.isSupport(new Object[]{activity, feedId}, this, changeQuickRedirect, false, 37054, new Class[]{Context.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{activity, feedId}, this, changeQuickRedirect, false, 37054, new Class[]{Context.class, String.class}, Void.TYPE);
        } else {
            // Any null intent from buildIntent is dropped inside the helper, so an invalid feed id
            // opens nothing and throws nothing.
            startWithFeedIdIntent(activity, buildIntent(activity, feedId));
        }
    }

    public void start(Context context, FeedEntity feed) {
        if (PatchProxy.isSupport(new Object[]{context, feed}, this, changeQuickRedirect, false, 37051, new Class[]{Context.class, FeedEntity.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, feed}, this, changeQuickRedirect, false, 37051, new Class[]{Context.class, FeedEntity.class}, Void.TYPE);
        } else {
            startWithFeedEntityIntent(context, buildIntent(context, feed));
        }
    }

    /**
     * Can also be called with an intent built earlier. If the context or the intent is null it
     * does nothing and leaves sFromPageKey as it was.
     */
    public static void startWithFeedIdIntent(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, 37056, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, 37056, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        if (context == null || intent == null) {
            return;
        }
        context.startActivity(intent);
        // The page key is stored only after a launch is attempted, which links the detail screen
        // to the page that opened it.
        FeedDetailActivityVM.sFromPageKey = ActivityUtils.getPageKey(context);
    }

    public static void startWithFeedEntityIntent(Context context, Intent intent) {
        if (PatchProxy.isSupport(new Object[]{context, intent}, null, changeQuickRedirect, true, 37053, new Class[]{Context.class, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, intent}, null, changeQuickRedirect, true, 37053, new Class[]{Context.class, Intent.class}, Void.TYPE);
            return;
        }
        if (context == null || intent == null) {
            return;
        }
        // Unlike the feed-id helper, the intent is first passed through
        // Sdks.serviceIntentSdks.before, and whatever that returns is what gets started.
        context.startActivity(Sdks.serviceIntentSdks.before(intent));
        FeedDetailActivityVM.sFromPageKey = ActivityUtils.getPageKey(context);
    }
}
