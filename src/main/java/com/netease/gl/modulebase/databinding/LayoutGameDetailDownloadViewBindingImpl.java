/*
 * Concrete binding for the download layout. It takes an array of root views, maps seven slots from
 * them and passes root[0] as the base class root. There are no variables and no observed fields,
 * so bindings reduce to a dirty flag that the constructor sets through invalidateAll.
 */
package com.netease.gl.modulebase.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.modulebase.R;

public class LayoutGameDetailDownloadViewBindingImpl extends LayoutGameDetailDownloadViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at -1, so pending bindings are reported before executeBindings has ever run.
     */
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.tv_action, 2);
        sViewsWithIds.put(R.id.tv_download_tips, 3);
        // download_progressbar at slot 4 means bindings[4] is cast to ProgressBar, and tv_start at
        // slot 6 is cast to TextView.
        sViewsWithIds.put(R.id.download_progressbar, 4);
        sViewsWithIds.put(R.id.iv_start, 5);
        sViewsWithIds.put(R.id.tv_start, 6);
    }

    public LayoutGameDetailDownloadViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] root) {
        // Seven slots: the two tagged containers at 0 and 1 plus the five ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutGameDetailDownloadViewBindingImpl(DataBindingComponent bindingComponent, View[] root, Object[] bindings) {
        super(bindingComponent, root[0], 0, (ProgressBar) bindings[4], (ImageView) bindings[5], (LinearLayout) bindings[0], (ConstraintLayout) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[6]);
        // Both containers are cleared of the tags mapBindings used to find them before setRootTag
        // links this binding to the roots.
        this.layoutDownload.setTag(null);
        this.layoutProgress.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public void executeBindings() {
        synchronized (this) {
            // Nothing to evaluate, so the bind step only resets the flag.
            this.mDirtyFlags = 0;
        }
    }

    public void invalidateAll() {
        // Both the flag update and requestRebind are skipped when the redirect handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 80572, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id is accepted and the value is not kept.
        return true;
    }
}
