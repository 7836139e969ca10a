/*
 * Maps the home layout's views into an array and casts each slot into the typed fields of the
 * parent binding, then starts a rebind that binds nothing. The class has no variables and observes
 * no fields, so its only state is mDirtyFlags. That value starts as all ones, invalidateAll sets
 * it to 1 and executeBindings clears it to 0, and hasPendingBindings reads it under the same lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class VideoSquareHomeWidgetTypeLayoutBindingImpl extends VideoSquareHomeWidgetTypeLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the bindings array. Slot 0 is absent from this map and
     * feeds rlLayoutForTransform, so these seven ids fill slots 1 to 7.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 1);
        sViewsWithIds.put(R.id.iv_square_bg_color, 2);
        sViewsWithIds.put(R.id.iv_square_bg, 3);
        sViewsWithIds.put(R.id.square_header, 4);
        sViewsWithIds.put(R.id.layout_header_scroll, 5);
        sViewsWithIds.put(R.id.recycler_view_config, 6);
        sViewsWithIds.put(R.id.content_fragment, 7);
    }

    public static ChangeQuickRedirect changeQuickRedirect;

    public VideoSquareHomeWidgetTypeLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View[] views) {
        // The count 8 is one more than the highest slot used, 7, so every id in sViewsWithIds gets
        // a slot.
        this(bindingComponent, views, ViewDataBinding.mapBindings(bindingComponent, views, 8, sIncludes, sViewsWithIds));
    }
    private VideoSquareHomeWidgetTypeLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View[] views, Object[] bindings) {
        // Passes 0 local fields because nothing is observed. Each cast reads the slot that
        // sViewsWithIds gave its id; for example, iv_square_bg maps to 3, so bindings[3] becomes
        // ivSquareBg.
        super(bindingComponent, views[0], 0
            , (FrameLayout) bindings[7]
            , (com.netease.gl.compfeed.circle.view.SquareBackgroundView) bindings[3]
            , (com.netease.gl.compfeed.circle.view.SquareHeaderBgView) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.service.base.widget.MaxHeightLinearLayout) bindings[4]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[1]
            );
        // Clears the root view's tag before setRootTag records this binding on the views.
        this.rlLayoutForTransform.setTag(null);
        setRootTag(views);
        // Runs last, once every field is set: it marks the binding dirty and requests a rebind,
        // which only clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch proxy handles the call, the method sets no flag and requests no rebind.
        if(PatchProxy.proxy(
        new Object[0],
        this,changeQuickRedirect,
        false,
        31508,
        new Class[0],
        Void.TYPE).isSupported){
            return;
        }
        // The lock guards mDirtyFlags, which hasPendingBindings and executeBindings also use under
        // this same monitor.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock, so a reset in executeBindings on another thread is seen
        // consistently.
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Reports every variable id as accepted without storing the value.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so a field change never causes a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Binds nothing and only resets the dirty flag, after which hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
