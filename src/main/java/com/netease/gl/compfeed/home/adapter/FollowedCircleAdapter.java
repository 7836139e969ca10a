package com.netease.gl.compfeed.home.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.FeedRouter;
import com.netease.gl.compfeed.databinding.ItemFollowedCircleBinding;
import com.netease.gl.compfeed.home.adapter.holder.FollowColumnFooterViewHolder;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.adpter.AdvancedAdapter;
import com.netease.gl.glbase.ui.adpter.AdvancedDelegate;
import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.ui.adpter.BaseViewHolderData;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.service.base.base.ui.GLFragment;
import com.netease.gl.service.base.list.BaseBindingViewHolder;
import com.netease.gl.service.base.list.EmptyViewHolder;
import com.netease.gl.serviceconfig.config.AppConfigEntity;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleInfo;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleLevelInfo;
import com.netease.gl.servicefeed.feed.bean.square.FollowCircleSignInfo;
import com.netease.gl.servicefeed.feed.db.entity.interfaces.FooterEntity;

import tracking.ViewClickTracker;

import java.util.List;

/** The circles a user follows (FollowedCircleFragment): icon, name, level and sign-in state; a row opens its circle. */
public class FollowedCircleAdapter extends AdvancedAdapter {
    private static final int TYPE_CIRCLE = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    private final GLFragment mFragment;

    public FollowedCircleAdapter(GLFragment fragment) {
        mFragment = fragment;
        setSpecialDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int type) {
                switch (type) {
                    case 569101:
                        EmptyViewHolder emptyViewHolder = new EmptyViewHolder(parent, R.layout.item_follow_column_empty, AppProfile.getContext().getString(R.string.empty_tip_no_followed_circle));
                        emptyViewHolder.setEmptyViewImageResource(R.drawable.pic_byebye);
                        return emptyViewHolder;
                    case 569103:
                        return new FollowColumnFooterViewHolder(parent);
                }
                return null;
            }
        });
        setDelegate(new AdvancedDelegate() {
            @Override
            public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return viewType == TYPE_CIRCLE ? new CircleHolder(parent, R.layout.item_followed_circle) : null;
            }
        });
    }

    public void initData(List<FollowCircleInfo> data) {
        if (CollectionUtil.isEmpty(data)) return;
        clear();
        for (FollowCircleInfo info : data) {
            dataList.add(new BaseViewHolderData(TYPE_CIRCLE, info));
        }
        notifyDataSetChanged();
    }

    public void setEmpty() {
        clear();
        add(569101, "");
        notifyDataSetChanged();
    }

    public void addNoMore() {
        add(569103, new FooterEntity(mFragment.hashCode(), 6));
        notifyDataSetChanged();
    }

    public class CircleHolder extends BaseBindingViewHolder {

        public CircleHolder(ViewGroup parent, int resId) {
            super(parent, resId);
        }

        public void onBindViewHolder(FollowCircleInfo info, List<Object> payloads) {
            ItemFollowedCircleBinding binding = (ItemFollowedCircleBinding) mBinding;
            AppConfigEntity square = info.getSquare();
            if (square != null) {
                GLImageLoader.build(binding.rivCircle).displayImage(square.icon).into(binding.rivCircle);
                binding.tvCircleName.setText(square.name);
                binding.llCircle.setOnClickListener(view -> {
                    ViewClickTracker.trackClick(view);
                    if (!TextUtils.isEmpty(square.id)) {
                        FeedRouter.router.startGameDetailsActivity(itemView.getContext(), square.id);
                    }
                });
            } else {
                binding.rivCircle.setImageDrawable(null);
                binding.tvCircleName.setText("");
                binding.llCircle.setOnClickListener(null);
            }
            FollowCircleLevelInfo levelInfo = info.getLevelInfo();
            if (levelInfo != null && !TextUtils.isEmpty(levelInfo.getLevel())) {
                binding.tvCircleLevel.setText(levelInfo.getLevel());
                binding.tvCircleLevel.setVisibility(View.VISIBLE);
            } else {
                binding.tvCircleLevel.setVisibility(View.GONE);
            }
            FollowCircleSignInfo signInfo = info.getSignInfo();
            if (signInfo != null) {
                binding.tvCompleteSignInDay.setText(AppProfile.getContext().getString(R.string.followed_circle_complete_sign_in_day, signInfo.getCompleteCount()));
                binding.tvCompleteSignInDay.setVisibility(View.VISIBLE);
                boolean signed = signInfo.isCompleteStatus();
                binding.ivSignIn.setVisibility(signed ? View.VISIBLE : View.GONE);
                binding.tvSignIn.setText(signed ? R.string.followed_circle_signed_in : R.string.followed_circle_not_signed_in);
                binding.llSignIn.setVisibility(View.VISIBLE);
            } else {
                binding.tvCompleteSignInDay.setVisibility(View.GONE);
                binding.llSignIn.setVisibility(View.GONE);
            }
        }

        @Override
        public void onBindViewHolder(Object data, List payloads) {
            onBindViewHolder((FollowCircleInfo) data, payloads);
        }
    }
}
