package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.gl.compfeed.R;

/** dialog_gl_feed_option_layout declares no variables: a rebind only clears the dirty flag. */
public class DialogGlFeedOptionLayoutBindingImpl extends DialogGlFeedOptionLayoutBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        sViewsWithIds.put(R.id.bottom_dot_layout, 1);
        sViewsWithIds.put(R.id.option_layout, 2);
        sViewsWithIds.put(R.id.recycler_view_feedback, 3);
        sViewsWithIds.put(R.id.recycler_view_not_interest, 4);
        sViewsWithIds.put(R.id.top_dot_layout, 5);
    }

    public DialogGlFeedOptionLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogGlFeedOptionLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.view.View) bindings[1], (android.widget.LinearLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[3], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.view.View) bindings[5]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
