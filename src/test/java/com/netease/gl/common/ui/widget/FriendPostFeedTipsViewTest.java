package com.netease.gl.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.base.ActivityWrapper;
import com.netease.componentview.base.IComponentView;
import com.netease.componentview.constant.AndroidLifeCycle;
import com.netease.componentview.constant.ExecuteCondition;
import com.netease.componentview.constant.ExecutePeriod;
import com.netease.componentview.constant.ExecutePeriodType;
import com.netease.componentview.manager.ComponentViewManager;
import com.netease.componentview.template.OnceComponentView;
import com.netease.gl.business.componentview.ChatTipsViewCache;
import com.netease.gl.glbase.log.page.core.PageItemProxy;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The friend's new-post tip of a chat page, one of the page's tips that run one after another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FriendPostFeedTipsViewTest {

    static final List<String> RUNS = new ArrayList<>();
    static ActivityWrapper feedTipWrapper;

    public static class FeedTip extends IComponentView<View, Object> {
        @Override public int viewId() { return 0; }
        @Override public ExecuteCondition condition() { return new ExecuteCondition.ExecuteConditionNone(); }
        @Override public ExecutePeriod period() { return new ExecutePeriod(ExecutePeriodType.ALWAYS); }
        @Override public int priority() { return ChatTipsViewCache.INSTANCE.getP2pPriority().getPriority(""); }
        @Override public void release(ActivityWrapper activityWrapper) { }
        @Override public void onExecute(ActivityWrapper w, AndroidLifeCycle lc, View target, Object data) {
            feedTipWrapper = w;
        }
    }

    public static class NextTip extends OnceComponentView<View, Object> {
        @Override public int viewId() { return 0; }
        @Override public int priority() { return -10; }
        @Override public void onExecute(ActivityWrapper w, AndroidLifeCycle lc, View target, Object data) {
            RUNS.add("next");
        }
    }

    @ComponentView(viewClass = {FeedTip.class, NextTip.class})
    public static class Page extends FragmentActivity implements PageItemProxy {
        @Override public String getProxyPageId() { return "chat"; }
    }

    @Test
    public void closingTheTipLetsThePageRunItsNextTip() {
        RUNS.clear();
        ComponentViewManager.register((Application) RuntimeEnvironment.getApplication());
        Page page = Robolectric.buildActivity(Page.class).setup().get();
        FriendPostFeedTipsView tip = new FriendPostFeedTipsView(page);
        tip.show(feedTipWrapper, new FeedEntity());

        tip.getMBinding().ivClose.performClick();

        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(List.of("next"), RUNS);
    }
}
