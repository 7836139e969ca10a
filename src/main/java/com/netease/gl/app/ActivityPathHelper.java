/*
 * Tracks a stack of screen type codes for opened activities, so callers can ask which screens came
 * before. A static table maps activity simple class names to integer codes. pushActivity puts a
 * code at the head of a LinkedList and popActivity removes the head, so the head is the latest
 * push not yet popped. getLastTwoPath and getLastActivityType read from the head, while
 * getActivityTypeNum looks up an Activity's code without touching the stack. One lazily created
 * instance holds the stack, plus a field that stores the current fragment index as given.
 */
package com.netease.gl.app;

import android.app.Activity;

import androidx.annotation.MainThread;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.business.teammanage.activity.NormalTeamInfoActivity;
import com.netease.gl.compfeed.circle.user.DiscoverFriendActivity;
import com.netease.gl.compfeed.exoplayer.verticalList.GlVideoStreamActivityV2;
import com.netease.gl.compfeed.feed.detail.activity.FeedDetailActivity;
import com.netease.gl.compfeed.feed.detail.activity.FeedLongTextActivity;
import com.netease.gl.compfeed.feed.detail.activity.TopicDetailActivity;
import com.netease.gl.compfeed.feed.imagerviewer.page.FeedImageViewerActivity;
import com.netease.gl.compfeed.feed.list.sub.favorite.LikeFavoriteActivity;
import com.netease.gl.compfeed.home.activity.HomePageActivity;
import com.netease.gl.compfeed.home.activity.TabbedFollowInfoActivity;
import com.netease.gl.compfeed.search.activity.SearchFeedAndUserActivity;
import com.netease.gl.session.p2p.activity.P2PMessageActivity;
import com.netease.gl.session.p2p.activity.P2PMessageInfoActivity;
import com.netease.gl.session.team.activity.TeamMessageActivity;
import com.netease.gl.session.teamsystem.activity.TeamSystemMessageActivity;
import com.netease.gl.ui.activity.GameRoleInfoActivity;
import com.netease.gl.ui.activity.NotificationCommentPageActivity;
import com.netease.gl.ui.activity.NotificationForMePageActivity;
import com.netease.gl.ui.activity.NotificationLikePageActivity;
import com.netease.gl.ui.activity.welcome.WelcomeActivity;

import java.util.HashMap;
import java.util.LinkedList;

public class ActivityPathHelper {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = "ActivityPathHelper";
    /**
     * Single instance, created on the first getInstance call.
     */
    private static ActivityPathHelper sInstance;
    /**
     * Keys are simple class names, so activities with the same simple name in different packages
     * share a code; codes 12 and 19 are not assigned.
     */
    private static HashMap<String, Integer> sClazzMap = new HashMap();
    /**
     * Holds -1 until setCurrentFragment is called; nothing else in the class reads or changes it.
     */
    private int mCurrentFragment = -1;
    /**
     * The head is the newest pushed activity. Unknown classes are stored as -1 so that pushes and
     * pops stay paired.
     */
    private LinkedList<Integer> mActivityPath = new LinkedList();

    static {
        sClazzMap.put(WelcomeActivity.class.getSimpleName(), 0);
        sClazzMap.put(NotificationForMePageActivity.class.getSimpleName(), 1);
        sClazzMap.put(NotificationCommentPageActivity.class.getSimpleName(), 2);
        sClazzMap.put(NotificationLikePageActivity.class.getSimpleName(), 3);
        sClazzMap.put(HomePageActivity.class.getSimpleName(), 4);
        sClazzMap.put(FeedDetailActivity.class.getSimpleName(), 5);
        sClazzMap.put(TopicDetailActivity.class.getSimpleName(), 6);
        sClazzMap.put(P2PMessageActivity.class.getSimpleName(), 7);
        sClazzMap.put(TeamMessageActivity.class.getSimpleName(), 8);
        sClazzMap.put(SearchFeedAndUserActivity.class.getSimpleName(), 9);
        sClazzMap.put(DiscoverFriendActivity.class.getSimpleName(), 10);
        sClazzMap.put(GlVideoStreamActivityV2.class.getSimpleName(), 11);
        sClazzMap.put(P2PMessageInfoActivity.class.getSimpleName(), 13);
        sClazzMap.put(NormalTeamInfoActivity.class.getSimpleName(), 14);
        sClazzMap.put(TabbedFollowInfoActivity.class.getSimpleName(), 15);
        sClazzMap.put(TeamSystemMessageActivity.class.getSimpleName(), 16);
        sClazzMap.put(FeedLongTextActivity.class.getSimpleName(), 17);
        sClazzMap.put(FeedImageViewerActivity.class.getSimpleName(), 18);
        sClazzMap.put(LikeFavoriteActivity.class.getSimpleName(), 20);
        sClazzMap.put(GameRoleInfoActivity.class.getSimpleName(), 21);
    }

