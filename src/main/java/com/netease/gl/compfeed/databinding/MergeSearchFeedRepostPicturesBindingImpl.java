/*
 * Binds the repost pictures search layout, which has several root views, to its five views and
 * holds no data variables. Construction maps the views by index, clears their tags, tags the roots
 * with this binding, and then invalidates. executeBindings has nothing to apply, so it only zeroes
 * the dirty flag that hasPendingBindings reads.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.list.view.SearchGridImageItem;
import com.netease.gl.compfeed.widget.NotSyncGroup;

public class MergeSearchFeedRepostPicturesBindingImpl extends MergeSearchFeedRepostPicturesBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
        private static final SparseIntArray sViewsWithIds = null;

    public MergeSearchFeedRepostPicturesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings fills five slots from the tagged views found under every root. The include
        // and id tables are null since neither is needed here.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 5, sIncludes, sViewsWithIds));
    }
    private MergeSearchFeedRepostPicturesBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Slots follow the field order: groupPics 0, iv1 1, iv2 2, iv3 3, tvOtherPicCount 4. A
        // local field count of zero leaves nothing to observe.
        super(bindingComponent, roots[0], 0
            , (NotSyncGroup) bindings[0]
            , (SearchGridImageItem) bindings[1]
            , (SearchGridImageItem) bindings[2]
            , (SearchGridImageItem) bindings[3]
            , (TextView) bindings[4]
            );
        // Each mapped view loses its layout tag, and the roots are then tagged with this binding.
        this.groupPics.setTag(null);
        this.iv1.setTag(null);
        this.iv2.setTag(null);
        this.iv3.setTag(null);
        this.tvOtherPicCount.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy supports the call, the dirty flag and the rebind request are both left
        // untouched.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31388, new Class[0], Void.TYPE).isSupported) {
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
