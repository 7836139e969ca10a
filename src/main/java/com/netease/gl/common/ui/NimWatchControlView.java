/*
 * A video playback control overlay that inflates its layout through data binding, shows the
 * current position and total length as text and on a seek bar, swaps a play and a pause button,
 * and hides itself a fixed delay after being shown. The owner pushes state in with setDuration,
 * setPosition and setPlaying, and receives user input through the scrub and action listeners. show
 * and hide share one Handler message code, so each show restarts a 5000 ms countdown and hide
 * cancels it before notifying the hide listener. Each patchable method first asks PatchProxy for a
 * replacement and returns early when one is supported.
 */
package com.netease.gl.common.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.R;
import com.netease.gl.im.databinding.NimWatchControlViewBinding;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class NimWatchControlView extends FrameLayout {
    /**
     * Message code for the auto-hide; show and hide both remove pending messages with this code
     * before acting, so at most one delayed hide is pending.
     */
    private static final int MSG_HIDE = 1;
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Turns millisecond values into display text for both setDuration and setPosition; the pattern
     * comes from Util.d and is applied in the default locale.
     */
    private final SimpleDateFormat mSecondFormatter;
    private NimWatchControlViewBinding mBinding;
    private IOnHideListener mOnHideListener;
    private Handler mHandler;

    public NimWatchControlView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NimWatchControlView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mSecondFormatter = new SimpleDateFormat(Util.d(""), Locale.getDefault());
        // Any message delivered here hides the view whatever its code; only show posts to this
        // handler.
        mHandler = new Handler() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 12925, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                hide();
            }
        };

        // Inflated with attachToParent false and then added explicitly, so the bound root becomes
        // a child of this FrameLayout.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(context),
                R.layout.nim_watch_control_view, this, false);
        addView(mBinding.getRoot());
    }

    public void addOnScrubListener(SeekBar.OnSeekBarChangeListener onScrubListener) {
        if (PatchProxy.proxy(new Object[]{onScrubListener}, this, changeQuickRedirect, false, 12917, new Class[]{SeekBar.OnSeekBarChangeListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // SeekBar keeps a single change listener, so a later call replaces the earlier one rather
        // than adding to it.
        mBinding.exoProgress.setOnSeekBarChangeListener(onScrubListener);
    }

    public void hide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling first keeps a pending delayed hide from firing later and calling the hide
        // listener a second time.
        mHandler.removeMessages(MSG_HIDE);
        // INVISIBLE keeps the overlay's space in layout, so surrounding views do not shift when
        // the controls come and go.
        setVisibility(View.INVISIBLE);

        if (null != mOnHideListener) {
            mOnHideListener.onControlViewHide();
        }
    }

    public boolean isShowing() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12924, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        return getVisibility() == VISIBLE;
    }

    public void setActionClickListener(IOnActionListener actionClickListener) {
        if (PatchProxy.proxy(new Object[]{actionClickListener}, this, changeQuickRedirect, false, 12919, new Class[]{IOnActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both buttons forward to the same listener; calling this again replaces both click
        // handlers.
        mBinding.exoPause.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12926, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                actionClickListener.onPauseAction();
            }
        });

        mBinding.exoPlay.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.trackClick(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12927, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                actionClickListener.onPlayAction();
            }
        });
    }

    public void setDuration(long duration) {
        if (PatchProxy.proxy(new Object[]{new Long(duration)}, this, changeQuickRedirect, false, 12920, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        // DateFormat.format treats the Long as milliseconds since the epoch.
        mBinding.exoDuration.setText(mSecondFormatter.format(duration));
        // The bar works in 100 ms steps: a duration of 65000 ms gives a max of 650, and
        // setPosition uses the same scale so progress and max stay comparable.
        mBinding.exoProgress.setMax((int) duration / 100);
    }

    public void setOnHideListener(IOnHideListener onHideListener) {
        mOnHideListener = onHideListener;
    }

    public void setPlaying(boolean playing) {
        if (PatchProxy.proxy(new Object[]{new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12918, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Exactly one of the two buttons is visible: while playing the pause button shows,
        // otherwise the play button.
        if (playing) {
            mBinding.exoPause.setVisibility(View.VISIBLE);
            mBinding.exoPlay.setVisibility(View.INVISIBLE);
        } else {
            mBinding.exoPlay.setVisibility(View.VISIBLE);
            mBinding.exoPause.setVisibility(View.INVISIBLE);
        }
    }

    public void setPosition(long position) {
        if (PatchProxy.proxy(new Object[]{new Long(position)}, this, changeQuickRedirect, false, 12921, new Class[]{long.class}, Void.TYPE).isSupported) {
            return;
        }
        mBinding.exoPosition.setText(mSecondFormatter.format(position));
        // Same 100 ms step as setDuration: position 32500 gives progress 325 of 650 for a 65000 ms
        // clip.
        mBinding.exoProgress.setProgress((int) position / 100);
    }

    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12923, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Removing the old message before posting a new one makes repeated calls extend the
        // visible time instead of stacking hides.
        mHandler.removeMessages(MSG_HIDE);
        setVisibility(VISIBLE);
        // The overlay hides 5000 ms after the latest show unless hide is called sooner.
        mHandler.sendMessageDelayed(Message.obtain(mHandler, MSG_HIDE), 5000);
    }

    public interface IOnActionListener {
        void onPauseAction();

        void onPlayAction();
    }

    public interface IOnHideListener {
        void onControlViewHide();
    }
}
