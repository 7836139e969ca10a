/*
 * Recycler adapter that shows ChatRoleEntity rows. One delegate builds every row as a
 * GameFriendInfoHolder, passing on the given UInfoRepo and chat-select flag. The list starts empty
 * and is replaced as a whole through update.
 */
package com.netease.gl.business.gamefriend.adapter;

import android.view.ViewGroup;

import com.netease.gl.business.gamefriend.adapter.vh.GameFriendInfoHolder;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.serviceuser.repo.UInfoRepo;

import java.util.ArrayList;
import java.util.List;

public class GameFriendInfoAdapter extends BaseAdapter<ChatRoleEntity> {
    /**
     * Same as the three-argument constructor with isChatSelectMode set to false.
     */
    public GameFriendInfoAdapter(OnItemClickListener listener, UInfoRepo uInfoRepo) {
        super(new ArrayList<>(), listener);

        setDelegate(new GameFriendInfoDelegate(uInfoRepo, false));
    }
    public GameFriendInfoAdapter(OnItemClickListener listener, UInfoRepo uInfoRepo, boolean isChatSelectMode) {
        super(new ArrayList<>(), listener);

        setDelegate(new GameFriendInfoDelegate(uInfoRepo, isChatSelectMode));
    }

    /**
     * Replaces the whole list and redraws every row. A null list is ignored, so the old rows stay,
     * while an empty list clears them.
     */
    public void update(List<ChatRoleEntity> list) {
        if (list != null) {
            dataList.clear();
            dataList.addAll(list);
            notifyDataSetChanged();
        }
    }

    public final class GameFriendInfoDelegate extends BaseDelegate {
        public GameFriendInfoDelegate(UInfoRepo uInfoRepo, boolean isChatSelectMode) {
            this.uInfoRepo = uInfoRepo;
            this.isChatSelectMode = isChatSelectMode;
        }

        public static final int VIEW_ITEM = 1;
        boolean isChatSelectMode;
        UInfoRepo uInfoRepo;
        @Override
        public int getItemViewType(Object item, int position) {
            return VIEW_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_ITEM) {
                return new GameFriendInfoHolder(parent, uInfoRepo, isChatSelectMode);
            }

            // Reached only for a view type other than VIEW_ITEM, which getItemViewType here never
            // returns.
            return null;
        }
    }
}
