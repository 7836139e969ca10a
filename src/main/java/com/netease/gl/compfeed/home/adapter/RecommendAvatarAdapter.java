/*
 * Shows a list of recommended avatars in which at most one is selected at a time. Rows that are
 * RecommendAvatarWrap get view type VIEW_TYPE_ITEM and a RecommendAvatarHolder from
 * RecommendAvatarDelegate; any other object gets view type -1 and a null holder. select toggles
 * the tapped avatar and clears every other one, notifying only the rows that changed, and
 * getSelected then reports the first selected wrap.
 */
package com.netease.gl.compfeed.home.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.netease.gl.compfeed.home.adapter.holder.RecommendAvatarHolder;
import com.netease.gl.compfeed.userrecommend.RecommendAvatarWrap;
import com.netease.gl.glbase.ui.adpter.BaseAdapter;
import com.netease.gl.glbase.ui.adpter.BaseDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class RecommendAvatarAdapter extends BaseAdapter<Object> {

    public RecommendAvatarAdapter(OnItemClickListener onItemClickListener) {
        super(new ArrayList<>(), onItemClickListener);
        setDelegate(new RecommendAvatarDelegate());
    }

    @Override
    public Object getData(int position) {
        // Out-of-range positions and a null list yield null instead of throwing.
        return (dataList == null || position >= dataList.size() || position < 0) ? null : dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        Object item = getData(position);
        // Avatar rows use the wrap's hashCode as their id, so ids only stay stable as long as that
        // hash does.
        return item instanceof RecommendAvatarWrap ? item.hashCode() : super.getItemId(position);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void update(List<RecommendAvatarWrap> dataList) {
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        // A null or empty list is ignored: the old items remain and no refresh is sent.
        if (dataList != null && !dataList.isEmpty()) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            notifyDataSetChanged();
        }
    }

    /**
     * Items match by icon via TextUtils.equals, which treats two null icons as equal. With A
     * selected and B not, select(B) clears A (row 0) and sets B (row 1); calling select(B) again
     * clears B, leaving nothing selected.
     */
    public void select(RecommendAvatarWrap selectWrap) {
        if (selectWrap == null || dataList == null || dataList.isEmpty()) {
            return;
        }
        for (int i = 0; i < dataList.size(); i++) {
            Object item = dataList.get(i);
            if (item instanceof RecommendAvatarWrap) {
                RecommendAvatarWrap avatarWrap = (RecommendAvatarWrap) item;
                if (TextUtils.equals(avatarWrap.getIcon(), selectWrap.getIcon())) {
                    avatarWrap.isSelected = !avatarWrap.isSelected;
                    notifyItemChanged(i);
                } else {
                    if (avatarWrap.isSelected) {
                        avatarWrap.isSelected = false;
                        notifyItemChanged(i);
                    }
                }
            }
        }
    }

    /**
     * Returns the first selected wrap in list order, or null when none is selected or the list is
     * empty.
     */
    public RecommendAvatarWrap getSelected() {
        if (dataList == null || dataList.isEmpty()) {
            return null;
        }
        RecommendAvatarWrap selectedWrap = null;
        for (int i = 0; i < dataList.size(); i++) {
            Object item = dataList.get(i);
            if (item instanceof RecommendAvatarWrap) {
                RecommendAvatarWrap avatarWrap = (RecommendAvatarWrap) item;
                if (avatarWrap.isSelected) {
                    selectedWrap = avatarWrap;
                    break;
                }
            }
        }
        return selectedWrap;
    }

    public static class RecommendAvatarDelegate extends BaseDelegate {
        final static int VIEW_TYPE_ITEM = 1;

        @Override
        public int getItemViewType(Object item, int position) {
            if (item instanceof RecommendAvatarWrap) {
                return VIEW_TYPE_ITEM;
            }
            // Non-avatar items get -1, which onCreateViewHolder answers with null.
            return -1;
        }

        @Override
        public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_ITEM) {
                return new RecommendAvatarHolder(parent);
            }
            return null;
        }
    }
}
