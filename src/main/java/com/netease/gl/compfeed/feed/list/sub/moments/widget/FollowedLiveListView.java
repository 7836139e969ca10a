package com.netease.gl.compfeed.feed.list.sub.moments.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import com.netease.gl.compfeed.feed.list.sub.moments.FeedMomentsViewModel;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.libmediabase.imageloader.GLImageLoader;
import com.netease.gl.servicecc.entity.CCLivingAnchor;
import com.netease.xcrash.Util;

import java.util.List;

/**
 * The row of followed anchors who are live now, at the top of the moments page: one avatar and nickname each,
 * from {@link FeedMomentsViewModel#liveFollowedLd()}. The row is hidden while nobody followed is live.
 */
public class FollowedLiveListView extends HorizontalScrollView {

    private final LinearLayout anchorContainer;

    public FollowedLiveListView(Context context) {
        this(context, null);
    }

    public FollowedLiveListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        anchorContainer = new LinearLayout(context);
        anchorContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(anchorContainer);
        setVisibility(View.GONE);
    }

    public void bind(LifecycleOwner owner, FeedMomentsViewModel viewModel) {
        viewModel.liveFollowedLd().observe(owner, this::setAnchors);
        viewModel.loadLivingAnchors(Util.d(""));
    }

    public void hide() {
        setVisibility(View.GONE);
    }

    private void setAnchors(List<CCLivingAnchor> anchors) {
        anchorContainer.removeAllViews();
        if (anchors == null || anchors.isEmpty()) {
            setVisibility(View.GONE);
            return;
        }
        int avatarSize = ScreenUtil.dip2px(48.0F);
        int padding = ScreenUtil.dip2px(8.0F);
        for (CCLivingAnchor anchor : anchors) {
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            item.setPadding(padding, padding, padding, padding);

            ImageView avatar = new ImageView(getContext());
            item.addView(avatar, new LinearLayout.LayoutParams(avatarSize, avatarSize));
            GLImageLoader.build(this).displayCircleImage(anchor.getPurl()).into(avatar);

            TextView nickname = new TextView(getContext());
            nickname.setText(anchor.getNickname());
            item.addView(nickname);

            anchorContainer.addView(item);
        }
        setVisibility(View.VISIBLE);
    }
}
