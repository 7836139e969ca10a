/*
 * Binds the repost long-text search layout to its five views across its root views and carries no
 * data variables. The constructor maps the views by index, strips their tags, tags the roots with
 * this binding, and marks everything dirty. The binding reports pending work until executeBindings
 * clears mDirtyFlags, which is the only thing that method does.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;
import com.netease.gl.compfeed.widget.NotSyncGroup;

public class MergeSearchFeedRepostLongTextBindingImpl extends MergeSearchFeedRepostLongTextBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
        private static final SparseIntArray sViewsWithIds = null;

    public MergeSearchFeedRepostLongTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Five is the number of slots mapBindings fills from the tagged views under the roots.
        // With no includes and no id-only views, both static tables are null.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private MergeSearchFeedRepostLongTextBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The array order differs from the field order: groupLongText 0, tvLongTextTitle 1,
        // tvLongTextContent 2, ivLongText 3, tvTagLongText 4. No observable fields are tracked.
        super(bindingComponent, roots[0], 0
            , (NotSyncGroup) bindings[0]
            , (ImageView) bindings[3]
            , (ExpandableTextViewForSearch) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // The view tags used during mapping are cleared, and setRootTag then records this binding
        // on the roots.
        this.groupLongText.setTag(null);
        this.ivLongText.setTag(null);
        this.tvLongTextContent.setTag(null);
        this.tvLongTextTitle.setTag(null);
        this.tvTagLongText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported proxy result skips both the flag update and requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31384, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
