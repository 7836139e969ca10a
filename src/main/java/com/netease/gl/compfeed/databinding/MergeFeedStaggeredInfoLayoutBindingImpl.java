/*
 * Concrete binding for merge_feed_staggered_info_layout. It locates the nine views with
 * mapBindings and passes them to the abstract parent. It keeps a dirty-flag word even though the
 * layout binds no variables, so executeBindings only clears the flags. Construction ends with
 * invalidateAll, which marks the binding dirty and requests a rebind.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

@SuppressWarnings("unused")
public  class MergeFeedStaggeredInfoLayoutBindingImpl extends MergeFeedStaggeredInfoLayoutBinding {
    /**
     * Robust hook for the instance methods of this class, read by invalidateAll; it is separate
     * from the parent's static hook.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding tag are listed here with their slot in the bindings
        // array: iv_like goes to slot 7 and svg_like to slot 8, after the seven tagged views in
        // slots 0 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_like, 7);
        sViewsWithIds.put(R.id.svg_like, 8);
    }

    public MergeFeedStaggeredInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 9 is the length of the bindings array, covering slots 0 through 8.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 9, sIncludes, sViewsWithIds));
    }
    private MergeFeedStaggeredInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // Each slot is cast to its field's type and roots[0] becomes the root; 0 is passed as the
        // local field count because nothing here is observed.
        super(bindingComponent, roots[0], 0
        , (android.widget.FrameLayout) bindings[2]
        , (androidx.constraintlayout.widget.Group) bindings[4]
        , (android.widget.ImageView) bindings[0]
        , (android.widget.ImageView) bindings[7]
        , (com.netease.cc.svgaplayer.SVGAImageView) bindings[8]
        , (com.netease.gl.service.base.ui.widget.customview.CenterDrawableTextView) bindings[3]
        , (android.widget.TextView) bindings[1]
        , (android.widget.TextView) bindings[6]
        , (android.view.View) bindings[5]
        );
        // Clears the tags mapBindings used to find the seven tagged views; ivLike and svgLike are
        // skipped because they were found by id.
        this.flLike.setTag(null);
        this.groupLike.setTag(null);
        this.ivAvatar.setTag(null);
        this.tvLikeCount.setTag(null);
        this.tvNick.setTag(null);
        this.tvSource.setTag(null);
        this.viewLikeMask.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // a Robust hot patch may take over this call
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31299, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Bit 0 is the only flag this binding sets.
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
        // Accepts any variable id without storing it, so no call reports an unknown variable.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings()  {
        synchronized(this) {
            // No views are updated; clearing the flags is what makes hasPendingBindings return
            // false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirtyFlags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
