/*
 * Connects the inflated live-cover card layout to the fields of
 * HolderStaggeredCcLiveLayoutV2Binding. The public constructor has mapBindings walk the root view
 * into a 14-slot array, using sViewsWithIds to place each id-bearing view at its slot. The private
 * constructor then casts those slots into the superclass fields. The layout has no variables or
 * observed fields, so the dirty-flag state only cycles: invalidateAll sets it to 1 and requests a
 * rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class HolderStaggeredCcLiveLayoutV2BindingImpl extends HolderStaggeredCcLiveLayoutV2Binding  {
    /**
     * Hook consulted by PatchProxy in invalidateAll; whenever the PatchProxy result reports
     * isSupported, the normal body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot numbers here must match the indexes cast in the private constructor; slot 0 is the
        // root, so 13 ids plus the root give the size 14 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_cover, 1);
        sViewsWithIds.put(R.id.iv_state, 2);
        sViewsWithIds.put(R.id.cc_live_cover_giv, 3);
        sViewsWithIds.put(R.id.holderCoverForeground, 4);
        sViewsWithIds.put(R.id.corner_top_left, 5);
        sViewsWithIds.put(R.id.corner_top_right, 6);
        sViewsWithIds.put(R.id.layout_live_tag, 7);
        sViewsWithIds.put(R.id.svgaAnimator, 8);
        sViewsWithIds.put(R.id.tv_title, 9);
        sViewsWithIds.put(R.id.v_layout_info, 10);
        sViewsWithIds.put(R.id.svgaLiving, 11);
        sViewsWithIds.put(R.id.iv_avatar, 12);
        sViewsWithIds.put(R.id.tv_nick, 13);
    }
    @NonNull
    private final com.netease.gl.service.base.widget.RoundClipFrameLayout mboundView0;

    public HolderStaggeredCcLiveLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private HolderStaggeredCcLiveLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order: its first view is
        // bindings[3], the view with id cc_live_cover_giv, while the RoundedImageView from
        // iv_cover at slot 1 comes sixth. Renumbering sViewsWithIds without changing these indexes
        // would cast the wrong view.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.feed.list.view.GridImageItem) bindings[3]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[5]
            , (com.netease.gl.compfeed.widget.sudoku.CornerView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[7]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[8]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[10]
            );
        this.mboundView0 = (com.netease.gl.service.base.widget.RoundClipFrameLayout) bindings[0];
        // Clears the root view's plain tag after mapBindings has read it; setRootTag then records
        // this binding on the root, so a later bind on the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This runs after the field initializers, so it moves mDirtyFlags from all ones to 1 and
        // queues the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29627, new Class[0], Void.TYPE).isSupported) {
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
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts any variable id and stores nothing, since the layout declares no variables.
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
