/*
 * Hosts the beauty-editing panel of the video editor and forwards its button presses to the host
 * activity. The host is expected to implement ActionCallback; onAttach takes the callback and its
 * VideoEffectHelper, and initView, run from onViewCreated after the binding is inflated, hands
 * that helper to the beauty container and registers the host's layout-change listener on both of
 * its sub-layouts. Clicks go through one shared listener that calls back into the host and posts
 * log events. The container slides in and out with lazily built animators, and a shared flag keeps
 * either animation from starting twice in a row.
 */
package com.netease.gl.serviceshortvideo.shortvideo.ui.fragment;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.servicedebug.disklog.page.DiskLogFragment;
import com.netease.gl.serviceshortvideo.event.LogVideoEditFunctionSaveEvent;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.databinding.ViewVideoBeautyEditBinding;
import com.netease.gl.serviceshortvideo.shortvideo.utils.VideoEffectHelper;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.VideoEditor;
import com.netease.gl.serviceshortvideo.shortvideo.videoedit.player.VideoPlayerOfExoPlayer;
import com.netease.xcrash.Util;

/**
 * 视频美颜页（视频编辑）
 */
public class VideoBeautyFragment extends DiskLogFragment {
    /**
     * Comes from the host in onAttach and is passed to the beauty container in initView, so the
     * panel edits the same effect state the host owns.
     */
    private VideoEffectHelper mVideoEffectHelper;
    private ViewVideoBeautyEditBinding mBinding;

    /**
     * Stays null when the attaching context does not implement ActionCallback; the click listener
     * checks for that and ignores clicks.
     */
    private ActionCallback mCallback;

    /**
     * Contract the host activity implements: editing results, player controls, and the shared
     * effect helper and layout listener this fragment reads.
     */
    public interface ActionCallback {
        void onCancel();
        void onDone();
        void onPauseBtnClicked(ImageView ivPlay);
        void onFullScreenBtnClicked(ImageView ivFullScreen);
        VideoEffectHelper getVideoEffectHelper();
        View.OnLayoutChangeListener getLayoutChangeListener();
    }

    public VideoBeautyFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The helper is read only here, so it must be available from the host by attach time,
        // before initView runs.
        if (context instanceof ActionCallback) {
            mCallback = (ActionCallback) context;
            mVideoEffectHelper = mCallback.getVideoEffectHelper();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is inflated unattached (false) so the fragment manager can add the root to the
        // container itself.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.view_video_beauty_edit, container, false);
        return mBinding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the play button icon is refreshed from the player's
        // current state, because playback may have changed while it was hidden; a missing player
        // counts as not playing.
        if (!hidden) {
            if (isResumed()) {
                boolean isPlaying = false;
                VideoPlayerOfExoPlayer videoPlayer = VideoEditor.getInstance().getPlayer();
                if (null != videoPlayer) {
                    isPlaying = videoPlayer.isPlaying();
                }
                if (isPlaying) {
                    mBinding.ivPlayBottom.setImageResource(R.drawable.ic_video_edit_play);
                } else {
                    mBinding.ivPlayBottom.setImageResource(R.drawable.ic_video_edit_stop);
                }
            }
        }
    }

    private void initData() {

    }

    /**
     * Must run after mBinding is set and after onAttach has supplied mVideoEffectHelper and
     * mCallback.
     */
    private void initView() {
        mBinding.beautyContainer.setIsForVideoEdit(true);
        mBinding.beautyContainer.setVideoEffect(mVideoEffectHelper);
        mBinding.beautyContainer.setBeautyTypesBackground(R.color.video_edit_bg);
        mBinding.beautyContainer.setFaceShapeContainerBackground(R.color.video_edit_bg);

        mBinding.ivClose.setOnClickListener(mOnClickListener);
        mBinding.ivSure.setOnClickListener(mOnClickListener);
        mBinding.ivFullScreenBottom.setOnClickListener(mOnClickListener);
        mBinding.ivPlayBottom.setOnClickListener(mOnClickListener);
        showBeautyContainer();
        // The same host listener is added to both the beauty-type and face-shape layouts, so the
        // host hears about size changes of either one.
        mBinding.beautyContainer.getBeautyTypeLayout().addOnLayoutChangeListener(mCallback.getLayoutChangeListener());
        mBinding.beautyContainer.getFaceShapeLayout().addOnLayoutChangeListener(mCallback.getLayoutChangeListener());
    }

