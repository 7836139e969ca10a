/*
 * Shows recommended users, one HeadViewHolder per entry. Each holder is inflated from
 * layout_recommend_user_head_item and bound with its user entity and the fragment. getItemCount
 * reports zero unless isNoEmpty accepts the list, so binding runs only on a non-empty list. The
 * nested OnItemFollowClick interface describes a follow callback that receives the avatar border
 * view, the follow button image and the user entity.
 */
package com.netease.gl.servicegamecenter.giftcenter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.servicegamecenter.R;
import com.netease.gl.servicegamecenter.giftcenter.adapter.viewholder.HeadViewHolder;
import com.netease.gl.serviceuser.proto.model.RecommendUserEntity;

import java.util.List;

public class RecommendUserModuleAdapter extends RecyclerView.Adapter<HeadViewHolder> {

    public Context context;
    public List<RecommendUserEntity> mRecommandUserList;
    public GLFragment mGlFragment;

    public RecommendUserModuleAdapter(List<RecommendUserEntity> list, GLFragment fragment, Context mContext) {
        super();
        this.context = mContext;
        this.mRecommandUserList = list;
        this.mGlFragment = fragment;
    }

    @Override
    public long getItemId(int position) {
        // Item ids are positions, so an id stays with the slot rather than with the user; this
        // matters only if stable ids are turned on.
        return position;
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // The count falls back to 0 whenever isNoEmpty reports false, and RecyclerView then never
        // calls onBindViewHolder.
        if (CollectionUtil.isNoEmpty(mRecommandUserList)) {
            count = mRecommandUserList.size();
        }
        return count;
    }

    @Override
    public void onBindViewHolder(@NonNull HeadViewHolder holder, int position) {
        // Each holder receives the user at this position together with the shared fragment.
        holder.initData(mRecommandUserList.get(position), mGlFragment);
    }
    @NonNull
    @Override
    public HeadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        HeadViewHolder headViewHolder = new HeadViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_recommend_user_head_item,parent, false));
        return headViewHolder;
    }

    /**
     * A listener that is given the two views involved in the tap along with the user it concerns.
     */
    public interface OnItemFollowClick {
        void onFollowClick(SVGAImageView avatarBorderImageView, ImageView followBtnImageView, RecommendUserEntity data);
    }
}
