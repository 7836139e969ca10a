/*
 * Maps the server layout's views into thirteen slots, hands slots 1 to 12 to the parent binding's
 * typed fields, and keeps slot 0, the root, in its own private field. Its rebind cycle binds
 * nothing: mDirtyFlags is the only state. invalidateAll sets that flag to 1, executeBindings
 * resets it to 0, and hasPendingBindings checks it, each under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class VideoSquareServerWidgetTypeLayoutBindingImpl extends VideoSquareServerWidgetTypeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Assigns each view id to a slot from 1 to 12; for example, rl_layout_for_transform takes slot
     * 7, which becomes rlLayoutForTransform. Slot 0 is not listed here and holds the root.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.square_header_space, 2);
        sViewsWithIds.put(R.id.iv_square_bg, 3);
        sViewsWithIds.put(R.id.iv_square_bg_color, 4);
        sViewsWithIds.put(R.id.square_header, 5);
        sViewsWithIds.put(R.id.iv_square_expand, 6);
        sViewsWithIds.put(R.id.rl_layout_for_transform, 7);
        sViewsWithIds.put(R.id.iv_touch_bar, 8);
        sViewsWithIds.put(R.id.layout_for_scroll, 9);
        sViewsWithIds.put(R.id.config_layout, 10);
        sViewsWithIds.put(R.id.divider, 11);
        sViewsWithIds.put(R.id.content_fragment, 12);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The root view. It is kept here because the parent binding has no field for it.
     */
    @NonNull
    private final RelativeLayout mboundView0;

    public VideoSquareServerWidgetTypeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // 13 is one more than the highest slot, 12, so every mapped id fits in the array.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 13, sIncludes, sViewsWithIds));
    }
    private VideoSquareServerWidgetTypeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Passes 0 observed fields. Each cast reads the slot sViewsWithIds gave its id; for
        // example, divider is 11 and ivTouchBar is 8, although both have the same type.
        super(bindingComponent, views[0], 0
            , (com.netease.gl.service.base.widget.scroll.NestedScrollLinearLayout) bindings[10]
            , (FrameLayout) bindings[12]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[11]
            , (com.netease.gl.compfeed.circle.view.SquareBackgroundView) bindings[3]
            , (com.netease.gl.compfeed.circle.view.SquareHeaderBgView) bindings[4]
            , (com.netease.gl.compfeed.circle.view.SquareExpandView) bindings[6]
            , (com.netease.gl.service.base.widget.scroll.NestedScrollFrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (com.netease.gl.service.base.widget.RoundClipRelativeLayout) bindings[7]
            , (com.netease.gl.service.base.widget.MaxHeightLinearLayout) bindings[5]
            , (android.widget.Space) bindings[2]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            );
        // Slot 0 is read only after the parent constructor has run, which a field initializer
        // cannot do, so it is assigned here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag before setRootTag records this binding on the views.
        this.mboundView0.setTag(null);
        setRootTag(views);
        // Comes after every field is set; it marks the binding dirty and requests a rebind that
        // only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy handles the call, the dirty flag is not set and no rebind is
        // requested.
        if(PatchProxy.proxy(
        new Object[0],
        this,changeQuickRedirect,
        false,
        31512,
        new Class[0],
        Void.TYPE).isSupported){
            return;
        }
        // Writes under the lock that hasPendingBindings and executeBindings also hold when they
        // touch mDirtyFlags.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial all-ones value seen before
        // invalidateAll runs.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every variable id and stores nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No field is observed, so this never asks for a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Has nothing to bind; clearing the flag is its only effect, and hasPendingBindings then
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
