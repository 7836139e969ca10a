/*
 * Concrete binding for the game card guide dialog that also manages the binding of an included
 * role-info layout. The static tables put the include in slot 2 inside slot 1, and six views in
 * slots 3 to 8. The constructor hands these to the parent and links the include as a contained
 * binding. Invalidation, pending checks, lifecycle owner and execution are all forwarded to the
 * include. A change reported by the include sets bit 0x1 of the dirty flags, while invalidateAll
 * sets 0x2. Each overridden method except setVariable first offers the call to PatchProxy.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class DialogGameCardGuideBindingImpl extends DialogGameCardGuideBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 9 matches the slot count given to mapBindings. setIncludes states that, inside slot 1
        // (rl_content), slot 2 is the include built from include_game_card_guide_role_info.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {2},
            new int[] { R.layout.include_game_card_guide_role_info});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_card_info_bg, 3);
        sViewsWithIds.put(R.id.tv_game_card_title, 4);
        sViewsWithIds.put(R.id.tv_game_card_subtitle, 5);
        sViewsWithIds.put(R.id.btn_open_game_card, 6);
        sViewsWithIds.put(R.id.tv_privacy_tip, 7);
        sViewsWithIds.put(R.id.iv_close, 8);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public DialogGameCardGuideBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array holds 9 slots: root 0, rl_content 1, the include 2, and the six ids in
        // sViewsWithIds at 3 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogGameCardGuideBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because the include is observed as local field 0, which
        // onFieldChange dispatches on.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.im.databinding.IncludeGameCardGuideRoleInfoBinding) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        // Slot 0 is the dialog's root RelativeLayout, kept privately because the parent class has
        // no field for it.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // rl_content is slot 1, known from the include table rather than sViewsWithIds, and its
        // tag is cleared like the root's.
        this.rlContent.setTag(null);
        // Links the include to this binding as its container.
        setContainedBinding(this.includeGameCardRoleInfo);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67288, new Class[0], void.class).isSupported) return;
        synchronized(this) {
                // 0x2 marks a full invalidate, while 0x1 is left for changes reported by the
                // include.
                mDirtyFlags = 0x2L;
        }
        // The include is invalidated too, so a full rebind reaches its views as well.
        includeGameCardRoleInfo.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67289, new Class[0], boolean.class);
        if (proxyResult.isSupported) return (Boolean) proxyResult.result;
        synchronized(this) {
            // Pending when either this binding's flags are nonzero or the include still has
            // pending bindings. The include is checked outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeGameCardRoleInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 67290, new Class[]{LifecycleOwner.class}, void.class).isSupported) return;
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the same owner to the include, so both bindings observe under one lifecycle.
        includeGameCardRoleInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 67291, new Class[]{int.class, Object.class, int.class}, boolean.class);
        if (proxyResult.isSupported) return (Boolean) proxyResult.result;
        // Only local field 0, the include, is observed. Any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeGameCardRoleInfo((com.netease.gl.im.databinding.IncludeGameCardGuideRoleInfoBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludeGameCardRoleInfo(com.netease.gl.im.databinding.IncludeGameCardGuideRoleInfoBinding IncludeGameCardRoleInfo, int fieldId) {
        // Only a change to all fields, BR._all, marks this binding dirty. Any other field id
        // returns false.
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 67292, new Class[0], void.class).isSupported) return;
        synchronized(this) {
            // The flag is cleared first. executeBindingsOn then runs whatever the include has
            // pending.
            mDirtyFlags = 0;
        }
        executeBindingsOn(includeGameCardRoleInfo);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
