/*
 * Lists ChatRoleEntity items, each shown by a SamePlayHolder. The base adapter starts with an
 * empty list and the click listener, and update() replaces the whole contents.
 */
package com.netease.gl.ui.adapter;

import android.view.ViewGroup;

import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;
import com.netease.gl.serviceim.business.game.model.ChatRoleEntity;
import com.netease.gl.ui.adapter.holder.SamePlayHolder;

import java.util.ArrayList;
import java.util.List;

public class SamePlayAdapter extends BaseAdapter<ChatRoleEntity> {

    public SamePlayAdapter(OnItemClickListener listener) {
        super(new ArrayList<>(), listener);
        setDelegate(new FollowedListDelegate());
    }

    /**
     * A null list is ignored and keeps the current rows, while an empty list clears them.
     */
    public void update(List<ChatRoleEntity> data) {
        if (data == null) {
            return;
        }
        dataList.clear();
        dataList.addAll(data);
        notifyDataSetChanged();
    }

    public final class FollowedListDelegate extends BaseDelegate {

        private static final int VIEW_TYPE_ITEM = 1;

        /**
         * Every item reports the same type, so onCreateViewHolder always receives VIEW_TYPE_ITEM
         * here.
         */
        @Override
        public int getItemViewType(Object item, int position) {
            return VIEW_TYPE_ITEM;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case VIEW_TYPE_ITEM:
                    return new SamePlayHolder(parent);
                default:
                    return null;
            }
        }
    }
}
