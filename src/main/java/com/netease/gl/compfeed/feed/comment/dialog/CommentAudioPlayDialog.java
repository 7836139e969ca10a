/*
 * Shows a draggable floating audio player as a transparent, non-focusable, full-screen dialog over
 * the current activity. The static show() keeps one live dialog in sInstance. It stops and
 * dismisses any previous dialog before building a new one with setData and setFeedData.
 * onCreateView inflates the binding, and initView restores the saved widget position and installs
 * drag handling. onResume then starts playback. The dialog closes when the widget is dropped on
 * the bottom close bar, on onPause, or on matching EventBus events. onDismiss stops audio through
 * CommentAudioManager, clears sInstance and sends a tracking event.
 */
package com.netease.gl.compfeed.feed.comment.dialog;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.component.Sdks;
import com.netease.gl.compfeed.databinding.LayoutCommentAudioDialogBinding;
import com.netease.gl.compfeed.feed.event.CommentAudioStopedEvent;
import com.netease.gl.compfeed.feed.list.CommentAudioManager;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.service.base.util.GlSharePreferencesUtil;
import com.netease.gl.servicedebug.disklog.page.DiskLogDialogFragment;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;
import com.netease.gl.servicefeed.feed.model.Comment;
import com.netease.gl.servicefeed.feed.model.FeedObservable;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

/**
 * Also acts as a window-focus listener on the host activity's decor view, so playback stops when
 * the activity loses focus.
 */
public class CommentAudioPlayDialog extends DiskLogDialogFragment implements ViewTreeObserver.OnWindowFocusChangeListener {
    private static final String TAG = CommentAudioPlayDialog.class.getSimpleName();
    public static ChangeQuickRedirect changeQuickRedirect;
    private String mAudioUrl;
    private int mDurationMs;
    private LayoutCommentAudioDialogBinding mBinding;
    /**
     * Set true only after super.show succeeds, and set false in dismiss and at the start of the
     * static show.
     */
    private static boolean sIsShowing;
    /**
     * Snaps the widget's translationX to a side edge after a drag ends. It is built in initView,
     * and ACTION_UP replaces its range.
     */
    private ValueAnimator animator;
    /**
     * Pixel height read from a dimension resource in onCreateView. It is the start offset of the
     * slide-in, so the close bar rises from below by its own height.
     */
    private int mCloseLayoutHeight;

    /**
     * Many paths call dismiss (onPause, both event handlers, dropping on the close bar, the static
     * helpers). This flag lets only the first call reach dismissAllowingStateLoss.
     */
    private boolean isCalledDismiss = false;
    private String mFeedId;
    private String mFeedType;
    private String mCommentId;

    /**
     * The single live dialog. It is assigned in show and cleared in onDismiss.
     */
    private static CommentAudioPlayDialog sInstance;

