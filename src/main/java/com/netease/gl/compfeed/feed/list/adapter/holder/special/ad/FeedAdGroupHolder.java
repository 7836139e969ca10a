/*
 * Shows a recommended group-chat ad card as a vertical list of teams. findViews builds the list
 * and its HotGroupAdapter from whatever recommendData holds at that time. Each bind converts the
 * card's groups to Team objects and pushes them into that same adapter, so findViews must run
 * before the first bind. updateTeam changes the stored data in place and forwards one team to the
 * adapter. A click on the card itself only writes a click log.
 */
package com.netease.gl.compfeed.feed.list.adapter.holder.special.ad;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.feed.list.adapter.HotGroupAdapter;
import com.netease.gl.compfeed.feed.log.loggers.CardLogger;
import com.netease.gl.coreim.chat.team.interfaces.Team;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.viewmodel.DefaultViewModel;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdCard;
import com.netease.gl.servicefeed.feed.db.entity.ad.card.AdGroupRecommendData;

import java.util.ArrayList;
import java.util.List;

public class FeedAdGroupHolder extends AdBaseViewHolder<AdGroupRecommendData> implements View.OnClickListener {

    private AdGroupRecommendData recommendData;
    private HotGroupAdapter adapter;
    /**
     * Passed through to HotGroupAdapter when the list is built.
     */
    private final DefaultViewModel defaultViewModel;

    public FeedAdGroupHolder(ViewGroup parent, GLFragment glFragment, DefaultViewModel viewModel) {
        super(parent, R.layout.item_discovery_group_recommend, glFragment);
        defaultViewModel = viewModel;
    }

    @Override
    public void findViews() {
        RecyclerView groupRecyclerView = itemView.findViewById(R.id.recycler_view);
        View layoutGroup = itemView.findViewById(R.id.layout_group);
        // The group layout's top margin is forced to zero when its params support margins.
        if (layoutGroup.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutGroup.getLayoutParams()).topMargin = 0;
            layoutGroup.setLayoutParams(layoutGroup.getLayoutParams());
        }
        groupRecyclerView.setFocusableInTouchMode(false);
        //初始化群聊推荐列表
        ArrayList<Team> teams = new ArrayList<>();
        // Before a bind recommendData is null, so the adapter starts with an empty team list.
        if (recommendData != null) {
            for (AdGroupRecommendData.Group group : recommendData) {
                teams.add(group.toTeam());
            }
        }
        adapter = new HotGroupAdapter(glFragment, context, teams,defaultViewModel);
        groupRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        groupRecyclerView.setAdapter(adapter);
    }

    @Override
    public void onBindViewHolder(AdCard<AdGroupRecommendData> bindData, List<Object> payloads) {
        // A missing card or payload returns early, so the old teams stay shown.
        if (null == bindData || null == bindData.obj) {
            return;
        }

        this.recommendData = bindData.obj;
        itemView.setOnClickListener(this);

        //更新群聊推荐列表
        ArrayList<Team> teams = new ArrayList<>();
        if (recommendData != null) {
            for (AdGroupRecommendData.Group group : recommendData) {
                teams.add(group.toTeam());
            }
        }
        // The existing adapter is reused rather than replaced, which keeps the RecyclerView setup
        // from findViews.
        adapter.updateData(teams);
    }

    @Override
    public void onClick(View view) {
        //推荐群聊列表点击日志
        CardLogger.clk_feed_stream_ad_card(logFeedLogInfo(), PageUtils.findPageId(glFragment));
    }

    public void updateTeam(Team team, AdGroupRecommendData data) {
        // Clears and refills the bound payload object in place, so the card's obj sees the new
        // groups too; requires a prior bind so recommendData is non-null.
        recommendData.clear();
        recommendData.addAll(data);
        adapter.updateTeam(team);
    }
}
