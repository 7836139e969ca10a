/*
 * Plays a Lottie effect whose JSON is read from an unzipped asset folder, and ties extra effects
 * to that playback: an optional sound, and a delayed swing of the visible chat messages in a
 * RecyclerView. attach must run before playback, because it stores the message list and container,
 * prepares the MediaPlayer and installs the listener that starts the swing and sound. Each swing
 * is a keyframe rotation whose amplitude and start delay shrink or grow with the item's distance
 * from the bottom-most visible item. That bottom item's animator vibrates and posts a start event;
 * another attached instance whose own swing began earlier detaches and asks its container to
 * remove it. detach runs on animation end, cancel, window detach or that event, and undoes
 * everything attach and the swing set up.
 */
package com.netease.gl.lottie.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.ImSdks;
import com.netease.gl.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.gl.common.ui.recyclerview.holder.RecyclerViewHolder;
import com.netease.gl.coreim.chat.common.constant.MsgDirectionEnum;
import com.netease.gl.coreim.chat.common.interfaces.IMMessage;
import com.netease.gl.glbase.app.AppProfile;
import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.glbase.util.log.LogUtil;
import com.netease.gl.lottie.event.LottieSharkStartEvent;
import com.netease.gl.lottie.interfaces.LottieContainer;
import com.netease.gl.lottie.interfaces.LottieHolderView;
import com.netease.gl.lottie.interfaces.LottieSharkList;
import com.netease.gl.lottie.util.ViewUtils;
import com.netease.xcrash.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SpecialLottieView extends LottieAnimationView {
    /**
     * Passed to every PatchProxy.proxy call below; when the returned result reports isSupported,
     * the method returns at once, with the proxied result where it has a return value, and skips
     * its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    //对象动画数组
    public List<ObjectAnimator> animators = new ArrayList<>();

    /**
     * Milliseconds between the Lottie animation starting and the swing runnable running.
     */
    public static final long SHARK_DELAY = 800;
    /**
     * Length of one swing; with the 0.083 keyframe spacing each swing direction lasts about 80 ms.
     */
    public static final long SHARK_DURATION = 960;
    /**
     * Distance ratio 0.4 gives 0.4 * 500 = 200 ms of delay; a ratio of 1 gives 500 ms before the
     * cap below.
     */
    public static final long DIAGONAL_MAX_DELAY = 500;
    /**
     * Caps the amplitude scale, so the largest keyframe angle is 30 * 0.8 = 24 degrees.
     */
    public static final float DECLINE_VALUE_LIMIT = 0.8f;
    /**
     * Upper bound on the per-item delay, so a ratio of 0.8, which would give 400 ms, is cut to 300
     * ms.
     */
    public static final long FINAL_DELAY_LIMIT = 300;
    private Runnable sharkRunnable;
    private LottieSharkList sharkList;

    private boolean isSupportShark = false;
    private LottieContainer lottieContainer;
    private boolean isVoicePrepare = false;
    private MediaPlayer mediaPlayer;
    private Animator.AnimatorListener mListener;
    private long firstAnimatorTime = 0;
    private boolean isSupportVoice = false;

    public SpecialLottieView(Context context) {
        this(context, null);
    }

    public SpecialLottieView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpecialLottieView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //产生动画
    private ObjectAnimator generateAnimator(View view, boolean isMyMsg, long duration, float declineValue, long delay, boolean isFirstAnimator) {
        // Builds and starts a damped rotation swing on view. The pivot sits on the top edge, 63 dp
        // in from the left for isMyMsg and 63 dp in from the right otherwise. Thirteen evenly
        // spaced keyframes alternate in sign with shrinking size (30, -20, 13.3 down to 0.5, then
        // 0), all multiplied by declineValue, so declineValue 0 gives no visible motion. The
        // returned animator has already been started, so its start delay is already counting down.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{view, new Byte(isMyMsg ? (byte) 1 : (byte) 0), new Long(duration), new Float(declineValue), new Long(delay), new Byte(isFirstAnimator ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79879, new Class[]{View.class, Boolean.TYPE, Long.TYPE, Float.TYPE, Long.TYPE, Boolean.TYPE}, ObjectAnimator.class);
        if (proxyResult.isSupported) {
            return (ObjectAnimator) proxyResult.result;
        }
        if (isMyMsg) {
            view.setPivotX(DisplayUtil.dip2px(AppProfile.getContext(), 63));
        } else {
            view.setPivotX(view.getWidth() - DisplayUtil.dip2px(AppProfile.getContext(), 63));
        }
        //设置中心点
        view.setPivotY(0);
        //左右摇摆属性
        Property<View, Float> rotationProperty = View.ROTATION;

        //动画关键帧
        Keyframe keyframe0 = Keyframe.ofFloat(0, 0 * declineValue);
        Keyframe keyframe1 = Keyframe.ofFloat(0.083f, 30 * declineValue);
        Keyframe keyframe2 = Keyframe.ofFloat(0.166f, -20 * declineValue);
        Keyframe keyframe3 = Keyframe.ofFloat(0.249f, 13.3f * declineValue);
        Keyframe keyframe4 = Keyframe.ofFloat(0.332f, -8.9f * declineValue);
        Keyframe keyframe5 = Keyframe.ofFloat(0.415f, 6 * declineValue);
        Keyframe keyframe6 = Keyframe.ofFloat(0.498f, -4 * declineValue);
        Keyframe keyframe7 = Keyframe.ofFloat(0.581f, 2.6f * declineValue);
        Keyframe keyframe8 = Keyframe.ofFloat(0.664f, -1.8f * declineValue);
        Keyframe keyframe9 = Keyframe.ofFloat(0.747f, 1.2f * declineValue);
        Keyframe keyframe10 = Keyframe.ofFloat(0.83f, -0.8f * declineValue);
        Keyframe keyframe11 = Keyframe.ofFloat(0.913f, 0.5f * declineValue);
        Keyframe keyframe12 = Keyframe.ofFloat(1, 0 * declineValue);

        //关键帧动画生成
        PropertyValuesHolder rotationHolder = PropertyValuesHolder.ofKeyframe(rotationProperty,
                keyframe0, keyframe1, keyframe2, keyframe3, keyframe4, keyframe5,
                keyframe6, keyframe7, keyframe8, keyframe9, keyframe10, keyframe11, keyframe12);

        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(view, rotationHolder);
        objectAnimator.setDuration(duration);
        if (isFirstAnimator) {
            // Records the wall-clock time the swing is due to begin; onEvent compares this value
            // with other instances' event times.
            firstAnimatorTime = System.currentTimeMillis() + delay;
        }
        objectAnimator.setStartDelay(delay);
        objectAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 79895, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationStart(animator);

                // Only the animator for the bottom-most visible item vibrates and announces
                // itself, so one swing round gives at most one vibration and one event.
                if (isFirstAnimator) {
                    //震动
                    vibrate();
                    LogUtil.d(Util.d(""), Util.d("") + getHashCodeId() + Util.d("") + getFirstAnimatorTime());
                    EventbusUtil.post(new LottieSharkStartEvent(getHashCodeId(), getFirstAnimatorTime()));
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 79897, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationCancel(animation);
                // Both cancel and end put the view back at zero rotation, so a recycled message
                // view is not left tilted.
                view.clearAnimation();
                view.setRotation(0);
                LogUtil.d(Util.d(""), Util.d(""));
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 79896, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onAnimationEnd(animation);
                LogUtil.d(Util.d(""), Util.d(""));
                view.clearAnimation();
                view.setRotation(0);
            }
        });
        objectAnimator.start(); //动画开始执行
        return objectAnimator;
    }

    //计算衰减值
    private float getDeclineValue(View self, boolean isMyMsg, View before, boolean isBeforeMyMsg) {
        // Turns the distance ratio r into an amplitude scale with 1 - sqrt(1 - (r - 1)^2), which
        // falls steeply near r = 0. For r = 0 it gives 1 (later capped to 0.8), for r = 0.5 it
        // gives 1 - sqrt(0.75) ≈ 0.134, and for r = 1 it gives 0, so items as far away as the
        // reference distance do not swing.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{self, new Byte(isMyMsg ? (byte) 1 : (byte) 0), before, new Byte(isBeforeMyMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79880, new Class[]{View.class, Boolean.TYPE, View.class, Boolean.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        } else {
            float diagonalRatio = getDistanceRatio(self, isMyMsg, before, isBeforeMyMsg);
            return (float) (1 - Math.sqrt(1 - Math.pow(diagonalRatio - 1, 2)));
        }
    }

    //计算自己和某个有用Position的item的延时时间
    private long getDelay(long defaultDelay, View self, boolean isMyMsg, View before, boolean isBeforeMyMsg) {
        // Delay grows linearly with the distance ratio, at DIAGONAL_MAX_DELAY milliseconds per
        // unit, and is added to defaultDelay. The caller passes 0 and clamps the result to between
        // 0 and FINAL_DELAY_LIMIT.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Long(defaultDelay), self, new Byte(isMyMsg ? (byte) 1 : (byte) 0), before, new Byte(isBeforeMyMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79881, new Class[]{Long.TYPE, View.class, Boolean.TYPE, View.class, Boolean.TYPE}, Long.TYPE);
        return proxyResult.isSupported ? ((Long) proxyResult.result).longValue() : (long) (getDistanceRatio(self, isMyMsg, before, isBeforeMyMsg) * DIAGONAL_MAX_DELAY) + defaultDelay;
    }

    //计算两个 item 的距离比例
    private float getDistanceRatio(View self, boolean isMyMsg, View before, boolean isBeforeMyMsg) {
        // Compares the distance between the two items with the distance from self to a screen
        // corner. Each item's anchor x is its left edge when its flag is true and its right edge
        // otherwise. The diagonal runs between the anchors, with self raised by 8 dp. The border
        // runs from self's anchor to the top of the screen, on the right edge for isMyMsg and the
        // left edge otherwise. Missing screen locations and any exception both give 1, which means
        // no swing and a delay capped to 300 ms.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{self, new Byte(isMyMsg ? (byte) 1 : (byte) 0), before, new Byte(isBeforeMyMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79882, new Class[]{View.class, Boolean.TYPE, View.class, Boolean.TYPE}, Float.TYPE);
        if (proxyResult.isSupported) {
            return ((Float) proxyResult.result).floatValue();
        } else {
            try {
                float result = 1.0f;
                int[] selfLocation = ViewUtils.getLocationOnScreen(self);
                int[] beforeLocation = ViewUtils.getLocationOnScreen(before);
                if (selfLocation == null || beforeLocation == null) {
                    return result;
                }
                // When self and before are the same view, the anchors coincide, so only the 8 dp
                // lift remains; the ratio is near 0 and the bottom item gets near-full amplitude
                // and almost no delay.
                int pointX1 = isMyMsg ? selfLocation[0] : selfLocation[0] + self.getWidth();
                int pointX2 = isBeforeMyMsg ? beforeLocation[0] : beforeLocation[0] + before.getWidth();
                //有间隙
                float diagonal = (float) Math.sqrt(Math.pow((Math.abs(pointX1 - pointX2)), 2) + Math.pow((Math.abs(selfLocation[1] - DisplayUtil.dip2px(AppProfile.getContext(), 8) - beforeLocation[1])), 2));
                float border = (float) Math.sqrt(Math.pow((isMyMsg ? DisplayUtil.getWindowWidth(AppProfile.getContext()) - pointX1 : pointX1), 2) + Math.pow(selfLocation[1], 2));
                result = diagonal / border;
                return result;
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }

        }
    }

    /**
     * Shark state is stored only when isSupportShark is true, so with false the list stays as it
     * was and startShark does nothing. The EventBus registration happens on every call; detach
     * undoes it. The player is prepared synchronously, and isVoicePrepare becomes true only if
     * setDataSource and prepare both succeed. A prepare failure is printed and playback simply
     * stays silent.
     */
    public void attach(LottieSharkList list, LottieContainer lottieContainer, boolean isSupportShark, boolean isSupportVoice) {
        if (PatchProxy.proxy(new Object[]{list, lottieContainer, new Byte(isSupportShark ? (byte) 1 : (byte) 0), new Byte(isSupportVoice ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 79874, new Class[]{LottieSharkList.class, LottieContainer.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.isSupportShark = isSupportShark;
        if (isSupportShark) {
            this.lottieContainer = lottieContainer;
            this.sharkList = list;
        }
        EventbusUtil.register(this);
        this.isSupportVoice = isSupportVoice;
        if (isSupportVoice) {
            /* 播放音乐 */
            mediaPlayer = new MediaPlayer();
            try {
                String mp3Path = ImSdks.serviceAssetsSdk.lottieEffect().getMp3FolderPath();
                mediaPlayer.setDataSource(mp3Path);
                mediaPlayer.prepare();
                isVoicePrepare = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // detach sets mListener to null and removes all animator listeners, so a later attach
        // builds and adds a fresh listener rather than adding one twice.
        if (mListener == null) {
            mListener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 79891, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (SpecialLottieView.this.isSupportShark) {
                        //开始晃动
                        startShark();
                    }
                    if (mediaPlayer != null) {
                        if (SpecialLottieView.this.isSupportVoice && isVoicePrepare) {
                            mediaPlayer.start();
                        }
                    }
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 79892, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // When playback ends the view hides itself and releases everything; a cancel
                    // only releases and leaves visibility alone.
                    setVisibility(GONE);
                    detach();
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    if (PatchProxy.proxy(new Object[]{animation}, this, changeQuickRedirect, false, 79893, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    detach();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            };
            addAnimatorListener(mListener);
        }
    }

    //延时后让可见的消息晃动, 只有最后一个可见条目触发震动
    public void startShark() {
        // Does nothing unless a RecyclerView is available and shark support is on. The runnable is
        // built once and reused. On later calls the pending post is removed first, so repeated
        // starts restart the SHARK_DELAY wait instead of queueing a second swing round.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79878, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (sharkList != null && sharkList.getShareList() != null) {
            if (isSupportShark) {
                RecyclerView recyclerView = sharkList.getShareList();
                if (sharkRunnable == null) {
                    sharkRunnable = new Runnable() {
                        @Override
                        public void run() {
                            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79894, new Class[0], Void.TYPE).isSupported) {
                                return;
                            }
                            try {
                                if (recyclerView == null) {
                                    return;
                                }
                                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                                // Visible positions are known only for a LinearLayoutManager;
                                // other managers skip the swing entirely.
                                if (layoutManager instanceof LinearLayoutManager) {
                                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                                    int firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                                    int lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                                    String tag = Util.d("");
                                    if (firstVisibleItemPosition != -1 && lastVisibleItemPosition != -1) {
                                        LogUtil.d(tag, Util.d("") + firstVisibleItemPosition + Util.d("") + lastVisibleItemPosition);
                                        View lastView = null;
                                        boolean isLastIsMyMsg = false;

                                        // The walk goes from the bottom-most visible position
                                        // upward, so the reference item is found before any item
                                        // that is measured against it.
                                        for (int index = lastVisibleItemPosition; index >= firstVisibleItemPosition; --index) {
                                            RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(index);
                                            // Only holders reached through the BaseViewHolder weak
                                            // reference that implement LottieHolderView, have a
                                            // message and allow shark take part; other rows are
                                            // skipped and get no animator.
                                            if (viewHolder instanceof BaseViewHolder && ((BaseViewHolder) viewHolder).recyclerViewHolderWeakReference != null) {
                                                RecyclerViewHolder recyclerViewHolder = ((BaseViewHolder) viewHolder).recyclerViewHolderWeakReference.get();
                                                if (recyclerViewHolder instanceof LottieHolderView) {
                                                    if (((LottieHolderView) recyclerViewHolder).getMessage() != null && ((LottieHolderView) recyclerViewHolder).isSupportShark()) {
                                                        IMMessage message = ((LottieHolderView) recyclerViewHolder).getMessage();
                                                        View mainView = ((LottieHolderView) recyclerViewHolder).getMainView();
                                                        View holderContent = ((LottieHolderView) recyclerViewHolder).getHolderContent();
                                                        boolean isMyMsg = message.getDirect() == MsgDirectionEnum.In;
                                                        // The reference view is set only if the bottom-most
                                                        // visible item itself qualifies; every later item is
                                                        // measured from it for both amplitude and delay.
                                                        if (lastView == null && index == lastVisibleItemPosition) {
                                                            lastView = holderContent;
                                                            isLastIsMyMsg = isMyMsg;
                                                        }
                                                        //据中间点距离取得衰减值
                                                        float declineValue = getDeclineValue(lastView, isLastIsMyMsg, holderContent, isMyMsg);
                                                        if (declineValue < 0) {
                                                            declineValue = 0;
                                                        }
                                                        if (declineValue > DECLINE_VALUE_LIMIT) {
                                                            declineValue = DECLINE_VALUE_LIMIT;
                                                        }
                                                        LogUtil.d(tag, Util.d("") + declineValue);
                                                        //根据位置衰减计算出来的delay时间
                                                        long delay = getDelay(0, lastView, isLastIsMyMsg, holderContent, isMyMsg);
                                                        if (delay < 0) {
                                                            delay = 0;
                                                        }
                                                        if (delay > FINAL_DELAY_LIMIT) {
                                                            delay = FINAL_DELAY_LIMIT;
                                                        }
                                                        LogUtil.d(tag, Util.d("") + delay);
                                                        // The isFirstAnimator flag is true only at the
                                                        // bottom-most visible position, which gives that
                                                        // item's animator the vibration and start event.
                                                        ObjectAnimator animator = generateAnimator(mainView, isMyMsg, SHARK_DURATION, declineValue, delay, index == lastVisibleItemPosition);
                                                        animators.add(animator);

                                                    }
                                                }
                                            }
                                        }
                                    } else {
                                        LogUtil.d(tag, Util.d(""));
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    };
                } else {
                    removeCallbacks(sharkRunnable);
                }
                postDelayed(sharkRunnable, SHARK_DELAY);
            }
        }
    }

    //用来清空动画，使用pause
    public void cancelAnimator() {
        // Only running animators are paused, and isRunning is false while an animator is still
        // inside its start delay. Pausing fires neither the end nor the cancel callback, so the
        // rotation reset in generateAnimator does not run and each view keeps its current angle.
        // The list is cleared whatever each animator's state.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79877, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!animators.isEmpty()) {
            Iterator<ObjectAnimator> iterator = animators.iterator();
            while (iterator.hasNext()) {
                ObjectAnimator animator = iterator.next();
                if (animator != null && animator.isRunning()) {
                    animator.pause();
                }
            }
            animators.clear();
        }
    }

    /**
     * 震动
     */
    public void vibrate() {
        // Any failure, such as a missing service, is printed and otherwise ignored, so the swing
        // goes ahead without vibration.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79883, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator)AppProfile.getContext().getSystemService(Util.d(""));
            if (Build.VERSION.SDK_INT >= 26) {
                // The timings wait 100 ms, then give three 50 ms on-segments with 0 ms gaps, which
                // is about 150 ms of weak buzz at amplitude 30 on the 0–255 scale.
                long[] pattern = new long[]{100, 50, 0, 50, 0, 50};   // 停止 开启 停止 开启
                int[] amplitudes = new int[]{0, 30, 0, 30, 0, 30};   // 震动强度
                vibrator.vibrate(VibrationEffect.createWaveform(pattern, amplitudes, -1), new AudioAttributes.Builder().setUsage(9).build());
            } else {
                // -1 不重复，非 -1 为从 pattern 的指定下标开始重复
                vibrator.vibrate(new long[]{100, 50, 0, 50, 0, 50}, -1, new AudioAttributes.Builder().setUsage(9).build());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /* 用来清空震动 */
    public void cancelVibrate() {
        // Stops any vibration this app started, including one still running from vibrate; failures
        // are printed and ignored.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79884, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            Vibrator vibrator = (Vibrator) AppProfile.getContext().getSystemService(Util.d(""));
            vibrator.cancel();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * Can be called more than once: each step either clears state or is guarded by a null check,
     * so a second call finds nothing left to release. Removing the Lottie listeners before the
     * cleanup stops a later end or cancel callback from running detach again. lottieContainer is
     * kept, so onEvent can still ask it to remove this view after detaching.
     */
    public void detach() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79876, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        EventbusUtil.unregister(this);
        removeAllAnimatorListeners();
        if (sharkRunnable != null) {
            removeCallbacks(sharkRunnable);
            sharkRunnable = null;
        }
        sharkList = null;
        isSupportShark = false;
        mListener = null;
        isVoicePrepare = false;
        isSupportVoice = false;
        cancelAnimator();
        cancelVibrate();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Releases the player, the pending runnable and the bus registration before the superclass
     * detaches, so none of them outlive the window.
     */
    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79875, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        detach();
        super.onDetachedFromWindow();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LottieSharkStartEvent event) {
        // Delivered on the main thread. Another instance's event removes this one only when that
        // instance's swing starts later than this one's, so the newer effect wins. An instance
        // that never started a swing still has time 0, so it loses to any event. A view's own
        // event never removes it, because the ids match.
        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 79885, new Class[]{LottieSharkStartEvent.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isSupportShark) {
            if (event.id != getHashCodeId() && event.time > getFirstAnimatorTime()) {
                LogUtil.d(Util.d(""), Util.d("") + getHashCodeId() + Util.d(""));
                detach();
                if (lottieContainer != null) {
                    lottieContainer.removeSpecialLottieView(this);
                }
            }
        }
    }

    /**
     * Identifies this instance in start events by its hashCode.
     */
    public int getHashCodeId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 79886, new Class[0], Integer.TYPE);
        return proxyResult.isSupported ? ((Integer) proxyResult.result).intValue() : this.hashCode();
    }

    public long getFirstAnimatorTime() {
        return firstAnimatorTime;
    }

    /* 从解压目录读取动画json, 重写一下方法 */
    @Override
    public void setAnimation(String fileName) {
        // Joins the folder path and fileName with no separator added, so one of them must supply
        // the slash. Lines are joined without newlines, which keeps the JSON valid, and fileName
        // is passed as the cache key. A missing or unreadable file is printed and no animation is
        // set.
        if (PatchProxy.proxy(new Object[]{fileName}, this, changeQuickRedirect, false, 79887, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String jsonFolderPath = ImSdks.serviceAssetsSdk.lottieEffect().getUnZipFolderPath();
        String jsonPath = jsonFolderPath + fileName;
        File file = new File(jsonPath);
        //包装字符流
        try (BufferedReader reader = new BufferedReader(new FileReader(file))) {
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            setAnimationFromJson(sb.toString(), fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
