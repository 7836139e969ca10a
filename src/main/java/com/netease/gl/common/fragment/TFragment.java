package com.netease.gl.common.fragment;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.netease.gl.service.base.base.ui.GLFragment;

/**
 * The base of the message fragments: a GLFragment that knows the container its screen adds it to.
 */
public abstract class TFragment extends GLFragment {

    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    private int containerId;

    public int getContainerId() {
        return containerId;
    }

    public void setContainerId(int containerId) {
        this.containerId = containerId;
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(int resId) {
        View root = getView();
        return root == null ? null : (T) root.findViewById(resId);
    }

    /** Runs the runnable on the main thread after the delay, unless this fragment has left its activity by then. */
    protected final void postDelayed(final Runnable runnable, long delay) {
        HANDLER.postDelayed(() -> {
            if (isAdded() && getActivity() != null && !getActivity().isFinishing()) {
                runnable.run();
            }
        }, delay);
    }

    protected void hideKeyboard(View view) {
        if (view == null || getActivity() == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }
}
