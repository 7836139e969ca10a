/*
 * Concrete binding for the score comment list layout. The constructor maps the inflated tree into
 * eight slots, passes slots 1 to 7 to the superclass fields and keeps slot 0, the root
 * ConstraintLayout, for itself. It has no variables and no observed fields, so the dirty mask only
 * records that an initial or forced rebind is due. executeBindings just clears that mask.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;

public class HolderFeedScoreCommentListV2BindingImpl extends HolderFeedScoreCommentListV2Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
    // No layouts are included, so mapBindings resolves only the ids registered below. Each index
    // must match the cast used in the constructor.
    sIncludes = null;
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.rv_list, 1);
    sViewsWithIds.put(R.id.tv_more, 2);
    sViewsWithIds.put(R.id.ll_loading, 3);
    sViewsWithIds.put(R.id.v_space, 4);
    sViewsWithIds.put(R.id.group_content, 5);
    sViewsWithIds.put(R.id.ll_empty, 6);
    sViewsWithIds.put(R.id.tv_comment, 7);
}
// views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // variables
    private long mDirtyFlags = -1L;

    /**
     * Eight slots: index 0 for the root plus the seven ids in sViewsWithIds.
     */
    public HolderFeedScoreCommentListV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private HolderFeedScoreCommentListV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            
            , (androidx.constraintlayout.widget.Group) bindings[5]
            
            , (android.widget.LinearLayout) bindings[6]
            
            , (android.view.View) bindings[3]
            
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            
            , (android.widget.TextView) bindings[7]
            
            , (android.widget.TextView) bindings[2]
            
            , (com.netease.gl.service.base.widget.GlSpaceView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's tag is cleared after mapping. setRootTag then tags root with this binding,
        // and invalidateAll requests the first bind.
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only invalidateAll goes through PatchProxy in this class; the other overrides run their
        // bodies directly.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29514, new Class[0], Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the single flag this binding uses, and any non-zero value counts as
                // pending.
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
        // No variable is kept, so the id is ignored although success is reported.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
                // There are no expressions to evaluate, so executing only marks the binding as up
                // to date.
                mDirtyFlags = 0L;
        }
    }
}
