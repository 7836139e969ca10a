/*
 * Concrete binding for include_media_page_info_layout_v2. It gathers the fourteen identified views
 * plus the ConstraintLayout root and passes them to the abstract parent. The public constructor
 * has mapBindings walk the root into a 15-slot array, with sViewsWithIds placing each id at its
 * slot. The private constructor then casts the slots into the parent's parameters. No variables or
 * observed fields are handled, so invalidateAll, hasPendingBindings and executeBindings only track
 * whether a rebind is pending, and executeBindings updates no views.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeMediaPageInfoLayoutV2BindingImpl extends IncludeMediaPageInfoLayoutV2Binding  {

    /**
     * This is this class's own patch hook; among its methods, only invalidateAll consults it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included sub-layouts, so mapBindings gets null for includes.
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, leaving slot 0 for the root. For
        // example, R.id.control_progress lands in bindings[13], which the private constructor
        // casts to the SeekBar.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_top_bg, 1);
        sViewsWithIds.put(R.id.v_bottom_layout_bg, 2);
        sViewsWithIds.put(R.id.widget_layout, 3);
        sViewsWithIds.put(R.id.layout_video_next_tip, 4);
        sViewsWithIds.put(R.id.column_entry, 5);
        sViewsWithIds.put(R.id.tv_seek_progress, 6);
        sViewsWithIds.put(R.id.view_seekbar_anchor, 7);
        sViewsWithIds.put(R.id.bottom_layout, 8);
        sViewsWithIds.put(R.id.layout_bottom_comment, 9);
        sViewsWithIds.put(R.id.tv_bottom_btn_comment, 10);
        sViewsWithIds.put(R.id.iv_bottom_btn_emoji, 11);
        sViewsWithIds.put(R.id.column_quick_entry, 12);
        sViewsWithIds.put(R.id.control_progress, 13);
        sViewsWithIds.put(R.id.playback_speed_tip_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeMediaPageInfoLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 slots are the root at slot 0 plus the 14 ids from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private IncludeMediaPageInfoLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order: bottomLayout comes from
        // slot 8, columnEntry from slot 5, and so on. The 0 observed fields matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[8]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV1) bindings[5]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV2) bindings[12]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.FrameLayout) bindings[9]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView) bindings[4]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.PlaybackSpeedTipView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.legacy.widget.Space) bindings[7]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayoutV2) bindings[3]
            );
        // The root ConstraintLayout is kept only in this private field, since the parent has no
        // field for it.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root's plain tag is cleared, setRootTag links the root view to this binding.
        setRootTag(root);
        // Sets the pending flag and requests a rebind, so executeBindings runs after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29728, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the only flag bit set here; any nonzero value makes hasPendingBindings
                // return true. requestRebind is called outside the lock.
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
        // Accepts any variable id and reports success without storing the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the pending state; no views are updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
