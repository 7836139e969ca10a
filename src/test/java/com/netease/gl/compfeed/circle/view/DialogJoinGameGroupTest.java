package com.netease.gl.compfeed.circle.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.netease.gl.compfeed.R;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.discovery.RankChatGroupEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The group-ranking join card, as GroupRankViewHolder / DualGroupRankView open it: the top three get the
 * badge, others their number; the group's name and its server are shown, a group with no server hides that line.
 */
@RunWith(RobolectricTestRunner.class)
public class DialogJoinGameGroupTest {

    private DialogJoinGameGroup show(int rank, String server) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RankChatGroupEntity entity = new RankChatGroupEntity();
        entity.rank = rank;
        entity.chatGroup = new RankChatGroupEntity.RankGroupInfo();
        entity.chatGroup.groupId = "g1";
        entity.chatGroup.name = "Night Owls";
        entity.chatGroup.serverName = server;
        DialogJoinGameGroup dialog = new DialogJoinGameGroup(activity, entity, new AppConfigEntity(), "page", null);
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    @Test
    public void topThreeGetTheBadgeAndTheServerIsShown() {
        DialogJoinGameGroup dialog = show(2, "Harbour");

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.iv_game_group_rank_top).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_game_group_rank).getVisibility());
        assertEquals("Night Owls", ((TextView) dialog.findViewById(R.id.tv_group_name)).getText().toString());
        TextView server = dialog.findViewById(R.id.tv_group_server);
        assertEquals(View.VISIBLE, server.getVisibility());
        assertTrue(server.getText().toString(), server.getText().toString().contains("Harbour"));
    }

    @Test
    public void otherRanksShowTheirNumberAndNoServerLine() {
        DialogJoinGameGroup dialog = show(42, null);

        assertEquals(View.GONE, dialog.findViewById(R.id.iv_game_group_rank_top).getVisibility());
        TextView rank = dialog.findViewById(R.id.tv_game_group_rank);
        assertEquals(View.VISIBLE, rank.getVisibility());
        assertEquals("42", rank.getText().toString());
        assertEquals(View.GONE, dialog.findViewById(R.id.tv_group_server).getVisibility());

        dialog.findViewById(R.id.iv_close).performClick();
        assertTrue(!dialog.isShowing());
    }
}