    /**
     * One listener for all four buttons, told apart by view id.
     */
    View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Every branch needs the host, so all clicks are dropped when no callback is attached.
            if (null == mCallback) {
                return;
            }
            String logKey = Util.d("");
            if (v.getId() == R.id.iv_close) {
                mCallback.onCancel();
                EventbusUtil.post(new LogVideoEditFunctionSaveEvent(logKey, Util.d("")));
            } else if (v.getId() == R.id.iv_sure) {
                // The container logs its own completion before the host handles done, while its
                // state is still intact.
                if (mBinding != null) {
                    mBinding.beautyContainer.logOnDone();
                }
                mCallback.onDone();
                EventbusUtil.post(new LogVideoEditFunctionSaveEvent(logKey, Util.d("")));
            } else if (v.getId() == R.id.iv_full_screen_bottom) {
                if (mCallback != null) {
                    mCallback.onFullScreenBtnClicked(mBinding.ivFullScreenBottom);
                }
            } else if (v.getId() == R.id.iv_play_bottom) {
                if (mCallback != null) {
                    mCallback.onPauseBtnClicked(mBinding.ivPlayBottom);
                }
            }
        }
    };

    /**
     * Built on first use and then reused, so each keeps the container height it captured the first
     * time.
     */
    private ObjectAnimator mBeautyHideOb;
    private ObjectAnimator mBeautyShowOb;
    /**
     * True while the container is shown or sliding in; show and hide start their animation only
     * when this flag changes.
     */
    private boolean mShowBeautyContaier = false;

    private void hideBeautyContainer() {
        if (null == mBeautyHideOb) {
            final View beautyContainer = mBinding.beautyContainer;
            // Animates from 0 to the container height, moving the panel out of view.
            mBeautyHideOb = ObjectAnimator.ofFloat(beautyContainer, Util.d(""), new float[]{0.0F, beautyContainer.getHeight()});
            mBeautyHideOb.setDuration(230);
            mBeautyHideOb.setInterpolator(new DecelerateInterpolator());
            mBeautyHideOb.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Hidden only after the slide finishes, so the panel stays visible while it
                    // moves.
                    mBinding.beautyContainer.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        if (mShowBeautyContaier) {
            mBeautyHideOb.start();
            mShowBeautyContaier = false;
        }
    }

    /**
     * Called once from initView, so the panel slides in as the fragment opens.
     */
    private void showBeautyContainer() {
        if (null == mBeautyShowOb) {
            final View beautyContainer = mBinding.beautyContainer;
            mBeautyShowOb = ObjectAnimator.ofFloat(beautyContainer, Util.d(""), new float[]{beautyContainer.getHeight(), 0.0F});
            mBeautyShowOb.setDuration(230);
            mBeautyShowOb.setInterpolator(new DecelerateInterpolator());
            mBeautyShowOb.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    // Made visible at the start of the animation, so it is not hidden while
                    // sliding in.
                    mBinding.beautyContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }
        // Resets the translation before the flag check, so the panel is back in place even when no
        // animation starts.
        mBinding.beautyContainer.setTranslationY(0.0F);
        if (!mShowBeautyContaier) {
            mBeautyShowOb.start();
            mShowBeautyContaier = true;
        }
    }

    /**
     * 上报事件
     */
    public void logOnViewShowed() {
        // Skipped when the view is not created yet, for example if the host calls this before
        // onCreateView.
        if (mBinding != null) {
            mBinding.beautyContainer.logOnShowedForVideoEdit(true);
            mBinding.beautyContainer.logBeautyInterfaceForVideoEdit();
        }
    }
}
