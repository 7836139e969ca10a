/*
 * Binds the fragment_media_unit_layout layout. mapBindings fills a fifteen-slot array from the
 * root view and the fourteen ids in sViewsWithIds, and the private constructor casts each slot to
 * its view type for the superclass fields. The root itself, slot 0, is the
 * InterceptTouchFrameLayout stored as flFragmentRoot, so no separate root field is kept. One
 * dirty-flag word, changed under this instance's lock by invalidateAll and executeBindings,
 * records whether a rebind is pending.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentMediaUnitLayoutBindingImpl extends FragmentMediaUnitLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The slot numbers decide which view each superclass field receives. For example,
        // R.id.volume_progress maps to slot 8, which the constructor casts to SeekBar for
        // volumeProgress.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_blur_mask, 1);
        sViewsWithIds.put(R.id.video_container_layout, 2);
        sViewsWithIds.put(R.id.media_page_info_layout, 3);
        sViewsWithIds.put(R.id.media_page_info_layout_v2, 4);
        sViewsWithIds.put(R.id.media_custom_layout, 5);
        sViewsWithIds.put(R.id.volume_layout, 6);
        sViewsWithIds.put(R.id.volume_img, 7);
        sViewsWithIds.put(R.id.volume_progress, 8);
        sViewsWithIds.put(R.id.tv_btn_full_screen, 9);
        sViewsWithIds.put(R.id.home_page_container, 10);
        sViewsWithIds.put(R.id.first_level_immersive_video_clear_screen_button, 11);
        sViewsWithIds.put(R.id.iv_clear_screen_bg, 12);
        sViewsWithIds.put(R.id.iv_clear_screen_icon, 13);
        sViewsWithIds.put(R.id.video_danmaku_host, 14);
    }

    public FragmentMediaUnitLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots are needed: the root at 0 plus the fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentMediaUnitLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. Slot 11 comes first, as
        // firstLevelImmersiveVideoClearScreenButton, and slot 0, the root, comes second, as
        // flFragmentRoot.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[11]
            , (com.netease.gl.compfeed.widget.InterceptTouchFrameLayout) bindings[0]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.MediaCustomLayout) bindings[5]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayout) bindings[3]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.MediaPageInfoLayoutV2) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.view.View) bindings[1]
            , (com.netease.gl.compfeed.exoplayer.verticalList.view.VideoContainerLayout) bindings[2]
            , (com.netease.gl.compfeed.exoplayer.verticalList.danmaku.VideoDanmakuHostView) bindings[14]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.SeekBar) bindings[8]
            );
        // The root is reached through flFragmentRoot, so its tag is cleared there before
        // setRootTag records this binding on the root.
        this.flFragmentRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles the call, the flags and the rebind request are left to it.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28889, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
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
        // Every variable id is reported as set, although nothing is stored.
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
            // With no variables to bind, this only resets the flags, so hasPendingBindings then
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
