package com.netease.gl.business.recent.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.netease.gl.business.recent.adapter.vh.GameGangRecentViewHolder;
import com.netease.gl.business.recent.adapter.vh.GameGroupRecentViewHolder;
import com.netease.gl.business.recent.adapter.vh.TeamRecentViewHolder;
import com.netease.gl.business.recent.viewmodel.RecentContactViewModel;
import com.netease.gl.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.coreim.chat.common.interfaces.RecentContact;
import com.netease.gl.im.R;

import java.util.List;

/**
 * A list of recent sessions, one row each: team chats (view type 2), game gangs (5) and game
 * groups (11), each bound by its RecentViewHolder. Subclasses say which type an item is and its key.
 */
public abstract class RecentContactAdapter extends BaseMultiItemFetchLoadAdapter<RecentContact, BaseViewHolder> {

    public RecentContactAdapter(RecyclerView recyclerView, List<RecentContact> data, RecentContactViewModel viewModel) {
        super(recyclerView, data);
        addItemType(2, R.layout.item_recent_contact, TeamRecentViewHolder.class);
        addItemType(5, R.layout.item_recent_contact, GameGangRecentViewHolder.class);
        addItemType(11, R.layout.item_recent_contact, GameGroupRecentViewHolder.class);
    }
}
