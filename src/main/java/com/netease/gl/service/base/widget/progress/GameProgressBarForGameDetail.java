/*
 * Shows a game's download progress inside a constraint layout inflated from a data-binding layout:
 * a progress bar, a bold progress text, a speed text, a state icon and a default loading
 * indicator. The constructor reads theme attributes for the text color and the ongoing, paused and
 * progress drawables, and falls back to built-in resources. Callers push data through setProgress
 * with a GameDownloadInfo and switch visuals through setState. Both of these hide the default
 * loading indicator. The icon setters only store drawables, and setState is what applies them.
 * Most public methods first ask PatchProxy.proxy and return early when it reports the call as
 * supported.
 */
package com.netease.gl.service.base.widget.progress;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.sys.ScreenUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ViewGameProgressForGameDetailBinding;
import com.netease.gl.serviceconfig.game.GameDownloadInfo;
import com.netease.xcrash.Util;

import java.text.DecimalFormat;

/**
 * Game Progress Bar works with download
 */
public class GameProgressBarForGameDetail extends ConstraintLayout {
    /**
     * Static redirect handed to the PatchProxy.proxy checks; a guarded method skips its body when
     * the returned result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * State
     */
    public static final class State {
        /**
         * PAUSED and PENDING get identical visuals in setState, while ONGOING and any other int
         * fall to the ongoing branch.
         */
        public final static int PAUSED = 0;
        public final static int ONGOING = 1;
        public final static int PENDING = 2;
    }

    /**
     * Binary size units: KB = 2^10, MB = 2^20 and GB = 2^30 = 1073741824, which still fits in an
     * int; formatCount divides a long by them.
     */
    public static final class Bytes {
        public final static int KB = 1024;
        public final static int MB = 1024 * KB;
        public final static int GB = 1024 * MB;
    }

    private static int DEFAULT_WIDTH = ScreenUtil.dip2px(72);
    private static int DEFAULT_HEIGHT = ScreenUtil.dip2px(32);

    /**
     * Generated binding for the inflated layout; all child view access in this class goes through
     * it.
     */
    private final ViewGameProgressForGameDetailBinding mBinding;
    private Drawable mOngoingDrawable;
    private Drawable mPausedDrawable;
    /**
     * Last value given to setState and returned by getState; it starts at 0, which equals
     * State.PAUSED, though no icon is applied until setState runs.
     */
    private int mState;

    /**
     * Number format used by formatCount; its pattern is whatever Util.d returns.
     */
    private DecimalFormat apkSizeDf = new DecimalFormat(Util.d(""));

    public GameProgressBarForGameDetail(Context context) {
        this(context, null);
    }

    public GameProgressBarForGameDetail(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameProgressBarForGameDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // init custom component
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.view_game_progress_for_game_detail, this, true);

