/*
 * Activity that fetches a ReportViewModel during onCreate and keeps it in the protected mViewModel
 * field for subclasses.
 */
package com.netease.gl.ui.activity.vm;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.base.base.ui.GLActivity;
import com.netease.gl.ui.viewmodel.ReportViewModel;

public class ReportActivityVM extends GLActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected ReportViewModel mViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // When a hot patch handles this method, the body returns early and mViewModel is not set
        // here.
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 133076, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // mViewModel is null until this line runs, so subclasses must call super.onCreate before
        // they use it.
        mViewModel = getViewModel(ReportViewModel.class);
    }
}
