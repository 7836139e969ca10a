package com.netease.gl.business.chatroom.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.business.channel.activity.ChannelGroupProfileUpdateActivity;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.im.R;
import com.netease.gl.serviceim.business.chatroom.model.ChannelGroup;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The channel list of a chat room: a group row's modify menu deletes or renames the group the row shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChannelAdapterTest {
    private final List<String> renamed = new ArrayList<>();

    @After
    public void tearDown() {
        ChannelGroupProfileUpdateActivity.changeQuickRedirect = null;
    }

    @Test
    public void renameOpensTheGroupAsTheRowShowsItNow() {
        // the program's hot-fix hook takes the rename screen's start, so the test sees the group it is given
        ChannelGroupProfileUpdateActivity.changeQuickRedirect = new ChangeQuickRedirect() {
            @Override
            public boolean isSupport(String methodKey, Object[] args) {
                return methodKey.equals("1581");
            }

            @Override
            public Object accessDispatch(String methodKey, Object[] args) {
                renamed.add(args[2] + ":" + args[3]);
                return null;
            }
        };
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        ChannelAdapter adapter = new ChannelAdapter("server1", null, null, false);
        BaseViewHolder holder = adapter.onCreateViewHolder(list, ChannelAdapter.TYPE_CHANNEL_GROUP_EXHIBIT);

        adapter.add(ChannelAdapter.TYPE_CHANNEL_GROUP_EXHIBIT, new ChannelGroup("g1", "Old name", null));
        adapter.onBindViewHolder(holder, 0);
        tapRename(activity, holder);

        // the group was renamed and the list loaded again: the same row shows it anew
        adapter.clear();
        adapter.add(ChannelAdapter.TYPE_CHANNEL_GROUP_EXHIBIT, new ChannelGroup("g1", "New name", null));
        adapter.onBindViewHolder(holder, 0);
        tapRename(activity, holder);

        assertEquals(Arrays.asList("g1:Old name", "g1:New name"), renamed);
    }

    private static void tapRename(Activity activity, BaseViewHolder holder) {
        holder.itemView.findViewById(R.id.iv_modify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup options = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        String rename = activity.getString(R.string.modify_channel_group_name);
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            if (option instanceof TextView && rename.contentEquals(((TextView) option).getText())) {
                option.performClick();
                return;
            }
        }
        throw new AssertionError("no rename option");
    }
}
