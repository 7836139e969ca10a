/*
 * Binds the views of the media page info layout for data binding. A static table gives fourteen
 * view ids slots 1 to 14 in the array that mapBindings fills, with slot 0 being the root
 * ConstraintLayout. The private constructor passes those slots to the superclass fields. No
 * variables or observable fields are tracked, so the only state is mDirtyFlags: invalidateAll sets
 * it during construction and executeBindings clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class IncludeMediaPageInfoLayoutBindingImpl extends IncludeMediaPageInfoLayoutBinding {

    /**
     * Passed to the PatchProxy call in invalidateAll.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No included layouts are declared, so mapBindings gets null here.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each entry gives a view id its slot in the bindings array; for example, column_entry
        // goes to slot 5, which the constructor casts to VideoColumnEntryLayoutV1 as the first
        // view parameter.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_top_bg, 1);
        sViewsWithIds.put(R.id.v_bottom_layout_bg, 2);
        sViewsWithIds.put(R.id.widget_layout, 3);
        sViewsWithIds.put(R.id.layout_video_next_tip, 4);
        sViewsWithIds.put(R.id.column_entry, 5);
        sViewsWithIds.put(R.id.tv_seek_progress, 6);
        sViewsWithIds.put(R.id.layout_bottom_comment, 7);
        sViewsWithIds.put(R.id.tv_bottom_btn_comment, 8);
        sViewsWithIds.put(R.id.iv_bottom_btn_emoji, 9);
        sViewsWithIds.put(R.id.view_seekbar_anchor, 10);
        sViewsWithIds.put(R.id.column_quick_entry, 11);
        sViewsWithIds.put(R.id.iv_clear_screen_toggle, 12);
        sViewsWithIds.put(R.id.control_progress, 13);
        sViewsWithIds.put(R.id.playback_speed_tip_view, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public IncludeMediaPageInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 15 is the highest slot, 14, plus the root slot 0, so an id added past slot
        // 14 needs this count raised.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private IncludeMediaPageInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are passed because onFieldChange watches nothing, and each cast index
        // must match the slot that sViewsWithIds gives that view's id.
        super(bindingComponent, root, 0
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV1) bindings[5]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoColumnEntryLayoutV2) bindings[11]
            , (android.widget.SeekBar) bindings[13]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[7]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView) bindings[4]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.PlaybackSpeedTipView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[1]
            , (androidx.legacy.widget.Space) bindings[10]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings read from the root view, then setRootTag records this
        // binding on root so that a later bind of the same view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, and that rebind, through executeBindings,
        // only resets the flags.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Nothing is bound to the views, so executing only marks the binding clean.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
         // When the proxy reports the call as supported, the body is skipped, so mDirtyFlags and
         // the rebind request are left untouched.
         if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29720, new Class[0], Void.TYPE).isSupported) {
              return;
        }
        synchronized(this) {
                // Set under the same lock that executeBindings and hasPendingBindings take, so a
                // clear and a set cannot interleave.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This is true from construction until executeBindings runs, since both the all-ones
            // start value and 0x1 are nonzero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable is stored, yet every id is reported as set.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change never triggers a rebind.
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
