/*
 * Hosts a subclass-supplied header layout and container fragment in a panel that, in float mode,
 * sits 253dp below the top over a mask and can animate to full screen and back. onCreate registers
 * for events, sets the content view, reads the float flag in initExtra and builds the layout in
 * initView. Scroll callbacks from FloatScrollLayoutV2 and ActivityComeUpFullEvent drive comeUpFull
 * and comeDownFloat. Both animate the panel's top margin over 300 ms and share mAnimating, so only
 * one runs at a time. updateTopView switches colors and the close button between the full and
 * float looks.
 */
package com.netease.gl.service.base.base.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.glbase.ui.util.DisplayUtil;
import com.netease.gl.glbase.util.EventbusUtil;
import com.netease.gl.modulebase.R;
import com.netease.gl.modulebase.databinding.ActivityFloatBinding;
import com.netease.gl.service.base.event.app.ActivityComeUpFullEvent;
import com.netease.gl.service.base.util.DarkModeExtKt;
import com.netease.gl.service.base.widget.scroll.FloatScrollLayoutV2;
import com.netease.xcrash.Util;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.animation.ValueAnimator;

/**
 * 悬浮类型的Activity，上滑可展开为全屏
 */
public abstract class FloatActivity extends GLActivity {
    public static final String EXTRA_FLOAT = "extra_float";

    private static final String TAG = "FloatActivity";
    /**
     * Copied from isFloat in initExtra; finish applies the exit-to-top animation only when it is
     * true.
     */
    private boolean isNeedActivityAnimator;
    protected boolean isFloat = true;
    protected ActivityFloatBinding mBinding;
    /**
     * Set when a margin animation starts and cleared when that animation reaches its end value.
     */
    private final AtomicBoolean mAnimating = new AtomicBoolean(false);

