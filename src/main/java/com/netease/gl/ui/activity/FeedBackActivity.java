/*
 * Hosts the feedback screen. The static start helpers put non-empty launch strings into intent
 * extras. onCreate binds the layout and hands those extras to a FeedBackFormFragment in
 * rl_container, and the commit button passes submission to that fragment. While a submission is
 * pending the activity shows the loading view and disables the commit button. onFeedbackError
 * restores the button, and onFeedbackSuccess swaps in FeedBackSuccessFragment and hides the commit
 * bar. Each method, including both click listeners, first offers its call to the Robust patch and
 * returns early if a patch handles it.
 */
package com.netease.gl.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import androidx.databinding.DataBindingUtil;

import com.netease.gl.R;
import com.netease.gl.databinding.ActivityQuestionBinding;
import com.netease.gl.ui.activity.vm.FeedBackActivityVM;
import com.netease.gl.ui.fragment.FeedBackFormFragment;
import com.netease.gl.ui.fragment.FeedBackSuccessFragment;
import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.List;

public class FeedBackActivity extends FeedBackActivityVM {
    public static final String TYPE = "type";
    public static final String TYPE_ERROR = "error";
    public static final String TYPE_OTHER = "other";
    public static final String TYPE_ADVICE = "advice";
    public static final String PHONE = "phone";
    public static final String ADVICE = "advice";
    public static final String SCREENSHOT = "screenshot";
    public static final String SCENE = "scene";
    public static final String GAME_CODE = "gameCode";
    public static final String URS = "";
    // Robust hotfix redirect; every method first offers its call to a loaded patch.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in onCreate; initView and the feedback callbacks all use it, so they assume
     * onCreate has already run.
     */
    private ActivityQuestionBinding mBinding;
    /**
     * Launch extras from the intent, or null when there is no intent; passed unchanged to the form
     * fragment.
     */
    private Bundle bundle;

    /**
     * An argument is stored only when TextUtils.isEmpty is false, so null and "" leave the key
     * absent. For example, start(ctx, "home", null) produces a bundle with a single entry.
     */
    public static void start(Context context, String scene, String gameCode) {
        if (PatchProxy.proxy(new Object[]{context, scene, gameCode}, null, changeQuickRedirect, true, 132490,
                new Class[]{Context.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FeedBackActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(scene)) {
            bundle.putString(Util.d(""), scene);
        }
        if (!TextUtils.isEmpty(gameCode)) {
            bundle.putString(Util.d(""), gameCode);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void start(Context context, String scene) {
        if (PatchProxy.proxy(new Object[]{context, scene}, null, changeQuickRedirect, true, 132492,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FeedBackActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(scene)) {
            bundle.putString(Util.d(""), scene);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * The same rule applies to all five strings: an unset field shows up as a missing key, never
     * as an empty string.
     */
    public static void start(Context context, String scene, String gameCode, String phone, String advice, String type) {
        if (PatchProxy.proxy(new Object[]{context, scene, gameCode, phone, advice, type}, null, changeQuickRedirect, true, 132491,
                new Class[]{Context.class, String.class, String.class, String.class, String.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FeedBackActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(scene)) {
            bundle.putString(Util.d(""), scene);
        }
        if (!TextUtils.isEmpty(gameCode)) {
            bundle.putString(Util.d(""), gameCode);
        }
        if (!TextUtils.isEmpty(type)) {
            bundle.putString(Util.d(""), type);
        }
        if (!TextUtils.isEmpty(phone)) {
            bundle.putString(Util.d(""), phone);
        }
        if (!TextUtils.isEmpty(advice)) {
            bundle.putString(Util.d(""), advice);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * This path carries only the screenshot value; no scene or game code is set.
     */
    public static void startByScreenshot(Context context, String screenshot) {
        if (PatchProxy.proxy(new Object[]{context, screenshot}, null, changeQuickRedirect, true, 132494,
                new Class[]{Context.class, String.class}, void.class).isSupported) {
            return;
        }
        Intent intent = new Intent(context, FeedBackActivity.class);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(screenshot)) {
            bundle.putString(Util.d(""), screenshot);
        }
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Passes two nulls to the three-argument start, so the launched intent carries no string
     * extras.
     */
    public static void start(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 132493,
                new Class[]{Context.class}, void.class).isSupported) {
            return;
        }
        start(context, null, null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 132495,
                new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_question);
        // Read after setContentView and before initView, because initView passes it to the form
        // fragment.
        bundle = getIntent() != null ? getIntent().getExtras() : null;
        initView();
    }

    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132498, new Class[0], void.class).isSupported) {
            return;
        }
        mBinding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                // Tracking runs before the patch check, so the click is recorded even when a patch
                // takes over the handler.
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 132500,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                finish();
            }
        });
        mBinding.btnCommit.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                ViewClickTracker.track(v);
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 132501,
                        new Class[]{View.class}, void.class).isSupported) {
                    return;
                }
                onCommitClick();
            }
        });
        // The loading view starts hidden; onCommitClick shows it only after the form accepts a
        // submission.
        mBinding.loading.setVisibility(View.GONE);
        replaceFragment(R.id.rl_container, FeedBackFormFragment.newInstance(bundle));
    }

    public void onCommitClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132499, new Class[0], void.class).isSupported) {
            return;
        }
        // Looks for the form among the attached fragments. After onFeedbackSuccess has replaced it
        // with the success fragment there is no match, and the click does nothing.
        List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments != null && !fragments.isEmpty()) {
            for (Fragment fragment : fragments) {
                if (fragment instanceof FeedBackFormFragment) {
                    // The form's own onCommitClick decides whether a submission started. Only a
                    // true result switches to the pending state; false leaves the button enabled
                    // for another try.
                    if (((FeedBackFormFragment) fragment).onCommitClick()) {
                        mBinding.loading.show();
                        // Blanking the label and disabling the button blocks a second submit until
                        // onFeedbackError or onFeedbackSuccess runs.
                        mBinding.btnCommit.setText("");
                        mBinding.btnCommit.setEnabled(false);
                    }
                    // Returns after the first form fragment whatever its result, so at most one
                    // form is asked per click.
                    return;
                }
            }
        }
    }

    @Override
    public void onFeedbackError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132497, new Class[0], void.class).isSupported) {
            return;
        }
        // Undoes each change onCommitClick made, so the user can submit again.
        mBinding.btnCommit.setText(R.string.commit);
        mBinding.loading.hide();
        mBinding.btnCommit.setEnabled(true);
    }

    @Override
    public void onFeedbackSuccess() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132496, new Class[0], void.class).isSupported) {
            return;
        }
        replaceFragment(R.id.rl_container, new FeedBackSuccessFragment());
        // Hides the commit bar under the success fragment; with the form gone, onCommitClick would
        // find no target anyway.
        mBinding.flCommit.setVisibility(View.GONE);
    }
}
