/*
 * Concrete binding for the avatar layout that locates its views once and has no variables or
 * expressions to evaluate. A static table maps each view id to a slot in the array filled by
 * mapBindings, and the private constructor casts those slots into the parent's fields. Dirty flags
 * start at -1 so the binding first reports pending work; invalidateAll sets them to 1 and requests
 * a rebind, and executeBindings only clears them to 0.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimRecentContactAvatarLayoutBindingImpl extends NimRecentContactAvatarLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(R.id.head_fl, 1);
        viewsWithIds.put(R.id.img_head, 2);
        viewsWithIds.put(R.id.img_head_2, 3);
        viewsWithIds.put(R.id.img_head_2_1, 4);
        viewsWithIds.put(R.id.img_head_2_2, 5);
        viewsWithIds.put(R.id.img_head_2_3, 6);
        viewsWithIds.put(R.id.avatar_team_empty, 7);
        viewsWithIds.put(R.id.cc_live_head_red_cover_iv, 8);
        viewsWithIds.put(R.id.living_text_tv, 9);
        viewsWithIds.put(R.id.head_bg_iv_outline, 10);
        viewsWithIds.put(R.id.head_bg_iv, 11);
        viewsWithIds.put(R.id.iv_icon_v, 12);
    }

    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Non-zero means a rebind is pending; -1 marks a fresh binding dirty before invalidateAll
     * runs.
     */
    private long mDirtyFlags = -1L;

    public NimRecentContactAvatarLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // 13 slots are needed: slot 0 for the root plus the highest id slot, 12.
        this(component, view, mapBindings(component, view, 13, includedLayouts, viewsWithIds));
    }

    private NimRecentContactAvatarLayoutBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        super(component, view, 0
                , (com.netease.gl.ui.widget.CircleMultiImageView) objects[7]
                , (android.widget.ImageView) objects[8]
                , (android.widget.ImageView) objects[11]
                , (android.widget.ImageView) objects[10]
                , (android.widget.FrameLayout) objects[1]
                , (com.netease.gl.service.base.widget.HeadImageView) objects[2]
                , (android.widget.RelativeLayout) objects[3]
                , (com.netease.gl.service.base.widget.HeadImageView) objects[4]
                , (com.netease.gl.service.base.widget.HeadImageView) objects[5]
                , (com.netease.gl.service.base.widget.HeadImageView) objects[6]
                , (android.widget.ImageView) objects[12]
                , (android.widget.TextView) objects[9]
        );
        // The root view fills slot 0; its tag is cleared, then setRootTag records this binding on
        // the root.
        this.mboundView0 = (android.widget.RelativeLayout) objects[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78649, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the same lock as hasPendingBindings and executeBindings, so reads and writes of the
        // flags do not interleave.
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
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
        // Returns true for every variable id; nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist (localFieldCount is 0), so no field change triggers a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
