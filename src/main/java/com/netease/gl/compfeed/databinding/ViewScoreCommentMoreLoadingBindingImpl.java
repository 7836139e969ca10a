/*
 * Builds the binding for the comment loading layout. It resolves the root and six id-tagged
 * children through mapBindings, passes the children to the base fields, tags the root and
 * schedules a first rebind. No variable is stored and no field is observed. executeBindings
 * therefore applies nothing to the views and only resets the dirty flag that invalidateAll raised,
 * with both changes synchronized on this object.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ViewScoreCommentMoreLoadingBindingImpl extends ViewScoreCommentMoreLoadingBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.more_ll, 1);
        sViewsWithIds.put(R.id.start_line, 2);
        sViewsWithIds.put(R.id.more_tv, 3);
        sViewsWithIds.put(R.id.arrow_iv, 4);
        sViewsWithIds.put(R.id.tv_collapse, 5);
        sViewsWithIds.put(R.id.loading_iv, 6);
    }

    public ViewScoreCommentMoreLoadingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 covers the root slot plus the six registered ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ViewScoreCommentMoreLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: arrow_iv from slot 4
        // comes first, loading_iv from slot 6 second, more_ll from slot 1 third.
        super(bindingComponent, root, 0, (ImageView) bindings[4], (ImageView) bindings[6], (LinearLayout) bindings[1], (TextView) bindings[3], (View) bindings[2], (TextView) bindings[5]);
        // All bits set so the binding reads as pending until invalidateAll narrows the flags to 1.
        mDirtyFlags = -1;
        mboundView0 = (FrameLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag leaves this binding as the view's
        // tag.
        mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        // A supported PatchProxy result skips both the flag update and requestRebind.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31740, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1;
            }
            // Runs outside the lock so scheduling the rebind never holds this object's monitor.
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        // True from construction until executeBindings runs.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Keeps nothing and returns true for any id.
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        synchronized (this) {
            // With nothing bound, clearing the flag is the whole binding step.
            mDirtyFlags = 0;
        }
    }
}
