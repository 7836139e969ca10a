/*
 * A download progress widget for a start-game button. It inflates a data-binding layout into
 * itself and reads theme attributes for the progress text color, the ongoing and paused icons and
 * the bar drawable, with built-in fallbacks. setState picks the icon and which texts to show for
 * paused, pending or ongoing downloads. setProgress pushes a GameDownloadInfo's progress and speed
 * into the bar and texts. Both calls reveal the progress bar and hide the default loading
 * indicator. The two icons are only held in fields, so replacing them shows on the next setState.
 */
package com.netease.gl.service.base.gamecenter.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ViewGameProgressForStartGameBinding;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;

/**
 * 开玩游戏按钮上的下载进度条
 *
 */
public class GameProgressBarForStartGame extends ConstraintLayout {
    /**
     * Converted from 72 dp and 32 dp to pixels once, when the class is first loaded.
     */
    private static int DEFAULT_WIDTH = ScreenUtil.dip2px(72);
    private static int DEFAULT_HEIGHT = ScreenUtil.dip2px(32);
    /**
     * One formatter per view, used by formatCount to print the scaled size.
     */
    private DecimalFormat apkSizeDf = new DecimalFormat(Util.d(""));

    private final ViewGameProgressForStartGameBinding mBinding;

    /**
     * Last value passed to setState. It starts at 0, which equals State.PAUSED, so getState
     * reports PAUSED before any setState call.
     */
    private int mState;
    /**
     * Kept rather than shown at once: setState chooses one of the two and puts it on downloadIv.
     */
    private Drawable mOngoingDrawable;
    private Drawable mPausedDrawable;

    public GameProgressBarForStartGame(Context context) {
        this(context, null);
    }