        // get config
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.GameProgressBar, 0, 0);
        // Text color falls back to the theme's primary color when the attribute is absent.
        int mProgressTvColor = ta.getColor(R.styleable.GameProgressBar_gpbProgressTextColor,
                ContextCompat.getColor(context, R.color.themeColorPrimary));
        mOngoingDrawable = ta.getDrawable(R.styleable.GameProgressBar_gpbDrawableOngoing);
        mPausedDrawable = ta.getDrawable(R.styleable.GameProgressBar_gpbDrawablePaused);
        Drawable mProgressDrawable = ta.getDrawable(R.styleable.GameProgressBar_gpbProgressDrawable);

        // init with config
        mBinding.downloadProgressTv.setTextColor(mProgressTvColor);
        // Fake bold is set on the paint itself, so it applies whatever the typeface.
        mBinding.downloadProgressTv.getPaint().setFakeBoldText(true);

        // set default drawable
        if (mOngoingDrawable == null) {
            // Defaults when attributes are absent: the ongoing state uses the pause icon resource
            // and the paused state uses the start icon resource.
            mOngoingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_game_detail_download_pause_white);
        }
        if (mPausedDrawable == null) {
            mPausedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_game_detail_download_start_white);
        }
        // Without the attribute, the bar keeps the drawable it was inflated with.
        if (mProgressDrawable != null) {
            mBinding.downloadProgressbar.setProgressDrawable(mProgressDrawable);
        }

        // recycle attributes array
        ta.recycle();
    }

    public void setSize(int width, int height) {

        if (PatchProxy.proxy(new Object[]{width,height}, this, changeQuickRedirect, false, 93126, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The cast requires params of the ConstraintLayout type to already exist, which means the
        // view sits in a ConstraintLayout, or else the cast or the field writes throw;
        // setLayoutParams then requests a new layout.
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) getLayoutParams();
        params.height = height;
        params.width = width;
        setLayoutParams(params);
    }

    public void setMatchParent() {
        // Also returns when no params exist yet, since there is nothing to mutate before the view
        // has a parent.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 93132, new Class[0], Void.TYPE).isSupported || mBinding == null || getLayoutParams() == null) {
            return;
        }

        // Writes the width on the existing params object directly, without calling
        // setLayoutParams.
        getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
    }

    public void setOngoingIcon(int ongoingRes) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(ongoingRes)}, this, changeQuickRedirect, false, 93128, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only stores the drawable; the icon view changes on the next setState call.
        mOngoingDrawable = ContextCompat.getDrawable(getContext(), ongoingRes);
    }

    public void setOngoingIcon(Drawable ongoingDrawable) {
        // Same effect as the resource overload but without a PatchProxy check; a null is stored as
        // is, and setState would then clear the icon.
        mOngoingDrawable = ongoingDrawable;
    }

    public void setPauseIcon(int pausedRes) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(pausedRes)}, this, changeQuickRedirect, false, 93127, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored only; setState applies it for both PAUSED and PENDING.
        mPausedDrawable = ContextCompat.getDrawable(getContext(), pausedRes);
    }

    public void setPauseIcon(Drawable pausedDrawable) {
        mPausedDrawable = pausedDrawable;
    }

    public void setProgressDrawable(int progressRes) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(progressRes)}, this, changeQuickRedirect, false, 93130, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Applied to the bar immediately, unlike the icon setters.
        mBinding.downloadProgressbar.setProgressDrawable(ContextCompat.getDrawable(getContext(), progressRes));
    }

    public void setProgressTvColor(int color) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(color)}, this, changeQuickRedirect, false, 93129, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.downloadProgressTv.setTextColor(color);
    }

    public void setProgressTvSize(int textSize) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(textSize)}, this, changeQuickRedirect, false, 93131, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // TextView.setTextSize with a single value uses scaled pixels, so this is an sp size.
        mBinding.downloadProgressTv.setTextSize(textSize);
    }

    public void setMaxProgress(int maxProgress) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(maxProgress)}, this, changeQuickRedirect, false, 93136, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Progress values taken from GameDownloadInfo are measured against this max.
        mBinding.downloadProgressbar.setMax(maxProgress);
    }

    public void setProgress(GameDownloadInfo gameDownloadInfo) {
        if (PatchProxy.proxy(new Object[]{gameDownloadInfo}, this, changeQuickRedirect, false, 93134, new Class[]{GameDownloadInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null info leaves the bar and both texts untouched, but the loading indicator below is
        // still hidden.
        if (gameDownloadInfo != null) {
            int progress = gameDownloadInfo.progress;
            mBinding.downloadProgressbar.setProgress(progress);
            // The text wraps the integer progress between the results of two Util.d calls.
            mBinding.downloadProgressTv.setText(Util.d("") + progress + Util.d(""));

            // Speed text is set in every state, but setState hides the view when the state is
            // paused or pending.
            mBinding.downloadSpeedTv.setText(gameDownloadInfo.getSpeedText());
            mBinding.downloadProgressbar.setVisibility(VISIBLE);
        }
        mBinding.pbDefalutLoadingProgress.setVisibility(View.GONE);
    }

    private String formatCount(long downloadSize) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Long(downloadSize)}, this, changeQuickRedirect, false, 93135, new Class[]{Long.TYPE}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Integer division picks the largest unit with a whole count. For example, 1572864 bytes
        // gives 0 for GB and 1 for MB, so 1572864 / 1.0 / 1048576 = 1.5 is formatted with
        // apkSizeDf. The 1.0 keeps the fraction.
        if (downloadSize / Bytes.GB >= 1) {
            return apkSizeDf.format(downloadSize / 1.0 / Bytes.GB) + Util.d("");
        } else if (downloadSize / Bytes.MB >= 1) {
            return apkSizeDf.format(downloadSize / 1.0 / Bytes.MB) + Util.d("");
        } else if (downloadSize / Bytes.KB >= 1) {
            return apkSizeDf.format(downloadSize / 1.0 / Bytes.KB) + Util.d("");
        } else {
            // Under 1024 bytes the raw count is used without apkSizeDf.
            return downloadSize + Util.d("");
        }
    }

    public void setState(int state) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(state)}, this, changeQuickRedirect, false, 93133, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stored for any int, including values that match no constant and so take the fallback
        // branch.
        mState = state;
        if (state == State.PAUSED) {
            mBinding.downloadIv.setImageDrawable(mPausedDrawable);
            mBinding.downloadProgressTv.setVisibility(View.VISIBLE);
            mBinding.downloadSpeedTv.setVisibility(View.GONE);
        } else if (state == State.PENDING) {
            mBinding.downloadIv.setImageDrawable(mPausedDrawable);
            mBinding.downloadProgressTv.setVisibility(View.VISIBLE);
            mBinding.downloadSpeedTv.setVisibility(View.GONE);
        } else {
            mBinding.downloadIv.setImageDrawable(mOngoingDrawable);
            mBinding.downloadProgressTv.setVisibility(View.VISIBLE);
            mBinding.downloadSpeedTv.setVisibility(View.VISIBLE);
        }
        // Every branch ends by showing the bar and hiding the default loading indicator.
        mBinding.downloadProgressbar.setVisibility(VISIBLE);
        mBinding.pbDefalutLoadingProgress.setVisibility(View.GONE);
    }

    public int getState() {
        return mState;
    }

    /**
     * Exposes the state icon view from the binding so callers can attach listeners to it.
     */
    public View getDownloadBtn() {
        return mBinding.downloadIv;
    }

    @Override
    public boolean isInEditMode() {
        return true;
    }
}
