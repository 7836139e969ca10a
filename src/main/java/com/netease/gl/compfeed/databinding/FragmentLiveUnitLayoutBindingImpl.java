/*
 * Connects the views of the live unit fragment layout to the view fields of its binding
 * superclass, and keeps the small dirty-flag state the data binding runtime expects. The public
 * constructor walks the inflated tree once through mapBindings, using the static id-to-slot table.
 * It hands the resulting array to the private constructor, which casts each slot to its view type.
 * After that, invalidateAll, requestRebind and executeBindings only move a single flag word
 * between set and cleared, because nothing here binds variables or observes fields.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentLiveUnitLayoutBindingImpl extends com.netease.gl.compfeed.databinding.FragmentLiveUnitLayoutBinding {

    /**
     * Static hook that PatchProxy reads in invalidateAll; while it holds no patch for that method,
     * the normal body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Null, so mapBindings creates no child bindings for included layouts.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, so the
        // 21 ids fill slots 1 to 21, and the array size passed to mapBindings is 22.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_blur_mask, 1);
        sViewsWithIds.put(R.id.video_container, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
        sViewsWithIds.put(R.id.layout_cc_video, 4);
        sViewsWithIds.put(R.id.v_top_bg, 5);
        sViewsWithIds.put(R.id.v_bottom_layout_bg, 6);
        sViewsWithIds.put(R.id.cl_landscape, 7);
        sViewsWithIds.put(R.id.back, 8);
        sViewsWithIds.put(R.id.tv_landscape_name, 9);
        sViewsWithIds.put(R.id.tv_landscape_content, 10);
        sViewsWithIds.put(R.id.llInfo, 11);
        sViewsWithIds.put(R.id.fl_enter_container, 12);
        sViewsWithIds.put(R.id.progressAutoEnter, 13);
        sViewsWithIds.put(R.id.ll_enter, 14);
        sViewsWithIds.put(R.id.svga_enter_live, 15);
        sViewsWithIds.put(R.id.tv_btn_full_screen, 16);
        sViewsWithIds.put(R.id.tvCancelAutoEnter, 17);
        sViewsWithIds.put(R.id.ll_portrait, 18);
        sViewsWithIds.put(R.id.tv_name, 19);
        sViewsWithIds.put(R.id.tv_content, 20);
        sViewsWithIds.put(R.id.view_space, 21);
    }

    public FragmentLiveUnitLayoutBindingImpl(@androidx.annotation.Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // mapBindings fills 22 slots by matching view ids against sViewsWithIds; for example the
        // view with R.id.back lands in slot 8 and becomes the first view argument below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentLiveUnitLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are observed. Each cast must match the real type of the view in that
        // slot, or construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.FrameLayout) bindings[12]
            , (com.netease.gl.compfeed.widget.InterceptTouchFrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[18]
            , (com.netease.gl.compfeed.exoplayer.verticalList.widget.RoundRectProgressView) bindings[13]
            , (com.netease.cc.svgaplayer.SVGAImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[10]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[9]
            , (android.widget.TextView) bindings[19]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[6]
            , (android.view.View) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.netease.gl.service.base.widget.GlSpaceView) bindings[21]
            );
        // The root container sits in slot 0; clearing its tag removes the layout marker that
        // mapBindings used to find it.
        this.flFragmentRoot.setTag(null);
        // Attaches this binding to the root view so that a later lookup from the view returns this
        // instance.
        setRootTag(root);
        // Field initializers have already set the flags to all ones; this replaces them with 1 and
        // schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a registered patch reports this method as supported, its replacement has already run
        // and the default invalidation is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28865, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        // The flags are read and written under the instance lock because executeBindings may run
        // later from the rebind request rather than inside this call.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // A nonzero flag means invalidateAll ran without a following executeBindings; there are no
        // child bindings to check as well.
        synchronized(this) {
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
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Clearing the flags is the whole binding pass, since no view values are computed;
        // hasPendingBindings returns false afterwards.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
