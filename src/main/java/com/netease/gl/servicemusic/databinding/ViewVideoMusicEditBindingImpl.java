/*
 * Binds the music-edit panel layout to typed view references, with no variables or expressions. A
 * static table gives fifteen view ids the slots 1 to 15. The constructor has the data-binding
 * library fill a 16-slot array, with slot 0 as the root, and hands the slots to the superclass as
 * typed views. A single dirty flag tracks whether a binding pass is pending: invalidateAll sets it
 * and executeBindings only clears it, since nothing here is computed.
 */
package com.netease.gl.servicemusic.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicemusic.R;

public class ViewVideoMusicEditBindingImpl extends ViewVideoMusicEditBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Each number is a slot in the array built by mapBindings, and the superclass constructor
        // call below picks every view by these same numbers, so changing one means changing both.
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.volume_origin_layout, 2);
        sViewsWithIds.put(R.id.video_music_origin_tv, 3);
        sViewsWithIds.put(R.id.volume_original_sb_layout, 4);
        sViewsWithIds.put(R.id.volume_original_sb, 5);
        sViewsWithIds.put(R.id.video_music_bg_tv, 6);
        sViewsWithIds.put(R.id.volume_music_sb_layout, 7);
        sViewsWithIds.put(R.id.volume_music_sb, 8);
        sViewsWithIds.put(R.id.music_crop_layout, 9);
        sViewsWithIds.put(R.id.video_music_crop, 10);
        sViewsWithIds.put(R.id.tv_delete, 11);
        sViewsWithIds.put(R.id.music_rv, 12);
        sViewsWithIds.put(R.id.iv_close, 13);
        sViewsWithIds.put(R.id.iv_sure, 14);
        sViewsWithIds.put(R.id.video_music_crop_panel, 15);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ViewVideoMusicEditBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is one slot for the root plus the fifteen ids above; the array must be large enough
        // for the highest slot number.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ViewVideoMusicEditBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable local fields, which is why onFieldChange has nothing to
        // watch.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.netease.gl.servicemusic.view.VideoMusicCropPanel) bindings[15]
            , (android.widget.TextView) bindings[3]
            , (android.widget.SeekBar) bindings[8]
            , (android.widget.FrameLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.SeekBar) bindings[5]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clearing the root's tag and then calling setRootTag marks the root view as belonging to
        // this binding, so the binding can later be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Requests the first binding pass and replaces the all-ones start value of mDirtyFlags
        // with 0x1, because field initializers run before this constructor body.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a Robust patch has taken over this method, the patch has already run and the
        // original body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 116748, new Class[0], Void.TYPE).isSupported) {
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
            // With no expressions to evaluate, a pass only clears the flags, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
