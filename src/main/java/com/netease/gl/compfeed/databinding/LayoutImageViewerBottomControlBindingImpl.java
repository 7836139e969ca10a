/*
 * Implements the bottom control binding. mapBindings fills a 5-slot array with the root
 * FrameLayout and four id'd views, and all five go to the superclass, the root becoming
 * bottomControlLayout. A dirty flag guarded by this object's monitor is the only state:
 * invalidateAll sets it and requests a rebind, and executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.immerseVideo.image.SegmentProgressBar;

public class LayoutImageViewerBottomControlBindingImpl extends LayoutImageViewerBottomControlBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    static {
        // These ids take slots 1 to 4; slot 0 is the root.
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.segment_progress_bar, 2);
        sViewsWithIds.put(R.id.iv_play_pause, 3);
        sViewsWithIds.put(R.id.iv_download, 4);
    }

    public LayoutImageViewerBottomControlBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // 5 is the root slot plus the four mapped ids, so it must grow with sViewsWithIds.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private LayoutImageViewerBottomControlBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Slots reach the superclass out of numeric order, for example slot 4 becomes ivDownload
        // and slot 2 becomes segmentProgressBar, so each cast must match its slot.
        super(component, root, 0, (FrameLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[3], (SegmentProgressBar) bindings[2]);
        // Starts with every bit set. If PatchProxy diverts invalidateAll the value stays -1, which
        // still reads as pending.
        this.mDirtyFlags = -1;
        // The root is slot 0, so clearing its tag here clears the tag mapBindings read.
        this.bottomControlLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported PatchProxy result skips the flag update and the rebind request.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31131, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // No view values to apply, so a binding pass only marks the state clean.
            this.mDirtyFlags = 0;
        }
    }
}
