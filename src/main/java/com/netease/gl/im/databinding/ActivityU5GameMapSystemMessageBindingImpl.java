/*
 * Builds the concrete binding for the game-map system message layout. The public constructor has
 * mapBindings place the root and the twelve id-bearing views into a 13-slot array. The private
 * constructor then hands those slots to the superclass in parameter order and keeps the root
 * privately. The layout declares no variables, so the binding lifecycle only tracks a dirty flag:
 * invalidateAll sets it, hasPendingBindings reads it, and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.glbase.ui.widget.load.ListItemLoadWidget;
import com.netease.gl.im.R;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.refresh.GLRefreshLayout;

public class ActivityU5GameMapSystemMessageBindingImpl extends ActivityU5GameMapSystemMessageBinding {

    public static ChangeQuickRedirect changeQuickRedirect;
    
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each id gets a slot; for example R.id.bind_role maps to 2, so that view lands in
        // bindings[2] and becomes the bindRole field.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.role_msg_hint, 1);
        sViewsWithIds.put(R.id.bind_role, 2);
        sViewsWithIds.put(R.id.status_bar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.iv_setting, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.rv_message, 7);
        sViewsWithIds.put(R.id.empty_view, 8);
        sViewsWithIds.put(R.id.rl_login, 9);
        sViewsWithIds.put(R.id.iv_login, 10);
        sViewsWithIds.put(R.id.tv_login, 11);
        sViewsWithIds.put(R.id.btn_auth, 12);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public ActivityU5GameMapSystemMessageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slot 0 for the root plus the twelve ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityU5GameMapSystemMessageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order; btnAuth takes
        // bindings[12], ivSetting bindings[5] and tvLogin bindings[11].
        super(bindingComponent, root, 0
            , (View) bindings[2]
            , (Button) bindings[12]
            , (ListItemLoadWidget) bindings[8]
            , (ImageView) bindings[10]
            , (ImageView) bindings[5]
            , (GLRefreshLayout) bindings[6]
            , (RelativeLayout) bindings[9]
            , (View) bindings[1]
            , (RecyclerView) bindings[7]
            , (StatusBarView) bindings[3]
            , (Toolbar) bindings[4]
            , (FakeBoldFontTextView) bindings[11]
            );
        // The root RelativeLayout has no entry in the id table and sits in slot 0; its tag is
        // cleared before setRootTag attaches this binding to root.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch replaces this body entirely, leaving the dirty flag unchanged.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77662, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // A single bit suffices with no variables, and it makes hasPendingBindings true
                // until the next executeBindings.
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
        // Reports any id and value as set without storing either.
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
            // No view updates exist, so executeBindings only clears the pending state.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
