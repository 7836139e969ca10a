/*
 * Builds the QR code page binding from an inflated tree: a static id-to-slot table drives one
 * mapBindings pass that fills a 28-entry array, and the private constructor casts each entry to
 * its view type and passes them to the base class in parameter order. The binding has one dirty
 * flag and no variables or observable fields, so executeBindings only clears that flag;
 * invalidateAll sets it and asks for a rebind, and hasPendingBindings reads it.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ActivityQrCodePageBindingImpl extends ActivityQrCodePageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each of the 27 ids gets a slot from 1 to 27; slot 0 is reserved for the root
        // LinearLayout.
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.layout_qr_code_info, 3);
        sViewsWithIds.put(R.id.layout_qr_code_info_detail, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.layout_info_detail, 6);
        sViewsWithIds.put(R.id.tv_name, 7);
        sViewsWithIds.put(R.id.tv_group_id, 8);
        sViewsWithIds.put(R.id.iv_copy, 9);
        sViewsWithIds.put(R.id.divider, 10);
        sViewsWithIds.put(R.id.tv_hint, 11);
        sViewsWithIds.put(R.id.iv_qr_code, 12);
        sViewsWithIds.put(R.id.layout_function, 13);
        sViewsWithIds.put(R.id.tv_store, 14);
        sViewsWithIds.put(R.id.tv_share, 15);
        sViewsWithIds.put(R.id.layout_share_hint, 16);
        sViewsWithIds.put(R.id.layout_share_container, 17);
        sViewsWithIds.put(R.id.layout_weixin, 18);
        sViewsWithIds.put(R.id.iv_weixin, 19);
        sViewsWithIds.put(R.id.layout_friend, 20);
        sViewsWithIds.put(R.id.iv_friend, 21);
        sViewsWithIds.put(R.id.layout_qq, 22);
        sViewsWithIds.put(R.id.iv_qq, 23);
        sViewsWithIds.put(R.id.layout_qq_zone, 24);
        sViewsWithIds.put(R.id.iv_qq_zone, 25);
        sViewsWithIds.put(R.id.layout_weibo, 26);
        sViewsWithIds.put(R.id.iv_weibo, 27);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityQrCodePageBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots: 27 mapped ids plus the root at index 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityQrCodePageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are read out of order to match the base constructor's parameters: R.id.divider was
        // mapped to 10, so bindings[10] becomes divider, and R.id.iv_copy mapped to 9 becomes
        // ivCopy.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[21]
            , (com.netease.gl.common.ui.NimRecentContactAvatar) bindings[5]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[22]
            , (android.widget.RelativeLayout) bindings[24]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.RelativeLayout) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patch hook reports isSupported the body is skipped; during construction that
        // leaves mDirtyFlags at its all-ones initial value, which hasPendingBindings still reads
        // as pending.
        if (!PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 72392, new Class[]{}, Void.TYPE).isSupported) {
            // The lock keeps the flag write consistent with hasPendingBindings and
            // executeBindings, which lock on the same object.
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
        // Reports every variable as handled while storing nothing, so no call changes the views.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the count passed up is 0), so a field change never
        // requests a rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
    public static ChangeQuickRedirect changeQuickRedirect;
}
