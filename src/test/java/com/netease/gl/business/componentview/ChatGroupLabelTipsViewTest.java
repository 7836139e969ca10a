package com.netease.gl.business.componentview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import com.netease.componentview.annotion.ComponentView;
import com.netease.componentview.base.ActivityWrapper;
import com.netease.componentview.constant.AndroidLifeCycle;
import com.netease.componentview.manager.ComponentViewManager;
import com.netease.componentview.template.OnceComponentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** The group label bubble of a chat page, one of the page's tips that run one after another. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatGroupLabelTipsViewTest {

    static final List<String> RUNS = new ArrayList<>();

    public static class NextTip extends OnceComponentView<View, Object> {
        @Override public int viewId() { return 0; }
        @Override public int priority() { return -1; }
        @Override public void onExecute(ActivityWrapper w, AndroidLifeCycle lc, View target, Object data) {
            RUNS.add("next");
        }
    }

    @ComponentView(viewClass = {ChatGroupLabelTipsView.class, NextTip.class})
    public static class Page extends Activity {
    }

    @Test
    public void aPageWithoutTeamGoesOnToTheNextTip() {
        RUNS.clear();
        ComponentViewManager.register((Application) RuntimeEnvironment.getApplication());

        Robolectric.buildActivity(Page.class).setup();

        assertEquals(List.of("next"), RUNS);
    }
}
