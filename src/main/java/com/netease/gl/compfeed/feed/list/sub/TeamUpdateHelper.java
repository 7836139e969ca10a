/*
 * Pushes fresh team data into ad cards of a feed list and then redraws the list. onTeamUpdate
 * indexes the given teams by id. It collects the AdCard feeds of one type, then hands each group
 * in those cards' obj lists the team whose id equals the group's getCgidStr(). The map and card
 * list are built per call and passed to the private helpers, so no state is shared between calls.
 */
package com.netease.gl.compfeed.feed.list.sub;

import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.ListUtils;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGroupRecommendData;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamUpdateHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    private static void putTeam(Map<String, Team> teamMap, Team team) {
        // When a patch handles this method through PatchProxy, its result takes the place of the
        // body and the method returns at once; every method in these files opens with the same
        // guard.
        if (PatchProxy.proxy(new Object[]{teamMap, team}, null, changeQuickRedirect, true, 42397, new Class[]{Map.class, Team.class}, Void.TYPE).isSupported) {
            return;
        }
        // A later team with the same id replaces the earlier one in the map.
        teamMap.put(team.getId(), team);
    }

    private static void collectAdCards(List<AdCard> adCardList, IFeed feed) {
        if (PatchProxy.proxy(new Object[]{adCardList, feed}, null, changeQuickRedirect, true, 42396, new Class[]{List.class, IFeed.class}, Void.TYPE).isSupported) {
            return;
        }
        if (feed instanceof AdCard){
            // Only AdCard feeds with exactly this type are gathered; other ad cards are left as
            // they are.
            if (feed.getType() == 19615) {
                adCardList.add((AdCard)feed);
            }
        }
    }

    private static void updateGroupTeam(Map<String, Team> teamMap, AdGroupRecommendData.Group group) {
        if (PatchProxy.proxy(new Object[]{teamMap, group}, null, changeQuickRedirect, true, 42395, new Class[]{Map.class, AdGroupRecommendData.Group.class}, Void.TYPE).isSupported) {
            return;
        }
        Team team = teamMap.get(group.getCgidStr());
        // Groups whose id has no team in this update keep their current team data.
        if (team != null) {
            group.updateTeam(team);
        }
    }

    private static void updateAdCardGroups(Map<String, Team> teamMap, IFeed card) {
        if (PatchProxy.proxy(new Object[]{teamMap, card}, null, changeQuickRedirect, true, 42394, new Class[]{Map.class, IFeed.class}, Void.TYPE).isSupported) {
            return;
        }
        // The cast of obj to a list of groups is unchecked; any exception while walking it is
        // printed, the rest of that card is skipped and the remaining cards are still updated.
        try {
            ListUtils.foreach((List<AdGroupRecommendData.Group>)((AdCard)card).obj, group -> updateGroupTeam(teamMap, group));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onTeamUpdate(RecyclerView recycler, List<IFeed> feedList, List<Team> teamList) {
        if (PatchProxy.proxy(new Object[]{recycler, feedList, teamList}, null, changeQuickRedirect, true, 42393, new Class[]{RecyclerView.class, List.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a recycler, teams or feeds the call returns early and the adapter is not
        // notified.
        if (recycler == null || CollectionUtil.isEmpty(teamList) || CollectionUtil.isEmpty(feedList)) {
            return;
        }

        Map<String, Team> teamMap = new HashMap<>();
        ListUtils.foreach(teamList, team -> putTeam(teamMap, team));

        List<AdCard> adCardList = new ArrayList<>();
        ListUtils.foreach(feedList, feed -> collectAdCards(adCardList, feed));

        ListUtils.foreach(adCardList, feed -> updateAdCardGroups(teamMap, feed));
        // A full notifyDataSetChanged is used because the rows holding updated groups are not
        // recorded.
        RecyclerView.Adapter adapter = recycler.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