    /**
     * Closes the current dialog, if any; does nothing when sInstance is null.
     */
    public static void dismissDialog() {
        if (!PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 36910, new Class[0], Void.TYPE).isSupported && sInstance != null) {
            sInstance.dismiss();
        }
    }

    /**
     * The old dialog is stopped and dismissed before the arguments are checked. So a call with a
     * null manager, an empty URL or durationMs <= 0 (for example 0) still removes the previous
     * player and shows nothing.
     */
    public static void show(FragmentManager manager, String audioUrl, int durationMs, String feedId, String feedType, String commentId) {
        Object[] objArr = {manager, audioUrl, new Integer(durationMs), feedId, feedType, commentId};
        if (PatchProxy.proxy(objArr, null, changeQuickRedirect, true, 36909, new Class[]{FragmentManager.class, String.class, Integer.TYPE, String.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (sIsShowing) {
            sIsShowing = false;
        }

        //先隐藏
        if (sInstance != null) {
            sInstance.stopPlay();
            sInstance.dismiss();
        }

        if (manager == null) {
            Log.w(TAG, Util.d(""));
            return;
        }
        if (TextUtils.isEmpty(audioUrl) || durationMs <= 0) {
            Log.w(TAG, Util.d(""));
            return;
        }

        // Data is set before show, so onCreateView can pass it to the widget when the view is
        // built.
        sInstance = new CommentAudioPlayDialog()
                .setData(audioUrl, durationMs)
                .setFeedData(feedId, feedType, commentId);
        // Goes through the overridden show below, which logs instead of throwing.
        sInstance.show(manager, TAG);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36922, new Class[0], Void.TYPE).isSupported) {
            return;
        }


        // The range 0 to 100 is only an initial value. ACTION_UP calls setIntValues(current X,
        // edge X) before each start, and each run lasts 200 ms.
        animator = ValueAnimator.ofInt(0, 100);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (!PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 36937, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    int value = (int) animation.getAnimatedValue();
                    if (mBinding != null) {
                        // Only the horizontal translation is animated; the vertical position stays
                        // where the finger left it.
                        mBinding.playWidget.setTranslationX(value);
                    }
                }
            }
        });

        // The dialog fills the screen, so touches outside the widget land on this root. Each event
        // is forwarded to a live activity, and returning false leaves it unconsumed, so the page
        // below still reacts.
        mBinding.getRoot().setOnTouchListener((view, motionEvent) -> {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{view, motionEvent}, this, changeQuickRedirect, false, 36930, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }

            // 将触摸事件转交给下层 Activity
            if (getActivity() != null && !getActivity().isFinishing() && !getActivity().isDestroyed()) {
                getActivity().dispatchTouchEvent(motionEvent);
            }

            return false;
        });

        // Restores the last saved position, written in ACTION_UP as two integers (left, top)
        // joined by a separator. It is applied only when the split gives exactly two parts.
        String position = GlSharePreferencesUtil.getString(getContext(), Util.d(""), "");
        if (!TextUtils.isEmpty(position)) {
            String[] values = position.split(Util.d(""));
            if (values.length == 2) {
                int translateX = Integer.valueOf(values[0]);
                int translateY = Integer.valueOf(values[1]);
                mBinding.playWidget.setTranslationX(translateX);
                mBinding.playWidget.setTranslationY(translateY);
            }
        }

        mBinding.playWidget.setOnTouchListener(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Used as the lowest allowed Y translation, so the widget cannot be dragged under the
            // status bar.
            int statusBarHeight = StatusBarView.getStatusBarHeight(getContext());
            private float startX;
            private float startY;
            // A finger more than 15 dp from the down point on either axis counts as a drag and
            // reveals the close bar. clickThreshold, 3 dp, is used by isClick.
            private float touchThreshold = DisplayUtil.dip2px(getContext(), 15);
            private float clickThreshold = DisplayUtil.dip2px(getContext(), 3);

            private float lastX;
            private float lastY;

            private boolean isMoved;

            // Returns true when either axis moved less than clickThreshold from the down point.
            // For example, with 3 dp = 6 px, a down at (100,100) and a last point at (104,140)
            // give an X difference of 4 < 6, so this returns true.
            private boolean isClick() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36939, new Class[0], Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                } else {
                    return Math.abs(startX - lastX) < clickThreshold || Math.abs(startY - lastY) < clickThreshold;
                }
            }

            // A value of -1 means the limits are not computed yet. onTouch fills them in on the
            // first touch.
            private float maxRight = -1;
            private float maxBottom = -1;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                float translationX, translationY, x, y;
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 36938, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }

                if (maxRight <= 0) {
                    // Computed lazily because the measured size is only known after layout. For
                    // example, a window 1080 wide and a widget 200 wide give maxRight 880.
                    maxRight = DisplayUtil.getWindowWidth(getContext()) - mBinding.playWidget.getMeasuredWidth();
                    maxBottom = DisplayUtil.getWindowHeight(getContext()) - mBinding.playWidget.getMeasuredHeight();
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // Both the start point (for thresholds) and the last point (for
                        // incremental deltas) begin at the raw screen position.
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        startX = lastX;
                        startY = lastY;
                        break;
                    case MotionEvent.ACTION_MOVE:

                        translationX = mBinding.playWidget.getTranslationX();
                        x = event.getRawX();

                        translationY = mBinding.playWidget.getTranslationY();
                        y = event.getRawY();

                        // 移动过程拖动范围限制

                        // 修改位置
                        translationY = Math.min(Math.max((translationY + y - lastY), statusBarHeight), maxBottom);
                        // Applies the finger delta since the last event and clamps it. X stays
                        // within [0, maxRight] and Y within [statusBarHeight, maxBottom]. For
                        // example, translationX 870 plus a 30 px move gives 900, which is clamped
                        // to 880.
                        translationX = Math.min(Math.max(0, (translationX + x - lastX)), maxRight);

                        mBinding.playWidget.setTranslationX(translationX);
                        mBinding.playWidget.setTranslationY(translationY);
                        // 记录上次的事件
                        lastX = event.getRawX();
                        // Updating the last point after each move keeps the next delta relative,
                        // not cumulative from the down point.
                        lastY = event.getRawY();

                        boolean isMoved = isInCloseLayout() ||
                                Math.abs(startX - lastX) > touchThreshold || Math.abs(startY - lastY) > touchThreshold;

                        // The visibility check stops each later move from restarting the slide-in
                        // animation.
                        if (isMoved && mBinding.llBottomClose.getVisibility() != View.VISIBLE) {
                            showCloseLayout();
                        }

                        this.isMoved = isMoved;
                        break;

                    case MotionEvent.ACTION_UP: {

                        // When released outside the close bar, the widget snaps to the nearer
                        // side. For example, with maxRight 880 and left 500 > 440, left becomes
                        // 880; with left 300 it becomes 0.
                        if (!isInCloseLayout()) {
                            int left = (int) mBinding.playWidget.getTranslationX();
                            int top = (int) mBinding.playWidget.getTranslationY();

                            if (left > (maxRight / 2)) {
                                left = (int) maxRight;
                            } else {
                                left = 0;
                            }
                            animator.setIntValues((int) mBinding.playWidget.getTranslationX(), left);

                            animator.start();

                            // Saves the snap target X, not the mid-animation value, together with
                            // the current Y. The next dialog then restores the final resting spot.
                            String value = String.format(Locale.getDefault(), Util.d(""), left, top);
                            GlSharePreferencesUtil.putString(getContext(), Util.d(""), value);
                            hideCloseLayout();
                        } else {
                            // Released over the close bar, so the player is closed.
                            dismiss();
                        }
                        break;
                    }
                }


                // Moves past the click threshold are consumed. Otherwise false lets the view's own
                // touch handling see the event.
                boolean ret = !isClick();
                return ret;
            }
        });


    }

    /**
     * getY includes the translation. The widget counts as inside once its top edge reaches or
     * passes the close bar's top.
     */
    private boolean isInCloseLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36925, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }

        // 浮层上边界到达关闭Tip区域的Top值时，视为处于关闭区域
        int closeTopY = mBinding.llBottomClose.getTop();
        int widgetY = (int) mBinding.playWidget.getY();
        return widgetY >= closeTopY;
    }

    /**
     * Makes the bar visible, then slides it up from mCloseLayoutHeight below its resting place
     * over 300 ms.
     */
    private void showCloseLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36923, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.llBottomClose.setVisibility(View.VISIBLE);

        Animation animation = new TranslateAnimation(0, 0, mCloseLayoutHeight, 0);
        animation.setDuration(300);
        mBinding.llBottomClose.startAnimation(animation);
    }

    /**
     * Hides the bar at once, with no exit animation.
     */
    private void hideCloseLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36924, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        mBinding.llBottomClose.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36912, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        // The dialog's window is available only after super has run, so the window setup comes
        // after it.
        super.onActivityCreated(savedInstanceState);

        Window dialogWindow = getDialog().getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // A panel type attached to the activity window. FLAG_NOT_FOCUSABLE below keeps input
            // focus with the activity.
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;

            dialogWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            // The window height is set explicitly and the layout is full-screen with a transparent
            // status bar. So the content starts at the top of the screen, matching the raw
            // coordinates and the status-bar floor used when dragging.
            lp.height = DisplayUtil.getWindowHeight(getContext());
            dialogWindow.setAttributes(lp);

            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);

            dialogWindow.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                            | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            dialogWindow.setStatusBarColor(Color.TRANSPARENT);
        }


        if (getActivity() != null && getActivity().getWindow() != null) {
            // Removing the listener before adding it prevents a duplicate registration if this
            // callback runs again.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            getActivity().getWindow().getDecorView().getViewTreeObserver().addOnWindowFocusChangeListener(this);
        }
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 36914, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onCreate(savedInstanceState);

        setStyle(DialogFragment.STYLE_NORMAL, R.style.GLThemeTransparent);
        // Paired with unregister in onDestroy.
        EventbusUtil.register(this);
    }

    @Subscribe
    public void onEvent(CommentAudioStopedEvent event) {
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 36927, new Class[]{CommentAudioStopedEvent.class}, Void.TYPE).isSupported) {
            return;
        }

        if (event == null) {
            return;
        }

        // Only stops not started by the user close the dialog.
        if (event.isFromUser) {
            return;
        }

        dismiss();
    }

    @Subscribe
    public void onEvent(FeedObservable observable) {
        if (PatchProxy.proxy(new Object[]{observable}, this, changeQuickRedirect, false, 36928, new Class[]{FeedObservable.class}, Void.TYPE).isSupported) {
            return;
        }

        FeedEntity feed = observable.feed;
        Comment comment = observable.comment;

        // Action 3 dismisses when the feed id matches, and 19 when the comment id matches. Other
        // actions, or an empty stored id, leave the dialog open.
        switch (observable.action) {
            case 3:
                if (feed == null || TextUtils.isEmpty(this.mFeedId) || !this.mFeedId.equals(feed.getId())) {
                    return;
                }
                dismiss();
                break;
            case 19:
                if (comment == null || TextUtils.isEmpty(this.mCommentId) || !this.mCommentId.equals(comment.id)) {
                    return;
                }
                dismiss();
                break;
        }
    }

    /**
     * The status is chosen with close taking priority over play. Calls are start (true,false),
     * stop (false,false) and dismiss (false,true). Nothing is sent without both a feed id and a
     * feed type.
     */
    private void logClkFeedVoice(boolean isPlayClicked, boolean isCloseClicked) {
        Object[] objArr = {new Byte(isPlayClicked ? (byte) 1 : (byte) 0), new Byte(isCloseClicked ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 36929, new Class[]{Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(this.mFeedId) || TextUtils.isEmpty(this.mFeedType)) {
            return;
        }

        String status;
        if (isCloseClicked) {
            status = Util.d("");
        } else if (isPlayClicked) {
            status = Util.d("");
        } else {
            status = Util.d("");
        }

        Map<String, String> map = new HashMap<>();
        map.put(Util.d(""), this.mFeedId);
        map.put(Util.d(""), this.mFeedType);
        map.put(Util.d(""), this.mAudioUrl);
        // The duration is sent as a decimal string of milliseconds.
        map.put(Util.d(""), String.valueOf(this.mDurationMs));
        map.put(Util.d(""), status);
        Sdks.serviceLogSdk.eventTracker().trackEvent(Util.d(""), map);
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36915, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onDestroy();
        // Ends event delivery registered in onCreate.
        EventbusUtil.unregister(this);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 36919, new Class[]{DialogInterface.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null mBinding means the view was never created and nothing started, so audio is
        // stopped only after inflation.
        if (mBinding != null) {
            CommentAudioManager.stop(true);
        }
        super.onDismiss(dialog);
        sInstance = null;

        logClkFeedVoice(false, true);

        if (getActivity() != null && getActivity().getWindow() != null) {
            // Detaches the focus listener added in onActivityCreated.
            getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnWindowFocusChangeListener(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 36911, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }

        // initView needs the binding, so it runs right after inflation.
        mBinding = DataBindingUtil.inflate(inflater, R.layout.layout_comment_audio_dialog, container, false);
        initView();

        // Pushes the data given to setData before the view existed.
        mBinding.playWidget.setData(mDurationMs, this.mAudioUrl);
        mBinding.playWidget.setStatusListener(new CommentAudioPlayFloatWidget.StatusListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onStart() {
                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36936, new Class[0], Void.TYPE).isSupported) {
                    logClkFeedVoice(true, false);
                }
            }

            @Override
            public void onStop(int position) {
                if (!PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 36935, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    logClkFeedVoice(false, false);
                }
            }
        });
        mCloseLayoutHeight = getResources().getDimensionPixelSize(R.dimen.audio_play_dialog_close_layout_height);
        return mBinding.getRoot();
    }

    /**
     * Exceptions from super.show are logged rather than thrown, and sIsShowing becomes true only
     * on success.
     */
    @Deprecated
    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            super.show(manager, tag);
            sIsShowing = true;
        } catch (Exception e) {
            Log.w(TAG, Util.d(""), e);
        }
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36918, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (isCalledDismiss)
            return;

        // The state-loss variant avoids an exception when dismissing after the host has saved its
        // state.
        super.dismissAllowingStateLoss();
        isCalledDismiss = true;
        sIsShowing = false;

    }

    /**
     * Before onCreateView the values are only stored. Afterwards they are also pushed to the
     * widget at once.
     */
    public CommentAudioPlayDialog setData(String audioUrl, int durationMs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{audioUrl, new Integer(durationMs)}, this, changeQuickRedirect, false, 36913, new Class[]{String.class, Integer.TYPE}, CommentAudioPlayDialog.class);
        if (result.isSupported) {
            return (CommentAudioPlayDialog) result.result;
        }

        this.mAudioUrl = audioUrl;
        this.mDurationMs = durationMs;

        if (mBinding != null) {
            mBinding.playWidget.setData(durationMs, this.mAudioUrl);
        }

        return this;
    }

    /**
     * These ids drive the event filters in onEvent and the tracking map.
     */
    public CommentAudioPlayDialog setFeedData(String feedId, String feedType, String commentId) {
        this.mFeedId = feedId;
        this.mFeedType = feedType;
        this.mCommentId = commentId;
        return this;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36917, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onResume();
        // Playback starts on resume. Because onPause dismisses, each dialog instance reaches this
        // at most once in practice.
        startPlay();
    }

    private void startPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36920, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mBinding != null) {
            mBinding.playWidget.startPlay();
        }
    }

    private void stopPlay() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36921, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (mBinding != null) {
            mBinding.playWidget.stopPlay(true);
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 36916, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        super.onPause();
        // Leaving the page closes the player rather than pausing it.
        dismiss();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 36926, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // A loss of focus stops audio but keeps the dialog visible.
        if (!hasFocus) {
            stopPlay();
        }
    }
}
