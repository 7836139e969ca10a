/*
 * Adds swipe-back gesture support to LogActivity through a SwipeBackActivityHelper, which is
 * created in onCreate and then driven through onPostCreate and onDestroy. It also records whether
 * the activity is between onResume and onPause. Every swipe-related method first asks
 * supportSwipeBack, which returns true here and can be overridden to turn the helper off.
 */
package com.netease.gl.glbase.log.page.view;

import android.os.Bundle;
import android.view.View;

import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.ConvertActivityUtil;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.SwipeBackLayout;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.app.SwipeBackActivityBase;
import com.netease.gl.glbase.ui.widget.swipebacklayout.lib.app.SwipeBackActivityHelper;
import com.netease.xcrash.Util;

public class LogSwipeBackActivity extends LogActivity implements SwipeBackActivityBase {
    private SwipeBackActivityHelper mHelper;

    private boolean isResume;

    @Override
    public <T extends View> T findViewById(int id) {
        View v;
        if (supportSwipeBack()) {
            v = super.findViewById(id);
            if (v == null) {
                if (mHelper != null) {
                    v = mHelper.findViewById(id);
                }
            }

            return (T) v;
        }
        v = super.findViewById(id);
        return (T) v;
    }

    @Override
    public SwipeBackLayout getSwipeBackLayout() {
        // Throws IllegalStateException when swipe back is turned off, because no helper exists
        // then.
        if (supportSwipeBack()) {
            return mHelper.getSwipeBackLayout();
        } else {
            throw new IllegalStateException(Util.d(""));
        }
    }

    public boolean isResume() {
        return isResume;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The helper is created after super.onCreate, and edge tracking is set only once the
        // layout is available.
        if (supportSwipeBack()) {
            mHelper = new SwipeBackActivityHelper(this);
            mHelper.onActivityCreate();
            if (getSwipeBackLayout() != null) {
                getSwipeBackLayout().setEdgeTrackingEnabled(1);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onDestroy and onPostCreate dereference mHelper guarded only by supportSwipeBack, so an
        // override must return the same answer for the whole lifecycle or these calls meet a null
        // helper.
        if (supportSwipeBack()) {
            mHelper.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        isResume = false;
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (supportSwipeBack()) {
            mHelper.onPostCreate();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isResume = true;
    }

    @Override
    public void scrollToFinishActivity() {
        // Converts the activity to translucent before starting the finishing scroll; with swipe
        // back off, the call does nothing.
        if (supportSwipeBack()) {
            ConvertActivityUtil.convertActivityToTranslucent(this);
            getSwipeBackLayout().scrollToFinishActivity();
        }

    }

    @Override
    public void setSwipeBackEnable(boolean enable) {
        if (supportSwipeBack()) {
            getSwipeBackLayout().setEnableGesture(enable);
        }
    }

    public boolean supportSwipeBack() {
        return true;
    }
}
