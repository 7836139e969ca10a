/*
 * Dialog fragment base that writes a DiskLogUtil.page entry naming its runtime class when its
 * activity is created and again when its view is destroyed.
 */
package com.netease.gl.servicedebug.disklog.page;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.netease.gl.glbase.dialog.CommonDialogFragment;
import com.netease.gl.servicedebug.disklog.DiskLogUtil;
import com.netease.xcrash.Util;

public class DiskLogDialogFragment extends CommonDialogFragment {

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Logged after super, so the entry follows the parent's own setup.
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d(""));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        DiskLogUtil.page(Util.d("") + getClass().getSimpleName() + Util.d(""));
    }
}
