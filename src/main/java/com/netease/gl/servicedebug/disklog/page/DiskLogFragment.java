/*
 * LogFragment subclass that writes a DiskLogUtil.page entry naming its runtime class at activity
 * creation, on every resume, at view destruction and on every visibility change, each after the
 * parent's handling.
 */
package com.netease.gl.servicedebug.disklog.page;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.log.page.view.LogFragment;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.xcrash.Util;

public class DiskLogFragment extends LogFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onResume() {
        super.onResume();
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onVisibilityChanged(boolean visible) {
        super.onVisibilityChanged(visible);
        // The boolean is appended as the text true or false after the Util.d text, so the entry
        // shows which way visibility changed.
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d("") + visible);
    }
}