    public GameProgressBarForStartGame(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameProgressBarForStartGame(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated and attached before the attributes are read, so the mBinding views exist for
        // the calls below.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_game_progress_for_start_game, this, true);
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GameProgressBar, 0, 0);
        // Falls back to themeColorPrimary when the attribute is absent.
        int progressTextColor = typedArray.getColor(R.styleable.GameProgressBar_gpbProgressTextColor, ContextCompat.getColor(context, R.color.themeColorPrimary));
        mOngoingDrawable = typedArray.getDrawable(R.styleable.GameProgressBar_gpbDrawableOngoing);
        mPausedDrawable = typedArray.getDrawable(R.styleable.GameProgressBar_gpbDrawablePaused);
        Drawable drawable = typedArray.getDrawable(R.styleable.GameProgressBar_gpbProgressDrawable);
        mBinding.downloadProgressTv.setTextColor(progressTextColor);
        mBinding.downloadProgressTv.getPaint().setFakeBoldText(true);
        // Missing theme icons fall back to built-in resources, so both icons are set once
        // construction ends.
        if (mOngoingDrawable == null) {
            mOngoingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_game_detail_download_pause_white);
        }
        if (mPausedDrawable == null) {
            mPausedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_game_detail_download_start_white);
        }
        // Without this attribute the layout's own progress drawable stays in place.
        if (drawable != null) {
            mBinding.downloadProgressbar.setProgressDrawable(drawable);
        }
        // Recycled only after all reads; the TypedArray must not be used after this.
        typedArray.recycle();
    }

    public final static class Bytes {
        public final static int KB = 1024;
        public final static int MB = 1024 * KB;
        /**
         * 1024 to the third power is 2^30, which still fits in an int.
         */
        public final static int GB = 1024 * MB;
    }

    /**
     * Picks the largest unit that count reaches, using integer division as the test. For example,
     * 1536 gives 0 for GB and MB but 1 for KB, so 1536 / 1024.0 = 1.5 is formatted and the KB
     * suffix is appended. Values under 1024 are printed as the raw number.
     */
    private String formatCount(long count) {
        if (count / Bytes.GB >= 1) {
            return apkSizeDf.format(count / (double) (Bytes.GB)) + Util.d("");
        } else if (count / Bytes.MB >= 1) {
            return apkSizeDf.format(count / (double) (Bytes.MB)) + Util.d("");
        } else if (count / Bytes.KB >= 1) {
            return apkSizeDf.format(count / (double) (Bytes.KB)) + Util.d("");
        }

        return count + Util.d("");
    }

    public View getDownloadBtn() {
        return mBinding.downloadIv;
    }

    public int getState() {
        return mState;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }

    public void setMatchParent() {
        // Returns quietly when no layout params are assigned yet.
        if (mBinding == null || getLayoutParams() == null) {
            return;
        }
        // Only the width changes. The params object is edited in place, without calling
        // setLayoutParams.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Progress values given to setProgress are drawn relative to this maximum.
     */
    public void setMaxProgress(int progress) {
        mBinding.downloadProgressbar.setMax(progress);
    }

    public void setOngoingIcon(int resId) {
        mOngoingDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setOngoingIcon(Drawable drawable) {
        mOngoingDrawable = drawable;
    }

    public void setPauseIcon(int resId) {
        mPausedDrawable = ContextCompat.getDrawable(getContext(), resId);
    }

    public void setPauseIcon(Drawable drawable) {
        mPausedDrawable = drawable;
    }

    /**
     * A null info skips the bar and text updates but still hides the default loading indicator.
     */
    public void setProgress(GameDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo != null) {
            int progress = gameDownloadInfo.progress;
            mBinding.downloadProgressbar.setProgress(progress);
            mBinding.downloadProgressTv.setText(Util.d("") + progress + Util.d(""));
            mBinding.downloadSpeedTv.setText(gameDownloadInfo.getSpeedText());
            mBinding.downloadProgressbar.setVisibility(VISIBLE);
        }
        mBinding.pbDefalutLoadingProgress.setVisibility(GONE);
    }

    //设置进度条样式
    public void setProgressDrawable(int progressBg) {
        mBinding.downloadProgressbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressBg));
    }

    public void setProgressTvColor(int color) {
        mBinding.downloadProgressTv.setTextColor(color);
    }

    public void setProgressTvSize(int size) {
        // TextView.setTextSize(float) reads the value as sp.
        mBinding.downloadProgressTv.setTextSize(size);
    }

    public void setSize(int width, int height) {
        // The params must already be ConstraintLayout.LayoutParams. Other types throw
        // ClassCastException, and missing params throw NullPointerException.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // Setting the params again makes the new size take effect.
        setLayoutParams(layoutParams);
    }

    public void setState(int state) {
        mState = state;
        // PAUSED and PENDING are handled the same way: paused icon, progress text shown and speed
        // text hidden.
        if (state == State.PAUSED) {
            mBinding.downloadIv.setImageDrawable(mPausedDrawable);
            mBinding.downloadProgressTv.setVisibility(VISIBLE);
            mBinding.downloadSpeedTv.setVisibility(GONE);
        } else if (state == State.PENDING) {
            mBinding.downloadIv.setImageDrawable(mPausedDrawable);
            mBinding.downloadProgressTv.setVisibility(VISIBLE);
            mBinding.downloadSpeedTv.setVisibility(GONE);
        } else {
            mBinding.downloadIv.setImageDrawable(mOngoingDrawable);
            mBinding.downloadProgressTv.setVisibility(VISIBLE);
            mBinding.downloadSpeedTv.setVisibility(VISIBLE);
        }
        // Runs for every state, so the first setState swaps the default loading indicator for the
        // real bar.
        mBinding.downloadProgressbar.setVisibility(VISIBLE);
        mBinding.pbDefalutLoadingProgress.setVisibility(GONE);
    }

    /**
     * Values accepted by setState. PAUSED is 0, so it matches the initial mState.
     */
    public final static class State {

        public static final int ONGOING = 1;
        public static final int PAUSED = 0;
        public static final int PENDING = 2;
    }
}
