/*
 * Implements the v2 toolbar binding. A static table assigns slots 1 to 11 to views by id,
 * mapBindings fills a 12-entry array, and the constructor hands those views to the superclass,
 * with slot 0, the root, becoming selfToolbarBucket. No fields are observed and nothing is
 * included, so binding reduces to one dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class IncludeSelfToolBarLayoutV2BindingImpl extends IncludeSelfToolBarLayoutV2Binding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout has no include tags, so no include table is passed to mapBindings.
        sIncludes = null;
        // The highest slot is 11, one below the 12 entries requested in the constructor; adding an
        // id here means raising that count.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.netease.gl.R.id.view_tool_space, 1);
        sViewsWithIds.put(com.netease.gl.R.id.navi_settings, 2);
        sViewsWithIds.put(com.netease.gl.R.id.iv_qr_scan, 3);
        sViewsWithIds.put(com.netease.gl.R.id.rl_bar_ad, 4);
        sViewsWithIds.put(com.netease.gl.R.id.iv_bar_ad, 5);
        sViewsWithIds.put(com.netease.gl.R.id.iv_ad_red_dot, 6);
        sViewsWithIds.put(com.netease.gl.R.id.iv_setting_red_dot, 7);
        sViewsWithIds.put(com.netease.gl.R.id.rl_bar_ad_content, 8);
        sViewsWithIds.put(com.netease.gl.R.id.v_bar_ad_light_background, 9);
        sViewsWithIds.put(com.netease.gl.R.id.blur_bar_ad_background, 10);
        sViewsWithIds.put(com.netease.gl.R.id.tv_bar_ad_expand_desc, 11);
    }

    public IncludeSelfToolBarLayoutV2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private IncludeSelfToolBarLayoutV2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. Arguments follow the superclass order, so slot 10, the BlurView,
        // comes first and slot 0 fills selfToolbarBucket.
        super(bindingComponent, root, 0
            , (eightbitlab.com.blurview.BlurView) bindings[10]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[1]
            );
        // The root is kept only as selfToolbarBucket, so its tag is cleared through that field.
        this.selfToolbarBucket.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Sets flag 0x1 and requests a rebind, unless the patch hook handles the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72609, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                    mDirtyFlags = 0x1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending only while the flag is nonzero, that is, from invalidateAll until
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // No variable is kept; any id returns true.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change is ever handled.
        return false;
    }


    @Override
    public void executeBindings() {
        // Clearing the flag is the whole bind; no view property is set.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