    public static void start(Activity activity, boolean isFloat) {
        try {
            Intent intent = new Intent(activity, FloatActivity.class);
            intent.putExtra(Util.d(""), isFloat);
            activity.startActivity(intent);
            // Opens with a slide from the bottom while the calling activity's transition is
            // replaced by no animation.
            activity.overridePendingTransition(R.anim.activity_open_from_bottom, R.anim.activity_no_anim);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getStatusBarColor() {
        return android.R.color.transparent;
    }

    @Override
    public void finish() {
        super.finish();
        try {
            // Runs after super.finish so the pending transition replaces the default exit
            // animation, and only in float mode.
            if (isNeedActivityAnimator) {
                overridePendingTransition(0, R.anim.exit_from_top);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistered in onDestroy before super.onDestroy.
        EventbusUtil.register(this);
        GLActivity.setSystemBarColor(FloatActivity.this, getStatusBarColor());
        DarkModeExtKt.setStatusBarLightMode(FloatActivity.this);
        // The binding must exist before initView uses it, and initExtra must set isFloat first
        // because initView reads it.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_float);
        initExtra();
        initView();
    }

    @Override
    public boolean supportSwipeBack() {
        return false;
    }

    public void initExtra() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra means float mode; with no intent at all, isFloat keeps its default
            // true and isNeedActivityAnimator stays false.
            isFloat = intent.getBooleanExtra(Util.d(""), true);
            isNeedActivityAnimator = isFloat;
        }
    }

    public void initView() {
        View headerView = LayoutInflater.from(this).inflate(getHeaderLayoutId(), null, false);
        mBinding.layoutHeader.addView(headerView);
        initHeaderView(headerView);
        addFragment(R.id.layout_container, getContainerFragment(), Util.d(""));
        mBinding.ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });
        mBinding.viewMask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickClose();
            }
        });

        // Float mode places the panel 253dp from the top, e.g. 759 px at density 3, and full mode
        // at 0; this applies only when the params are RelativeLayout params.
        ViewGroup.LayoutParams layoutParams1 = mBinding.layoutMain.getLayoutParams();
        if (layoutParams1 instanceof RelativeLayout.LayoutParams) {
            if (isFloat) {
                ((RelativeLayout.LayoutParams) layoutParams1).topMargin = DisplayUtil.dip2px(this, 253);
            } else {
                ((RelativeLayout.LayoutParams) layoutParams1).topMargin = 0;
            }
            mBinding.layoutMain.setLayoutParams(layoutParams1);
        }

        if (isFloat) {
            mBinding.statusBar.setStatusbarColor(ContextCompat.getColor(this, android.R.color.transparent));
            mBinding.layoutMain.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_select_game_role));

            mBinding.layoutMain.setListener(new FloatScrollLayoutV2.Listener() {
                @Override
                public void onScroll(int pos, boolean isOnTop) {
                    // pos 0 with isOnTop expands to full screen, pos 0 otherwise closes via back,
                    // and pos 1 without isOnTop collapses to float; other cases are ignored.
                    if (pos == 0) {
                        if (isOnTop) {
                            comeUpFull();
                        } else {
                            onBackPressed();
                        }
                    } else if (pos == 1) {
                        if (!isOnTop) {
                            comeDownFloat();
                        }
                    }
                }
            });
        } else {
            mBinding.statusBar.setStatusbarColor(ContextCompat.getColor(this, R.color.gl_colorPrimary));
            mBinding.layoutMain.setBackgroundColor(ContextCompat.getColor(this, R.color.gl_colorPrimary));
        }

        // Only float mode allows dragging; the close button starts hidden and is shown by
        // updateTopView(true).
        mBinding.layoutMain.setCanScroll(isFloat);
        mBinding.ivClose.setVisibility(View.GONE);
    }

    public void onClickClose() {
        onBackPressed();
    }

    public void initHeaderView(View view) {
        // nothing to do
    }

    /**
     * Layout inflated into layoutHeader and then passed to initHeaderView.
     */
    public abstract int getHeaderLayoutId();

    /**
     * Fragment placed into layout_container during initView.
     */
    public abstract GLFragment getContainerFragment();

    public void updateTopView(boolean showTop) {
        if (showTop) {
            mBinding.statusBar.setStatusbarColor(ContextCompat.getColor(this, R.color.gl_colorPrimary));
            mBinding.layoutMain.setBackgroundColor(ContextCompat.getColor(this, R.color.gl_colorPrimary));
            mBinding.ivClose.setVisibility(View.VISIBLE);
        } else {
            mBinding.statusBar.setStatusbarColor(ContextCompat.getColor(this, android.R.color.transparent));
            mBinding.layoutMain.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_select_game_role));
            mBinding.ivClose.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActivityComeUpFullEvent event) {
        if (isFloat) {
            // Skips the expansion when the scroll layout already reports state 1.
            if (mBinding.layoutMain.getCurrentState() != 1) {
                comeUpFull();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventbusUtil.unregister(this);
        super.onDestroy();
    }

    private void comeUpFull() {
        // A request made during a running animation is dropped, not queued.
        if (mAnimating.get()) {
            return;
        }
        mAnimating.set(true);
        // Animates from the current top margin down to 0.
        ValueAnimator floatAnimator = ValueAnimator.ofFloat(mBinding.layoutMain.getCurrentTopMargin(), 0);
        floatAnimator.setDuration(300);
        floatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Frames arriving after the activity starts finishing or is destroyed are ignored.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                float currentMargin = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mBinding.layoutMain.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) currentMargin;
                    mBinding.layoutMain.setLayoutParams(layoutParams);
                }

                // The animator's final frame reports exactly the end value 0, so this block runs
                // at the end. It clears the guard, syncs the scroll layout and applies the full
                // look.
                if (currentMargin == 0) {
                    mAnimating.set(false);
                    mBinding.layoutMain.syncScrollToTop();
                    updateTopView(true);
                }
            }
        });
        floatAnimator.start();
    }

    private void comeDownFloat() {
        if (mAnimating.get()) {
            return;
        }
        mAnimating.set(true);
        ValueAnimator floatAnimator =
                ValueAnimator.ofFloat(0, mBinding.layoutMain.getInitialMargin());
        floatAnimator.setDuration(300);
        floatAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                // Applied on every frame, so the float look shows from the first frame of the
                // collapse.
                updateTopView(false);
                float newTopMargin = (float) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = mBinding.layoutMain.getLayoutParams();
                if (layoutParams instanceof RelativeLayout.LayoutParams) {
                    ((RelativeLayout.LayoutParams) layoutParams).topMargin = (int) newTopMargin;
                    mBinding.layoutMain.setLayoutParams(layoutParams);
                }

                // The final frame equals the initial margin exactly, so this block clears the
                // guard and syncs the scroll layout at the end.
                if (newTopMargin == mBinding.layoutMain.getInitialMargin()) {
                    mAnimating.set(false);
                    mBinding.layoutMain.syncScrollToInitial();
                }
            }
        });
        floatAnimator.start();
    }
}
