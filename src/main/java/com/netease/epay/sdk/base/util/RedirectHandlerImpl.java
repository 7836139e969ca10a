/*
 * Handles server errors that require sending the user to another page in a fragment-based
 * activity. A two-button dialog shows the error, and its right button triggers redirect. redirect
 * pops the fragment back stack, one step per main-thread post, until the target fragment reaches
 * the top. Subclasses map error codes to target fragment classes, and the stack itself arrives
 * through setFragments.
 */
package com.netease.epay.sdk.base.util;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.netease.epay.sdk.base.error.ErrorConstant;
import com.netease.epay.sdk.base.ui.FragmentLayoutActivity;
import com.netease.epay.sdk.base.ui.FullSdkFragment;
import com.netease.epay.sdk.base.ui.TwoButtonMessageFragment;
import com.netease.epay.sdk.base0.R;

import java.util.Stack;

public abstract class RedirectHandlerImpl implements RedirectHandler {

    /**
     * Bound to the main looper, so every pop runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private PopRunnable popRunnable;

    private Stack<Fragment> fragments;
    private FragmentLayoutActivity activity;

    protected RedirectHandlerImpl(FragmentLayoutActivity activity) {
        this.activity = activity;
        activity.setFragments(this);
    }

    @Override
    public void handleRedirect(String errCode, String errMsg) {
        TwoButtonMessageFragment.getInstance(new TwoButtonMessageFragment.ITwoBtnFragCallback() {
            @Override
            public String getRight() {
                // One specific error code gets the change-card label, and every other code gets
                // the modify-now label.
                return "016073".equals(errCode) ? activity.getString(R.string.epaysdk_change_card_tip) : activity.getString(R.string.epaysdk_modify_immediately);
            }


            @Override
            public String getMsg() {
                return errMsg;
            }

            @Override
            public void rightClick() {
                redirect(getRedirectPageByCode(errCode));
            }
        })
                .show(activity.getSupportFragmentManager(), TwoButtonMessageFragment.class.getSimpleName());
    }

    @Override
    public boolean isRedirectOccur(String errCode) {
        return ErrorConstant.REDIRECT_ERROR_SET.contains(errCode);
    }

    private <T extends FullSdkFragment> void redirect(Class<T> target) {
        // Nothing happens for a null target, an empty stack, or a target that is already on top.
        if (target == null || fragments.size() == 0 || target.equals(fragments.peek().getClass())) {
            return;
        }

        boolean exist = false;
        for (Fragment fragment : fragments) {
            exist = fragment.getClass().equals(target);
            if (exist) {
                break;
            }
        }
        // The redirect only happens when the target is somewhere in the stack; pops never go past
        // it, and a class that is not in the stack is ignored.
        if (exist) {
            // Cancelling any pending pop first means a second redirect replaces the earlier one,
            // so two loops never run together.
            handler.removeCallbacks(popRunnable);
            PopRunnable popRunnable = new PopRunnable(target);
            this.popRunnable = popRunnable;
            handler.post(popRunnable);
        }
    }


    protected abstract Class getRedirectPageByCode(String errCode);


    public class PopRunnable implements Runnable {
        private Class target;

        PopRunnable(Class target) {
            this.target = target;
        }

        @Override
        public void run() {
            // Goes back once per run and, while the top is still not the target, repeats 50 ms
            // later so the fragment transaction can settle in between.
            activity.back(null);
            if (!target.equals(fragments.peek().getClass())) {
                handler.postDelayed(this, 50);
            }
        }
    }

    public void setFragments(Stack<Fragment> fragments) {
        this.fragments = fragments;
    }
}
