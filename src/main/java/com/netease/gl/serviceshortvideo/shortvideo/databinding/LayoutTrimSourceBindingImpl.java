/*
 * Concrete binding for layout_trim_source that locates the root and fifteen id-carrying views with
 * a single mapBindings call and routes each slot to its typed field. It has no variables or bound
 * expressions. Its dirty flag is set by invalidateAll, reported by hasPendingBindings and cleared
 * by executeBindings, always inside synchronized(this).
 */
package com.netease.gl.serviceshortvideo.shortvideo.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.FrameClipWidget;
import com.netease.gl.serviceshortvideo.shortvideo.widget.centerseekbar.CenterSeekBar;

public class LayoutTrimSourceBindingImpl extends LayoutTrimSourceBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns the fifteen view ids to slots 1 to 15. Slot 0 is the root, so mapBindings needs
        // an array of 16.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.surface_view, 1);
        sViewsWithIds.put(R.id.layout_header, 2);
        sViewsWithIds.put(R.id.sb_speed_mask, 3);
        sViewsWithIds.put(R.id.sb_speed, 4);
        sViewsWithIds.put(R.id.tv_rotate, 5);
        sViewsWithIds.put(R.id.tv_delete, 6);
        sViewsWithIds.put(R.id.widget_frame_clip, 7);
        sViewsWithIds.put(R.id.tv_cancel, 8);
        sViewsWithIds.put(R.id.tv_complete, 9);
        sViewsWithIds.put(R.id.iv_cancel, 10);
        sViewsWithIds.put(R.id.iv_complete, 11);
        sViewsWithIds.put(R.id.ll_time, 12);
        sViewsWithIds.put(R.id.tv_time_origin, 13);
        sViewsWithIds.put(R.id.tv_time_15s, 14);
        sViewsWithIds.put(R.id.tv_time_30s, 15);
    }

    public LayoutTrimSourceBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the hierarchy once and returns the filled slot array, which the
        // private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private LayoutTrimSourceBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow slot meaning, not position. For example, bindings[14] becomes tvTime15s and
        // bindings[13] becomes tvTimeOrigin, which is passed third from last. A mismatch between a
        // slot and the type it is cast to fails at construction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[12]
            , (RelativeLayout) bindings[0]
            , (CenterSeekBar) bindings[4]
            , (View) bindings[3]
            , (SurfaceView) bindings[1]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[14]
            , (TextView) bindings[15]
            , (TextView) bindings[13]
            , (FrameClipWidget) bindings[7]
            );
        // Clears the root's layout tag, then records this binding on the root view so later
        // lookups from the view find it.
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of mDirtyFlags with 1 and requests the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the redirect handles the call, the flag is left as it was and no rebind is
        // requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 120360, new Class[0], Void.TYPE).isSupported) {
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
        // Stores nothing and returns true for every variableId.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observable fields declared, no change ever requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // With no expressions to apply, this only resets the flag, so hasPendingBindings then
            // returns false.
            mDirtyFlags = 0;
        }
    }

    /**
     * Separate from LayoutTrimSourceBinding.changeQuickRedirect. Because this field hides that
     * one, invalidateAll checks this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
