/*
 * Concrete binding for the share-by-picture dialog layout, which declares no variables. The
 * constructor maps nine id-bearing views plus the ScrollView root into a ten-slot array, passes
 * the children to the superclass and keeps the root. mDirtyFlags is the only state: invalidateAll
 * sets it and asks for a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is nonzero.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class DialogShareChatroomByPicBindingImpl extends DialogShareChatroomByPicBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each view id a slot. Slot 0 stays reserved for the root, so the nine ids fill slots 1
     * to 9.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.rl_main, 1);
        sViewsWithIds.put(R.id.riv_avatar, 2);
        sViewsWithIds.put(R.id.tv_nick, 3);
        sViewsWithIds.put(R.id.iv_chatroom_bg, 4);
        sViewsWithIds.put(R.id.iv_chatroom_avatar, 5);
        sViewsWithIds.put(R.id.tv_chatroom_name, 6);
        sViewsWithIds.put(R.id.tv_chatroom_desc, 7);
        sViewsWithIds.put(R.id.tv_member, 8);
        sViewsWithIds.put(R.id.iv_qr_code, 9);
    }
    @NonNull
    private final android.widget.ScrollView rootLayout;

    /**
     * -1 sets every bit, so the binding reports pending work from construction on.
     */
    private long mDirtyFlags = -1;
    
    public DialogShareChatroomByPicBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots: the ScrollView root plus the nine mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private DialogShareChatroomByPicBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in superclass parameter order. bindings[5], the R.id.iv_chatroom_avatar view,
        // comes first, and bindings[3], the R.id.tv_nick view, comes last.
        super(bindingComponent, root, 0
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[5]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[3]
            );
        this.rootLayout = (android.widget.ScrollView) bindings[0];
        // Clears the root's own tag before setRootTag records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Called last so that the rebind it requests sees a fully constructed object.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Robust hot patch dispatch
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77730, new Class[0], void.class).isSupported) {
            // A handled patch leaves mDirtyFlags unchanged and requests no rebind.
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
        // Ignores both arguments and keeps nothing, yet returns true for every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observed fields, so this never schedules a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Only clears the flag, since there are no views to update. hasPendingBindings then
            // stays false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
}
