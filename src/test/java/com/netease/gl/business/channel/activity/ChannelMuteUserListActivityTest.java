package com.netease.gl.business.channel.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.base.base.GLAppProfile;
import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.serviceim.business.chatroom.model.MuteMember;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The mute list screen's adapter: a page of server-muted members is reported inserted where it lands. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelMuteUserListActivityTest {

    @After
    public void tearDown() {
        GLViewModel.changeQuickRedirect = null;
    }

    @Test
    public void serverMembersAreReportedInsertedBelowTheTitle() {
        GLAppProfile profile = (GLAppProfile) Proxy.newProxyInstance(GLAppProfile.class.getClassLoader(),
                new Class[]{GLAppProfile.class}, (p, m, a) -> null);
        // the program's hot-fix hook hands the view model its profile, as the application would
        GLViewModel.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("static:85127");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                return profile;
            }
        };
        ChannelMuteUserListActivity activity = Robolectric.buildActivity(ChannelMuteUserListActivity.class).get();
        ChannelMuteUserListActivity.Adapter adapter = activity.new Adapter();
        List<String> inserted = new ArrayList<>();
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });

        adapter.addServerMembers(Arrays.asList(new MuteMember("u1", null, null, false),
                new MuteMember("u2", null, null, false)));

        // title at 0, expand item at 1, then the two members at 1 and 2 push the expand item down
        assertEquals(Arrays.asList("0+1", "1+1", "1+2"), inserted);
    }
}
