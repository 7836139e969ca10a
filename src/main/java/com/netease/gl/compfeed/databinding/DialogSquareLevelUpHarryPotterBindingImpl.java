/*
 * Wraps an eighteen-slot view tree for the larger level-up dialog in the typed fields of
 * DialogSquareLevelUpHarryPotterBinding. Slot 0 is the root FrameLayout, slot 1 the included share
 * layout's binding and slots 2–17 views found by id. The constructor maps the tree, links the
 * nested binding and invalidates everything. Since the layout declares no variables, the dirty
 * flags only record that this binding or layoutShare has pending work, and executeBindings clears
 * them before running the child's bindings.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.xcrash.StringDecrept;

public class DialogSquareLevelUpHarryPotterBindingImpl extends DialogSquareLevelUpHarryPotterBinding  {
    /**
     * Static hook passed to each PatchProxy.proxy call; a supported result makes the method return
     * early with that result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 equals the mapBindings count and is one more than the highest slot used, 17 for
        // v_close.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        // Slot 1 under the root is the included dialog_square_level_up_share layout, hence the
        // DialogSquareLevelUpShareBinding cast on bindings[1].
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de("")}, 
            new int[] {1}, 
            new int[] {com.netease.gl.compfeed.R.layout.dialog_square_level_up_share});
        // Each id's slot number must agree with the bindings[n] cast for that view; e.g. iv_bg at
        // 5 becomes the first view argument, ivBg.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_level_up, 2);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_charac_before, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_charac_before, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_bg, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_lv_before, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.layout_charac_after, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_arrow, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_charac_after, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_lv_after, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_content_lv, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_content_lv, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.ll_lv_title, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_lv_title, 14);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_from_square, 15);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_post_feed_btn, 16);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_close, 17);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogSquareLevelUpHarryPotterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an eighteen-element array in one walk of root using both static
        // tables.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private DialogSquareLevelUpHarryPotterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 is the single observed field, layoutShare, under id 0. The casts
        // follow the superclass parameter order, not slot order: bindings[5] comes first and
        // bindings[6] (vLvBefore) last.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding) bindings[1]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[12]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[8]
            , (android.view.View) bindings[17]
            , (com.netease.gl.service.base.medal.UserCircleLevelIcon) bindings[10]
            , (com.netease.gl.service.base.medal.UserCircleLevelIcon) bindings[6]
            );
        // Routes the included binding's rebinds and field changes through this parent, where they
        // arrive as local id 0.
        setContainedBinding(this.layoutShare);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        // The root's tag only serves mapping; it is cleared once the view is held in mboundView0.
        this.mboundView0.setTag(null);
        // Records this binding on root so later lookups on the same view return it.
        setRootTag(root);
        // Kept last because it calls layoutShare.invalidateAll, which needs layoutShare already
        // assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Overwrites the all-ones start value with flag 1, which stands for no variable
                // and just marks a full rebind as pending.
                mDirtyFlags = 0x2L;
        }
        // Makes the share views rebind in the same pass as this one.
        layoutShare.invalidateAll();
        // Schedules a later executeBindings.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23933, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        synchronized(this) {
            // Checked under the lock shared with onChangeLayoutShare and executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending child keeps this binding pending even when its own flags are 0.
        if (layoutShare.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables exist, so each id is ignored, yet the call reports true.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 23934, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The included layout must observe with the same owner, so the owner is passed down.
        layoutShare.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 23935, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Only id 0 is registered; every other id falls through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutShare((com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutShare(com.netease.gl.compfeed.databinding.DialogSquareLevelUpShareBinding LayoutShare, int fieldId) {
        // Only a whole-object change sets flag 0; single-field changes return false without
        // touching the flags.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23936, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // Cleared before the work runs so changes made meanwhile set new flags rather than
            // being lost.
            mDirtyFlags = 0;
        }
        // No own expressions; the work is the child's pending bindings.
        executeBindingsOn(layoutShare);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutShare
        flag 1 (0x2L): null
    flag mapping end*/
}