    private ActivityPathHelper() {
    }

    public static ActivityPathHelper getInstance() {
        // A supported PatchProxy result is returned in place of the singleton.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 145, new Class[0], ActivityPathHelper.class);
        if (result.isSupported) {
            return (ActivityPathHelper) result.result;
        }
        // Checked once without the lock and again inside it, so two racing callers do not both
        // construct an instance.
        if (sInstance == null) {
            synchronized (ActivityPathHelper.class) {
                if (sInstance == null) {
                    sInstance = new ActivityPathHelper();
                }
            }
        }
        return sInstance;
    }

    public int[] getLastTwoPath() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 148, new Class[0], int[].class);
        if (result.isSupported) {
            return (int[]) result.result;
        }
        // The head is the newest entry, so the result is ordered newest first: pushing Welcome (0)
        // and then HomePage (4) gives [4, 0].
        Integer first = this.mActivityPath.peekFirst();
        if (first == null) {
            // An empty stack yields an empty array; a single entry yields a one-element array.
            return new int[0];
        } else {
            int size = this.mActivityPath.size();
            // Only the two newest entries are read; deeper history is ignored.
            Integer second = size > 1 ? this.mActivityPath.get(1) : null;
            if (second == null) {
                return new int[]{first.intValue()};
            }
            return new int[]{first.intValue(), second.intValue()};
        }
    }

    public int getLastActivityType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 149, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        Integer num = this.mActivityPath.peekFirst();
        if (num == null) {
            // -1 here means the stack is empty, which is also the value stored for an unmapped
            // class, so callers cannot tell the two apart.
            return -1;
        }
        return num.intValue();
    }

    /**
     * Takes a simple class name. A name missing from the table is pushed as -1, so a later pop
     * still removes the matching entry.
     */
    @MainThread
    public void pushActivity(String clazz) {
        if (!PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 146, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (sClazzMap.containsKey(clazz)) {
                this.mActivityPath.offerFirst(sClazzMap.get(clazz));
            } else {
                this.mActivityPath.offerFirst(-1);
            }
        }
    }

    /**
     * The name is not checked and the head is removed whatever it is, so calls must pair with
     * pushActivity in reverse order. On an empty stack pollFirst returns null and nothing changes.
     */
    @MainThread
    public void popActivity(String clazz) {
        if (!PatchProxy.proxy(new Object[]{clazz}, this, changeQuickRedirect, false, 147, new Class[]{String.class}, Void.TYPE).isSupported) {
            this.mActivityPath.pollFirst();
        }
    }

    public int getActivityTypeNum(Activity activity) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity}, this, changeQuickRedirect, false, 150, new Class[]{Activity.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        if (activity == null) {
            return -1;
        }
        // Looks up the runtime class's simple name, so a subclass of a mapped activity gets -1
        // unless its own name is listed.
        Integer mActivityTypeNum = sClazzMap.get(activity.getClass().getSimpleName());
        if (mActivityTypeNum == null) {
            return -1;
        }
        return mActivityTypeNum.intValue();
    }

    /**
     * Stores the index as given, with no range check.
     */
    public void setCurrentFragment(int currentFragment) {
        this.mCurrentFragment = currentFragment;
    }

    public int getCurrentFragment() {
        return this.mCurrentFragment;
    }
}
