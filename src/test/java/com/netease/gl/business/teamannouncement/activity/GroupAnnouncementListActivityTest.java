package com.netease.gl.business.teamannouncement.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.im.databinding.ActivityGroupAnnouncementListBinding;
import com.netease.gl.service.base.base.ContextProvider;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The team announcement list's load-more. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GroupAnnouncementListActivityTest {

    @Test
    public void aLoadMoreMadeOfflineKeepsThePageAndClosesTheFooter() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ContextProvider.markSureContextInitIfCrashAutoAlive(app);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        GroupAnnouncementListActivity activity = Robolectric.buildActivity(GroupAnnouncementListActivity.class).get();
        GLRefreshLayout refreshLayout = new GLRefreshLayout(activity);
        set(activity, "mBinding", new ActivityGroupAnnouncementListBinding(null, new LinearLayout(activity), 0,
                new ImageView(activity), new ImageView(activity), new LinearLayout(activity), new RecyclerView(activity),
                refreshLayout, new Toolbar(activity), new TextView(activity)) {
            @Override
            protected void executeBindings() {
            }

            @Override
            public boolean hasPendingBindings() {
                return false;
            }

            @Override
            public void invalidateAll() {
            }

            @Override
            protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
                return false;
            }

            @Override
            public boolean setVariable(int variableId, Object variable) {
                return false;
            }
        });
        // the first page is shown and a push at the bottom asks for the second
        refreshLayout.setLoadMore(true);
        set(activity, "mPage", 2);

        Method request = GroupAnnouncementListActivity.class.getDeclaredMethod("requestAnnouncements");
        request.setAccessible(true);
        request.invoke(activity);

        assertEquals(1, get(activity, "mPage"));
        assertFalse(refreshLayout.isLoadMore());
    }

    private static void set(Object target, String name, Object value) throws Exception {
        Field field = GroupAnnouncementListActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Object get(Object target, String name) throws Exception {
        Field field = GroupAnnouncementListActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }
}
