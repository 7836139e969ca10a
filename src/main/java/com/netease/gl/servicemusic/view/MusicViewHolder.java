/*
 * Binds one music entry into a list row and drives its status icon. An entry with a null id hides
 * the icon and title areas, but its cover, card background and status handling still run. Status
 * 1, 3 or 5 shows a play icon and status 2 spins a loading drawable. Status 4 spins the whole icon
 * layout at constant speed and shows a button that sets status 5 and posts two events. One rotate
 * animation per holder is shared by the icon and its layout, so its interpolator is reset on every
 * bind.
 */
package com.netease.gl.servicemusic.view;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.gl.glbase.ui.adpter.BaseViewHolder;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.libmediabase.util.ImageUtil;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.servicemusic.R;
import com.netease.gl.servicemusic.bean.MusicEntity;
import com.netease.gl.servicemusic.event.MusicChooseEvent;
import com.netease.gl.servicemusic.event.MusicEntityEvent;

import tracking.ViewClickTracker;

import java.util.List;

public class MusicViewHolder extends BaseViewHolder<MusicEntity> {
    private FrameLayout mIconLayout;
    private LinearLayout mTitleLayout;
    private ImageView mIconIv;
    private RoundedImageView mCoverIv;
    private TextView mTitleTv, mDescTv, mUserTv;
    private Interpolator mInterpolator;
    private Interpolator mDefaultInterpolator;
    /**
     * One Animation object, started on mIconIv for status 2 and on mIconLayout for status 4, so
     * clearing either view stops it there.
     */
    private Animation loadingAnim;

    public MusicViewHolder(ViewGroup parent) {
        super(parent, R.layout.item_music);

        // The interpolator declared in the anim resource is saved here, before any bind replaces
        // it, so each bind can restore it.
        if (loadingAnim == null) {
            loadingAnim = AnimationUtils.loadAnimation(itemView.getContext(), R.anim.loading_rotate);
            mDefaultInterpolator = loadingAnim.getInterpolator();
        }
        if (mInterpolator == null) {
            mInterpolator = new LinearInterpolator();
        }

    }

    @Override
    public void findViews() {
        mIconLayout = itemView.findViewById(R.id.fl_music_icon);
        mTitleLayout = itemView.findViewById(R.id.ll_music_title);
        mIconIv = itemView.findViewById(R.id.iv_music_icon);
        mCoverIv = itemView.findViewById(R.id.iv_music_cover);
        mTitleTv = itemView.findViewById(R.id.tv_music_title);
        mDescTv = itemView.findViewById(R.id.tv_music_desc);
        mUserTv = itemView.findViewById(R.id.user_btn);
    }

    @Override
    public void onBindViewHolder(MusicEntity entity, List<Object> payloads) {
        // Only the icon and title areas depend on the id; the cover, background and status switch
        // below run for every entry.
        if (entity.id == null) {
            mIconLayout.setVisibility(View.GONE);
            mTitleLayout.setVisibility(View.GONE);
        } else {
            mIconLayout.setVisibility(View.VISIBLE);
            mTitleLayout.setVisibility(View.VISIBLE);
            mTitleTv.setText(entity.name);
            mDescTv.setText(entity.singer);
        }
        setupBackground();
        ImageUtil.displayImage(mCoverIv, entity.cover);
        // Only status 4 uses the linear interpolator, so the default one is restored first to keep
        // it from carrying over after recycling.
        loadingAnim.setInterpolator(mDefaultInterpolator);
        // A status outside 1 to 5 matches no case, so the icon, any running animation and the user
        // button stay as the previous bind of this recycled holder left them.
        switch (entity.status) {
            case 1:
            case 3:
            case 5:
                // Both views are cleared because the shared animation may be running on either one
                // from an earlier bind.
                mIconIv.clearAnimation();
                mIconIv.setImageResource(R.drawable.ic_video_play);
                mIconIv.setVisibility(View.VISIBLE);
                mIconLayout.clearAnimation();
                mUserTv.setVisibility(View.GONE);
                break;
            case 2:
                mIconIv.setVisibility(View.VISIBLE);
                mIconIv.setImageResource(R.drawable.loading);
                mIconIv.startAnimation(loadingAnim);
                mIconLayout.clearAnimation();
                mUserTv.setVisibility(View.GONE);
                break;
            case 4:
                mIconIv.clearAnimation();
                mIconIv.setVisibility(View.GONE);
                // The linear interpolator is set before the animation starts, and the reset above
                // the switch removes it again on the next bind.
                loadingAnim.setInterpolator(mInterpolator);
                mIconLayout.startAnimation(loadingAnim);
                mUserTv.setVisibility(View.VISIBLE);
                // A new listener is set on every status-4 bind so that it captures the current
                // entity. The status is set to 5 before posting, so both events carry the same
                // updated object.
                mUserTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewClickTracker.trackClick(v);
                        entity.setStatus(5);
                        EventbusUtil.post(new MusicEntityEvent(entity));
                        EventbusUtil.post(new MusicChooseEvent(entity));
                    }
                });
                break;
        }
    }

    /**
     * Uses the bottom card drawable for the last row and the middle one for all others. If
     * isLastItem or the drawable lookup throws, the trace is printed and the row keeps its
     * previous background.
     */
    private void setupBackground() {
        try {
            if (isLastItem()) {
                itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.sh_card_bg_bottom));
            } else {
                itemView.setBackground(ContextCompat.getDrawable(context, R.drawable.sh_card_bg_center));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
