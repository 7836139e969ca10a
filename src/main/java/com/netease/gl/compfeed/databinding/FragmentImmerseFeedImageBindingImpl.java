/*
 * Binds the immersive image feed fragment's layout to fifteen views, root included, and holds no
 * data variables. The constructor maps the inflated tree into a slot array and passes the slots to
 * the superclass in its parameter order. It then tags the root and marks the binding dirty.
 * mDirtyFlags is the only state: invalidateAll sets it, hasPendingBindings reads it and
 * executeBindings clears it, each under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentImmerseFeedImageBindingImpl extends FragmentImmerseFeedImageBinding {
    /**
     * Read by the PatchProxy.proxy call in invalidateAll; nothing in this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null means mapBindings has no included layouts to resolve, so every slot comes from an id or
     * the root.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is the root, so the slots
        // run from 0 to 14.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.layout_root, 1);
        sViewsWithIds.put(R.id.image_list_view, 2);
        sViewsWithIds.put(R.id.v_top_bg, 3);
        sViewsWithIds.put(R.id.v_bottom_bg, 4);
        sViewsWithIds.put(R.id.widget_layout, 5);
        sViewsWithIds.put(R.id.layout_video_next_tip, 6);
        sViewsWithIds.put(R.id.progress_bar, 7);
        sViewsWithIds.put(R.id.layout_bottom_comment, 8);
        sViewsWithIds.put(R.id.tv_bottom_btn_comment, 9);
        sViewsWithIds.put(R.id.iv_bottom_btn_emoji, 10);
        sViewsWithIds.put(R.id.home_page_container, 11);
        sViewsWithIds.put(R.id.v_status_bar, 12);
        sViewsWithIds.put(R.id.tv_follow, 13);
        sViewsWithIds.put(R.id.follow_loading_view, 14);
    }

    /**
     * Starts at -1 so every bit is set, which makes hasPendingBindings report true even before the
     * constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public FragmentImmerseFeedImageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 15 here must exceed the highest slot (14). Adding an id needs both a new slot and a
        // larger count.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private FragmentImmerseFeedImageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes views in its own parameter order, not slot order, so slot 11 goes
        // second and slot 2 third; a wrong index here casts the wrong view and can throw
        // ClassCastException.
        super(bindingComponent, root, 0
                , (com.netease.gl.compfeed.widget.InterceptTouchFrameLayout) bindings[0]
                , (android.widget.FrameLayout) bindings[11]
                , (com.netease.gl.compfeed.immerseVideo.image.ImmerseFeedImageListView) bindings[2]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.FrameLayout) bindings[8]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.netease.gl.compfeed.exoplayer.verticalList.widget.VideoNextTipView) bindings[6]
                , (com.netease.gl.compfeed.immerseVideo.image.SegmentProgressBar) bindings[7]
                , (android.widget.TextView) bindings[9]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]
                , (com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageWidgetLayout) bindings[5]
                , (android.view.View) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[14]
        );
        // Clears the root view's plain tag before setRootTag links the view to this binding.
        this.flFragmentRoot.setTag(null);
        setRootTag(root);
        // Sets the dirty bit and asks for a first rebind, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the proxy result reports isSupported, the body is skipped, so mDirtyFlags keeps its
        // old value and no rebind is requested.
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 28849, new Class[]{}, void.class).isSupported) {
            return;
        }
        // The same lock guards every read and write of mDirtyFlags.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Runs outside the lock; requestRebind schedules executeBindings rather than running it
        // here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and ignores the value, since no field exists to hold it.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass was given zero local fields, so no field change ever marks this binding
        // dirty.
        return false;
    }

    @Override
    public void executeBindings() {
        // No expressions to evaluate, so this only clears the flag; hasPendingBindings then
        // returns false until invalidateAll runs again.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
