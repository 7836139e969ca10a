/*
 * Concrete binding for the service message info layout; it combines four included setting rows
 * into one parent binding. The static tables tell mapBindings which slots hold the included rows
 * (2 to 5, inside the settings LinearLayout in slot 1) and which hold plain views (6 to 12). The
 * constructor casts those slots into the superclass fields and registers each row as a contained
 * binding. Invalidation, pending-binding checks, lifecycle owners and executeBindings are
 * forwarded to all four rows; a change in any row sets that row's bit in mDirtyFlags, and bit 4 is
 * reserved for invalidateAll.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class ActivityServiceMsgInfoBindingImpl extends ActivityServiceMsgInfoBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 13 is the total slot count and matches the size passed to mapBindings; slot 0 is the
        // root LinearLayout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        String arrowLayoutName = StringDecrept.de("");
        String toggleLayoutName = StringDecrept.de("");
        // The first argument is the index of the parent view that holds the includes, and the
        // three arrays run in parallel. For example, the second entry puts a toggle-row layout
        // into slot 3, which the constructor later reads as settingSticker.
        sIncludes.setIncludes(1, 
            new String[] {arrowLayoutName, toggleLayoutName, toggleLayoutName, arrowLayoutName},
            new int[] {2, 3, 4, 5},
            new int[] {R.layout.item_setting_arrow, R.layout.item_setting_toggle, R.layout.item_setting_toggle, R.layout.item_setting_arrow});
        // Plain views with ids take slots 6 to 12, after the include slots, so the two tables
        // never share an index.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.status_bar_view, 6);
        sViewsWithIds.put(R.id.app_bar_layout, 7);
        sViewsWithIds.put(R.id.toolbar, 8);
        sViewsWithIds.put(R.id.riv_service_icon, 9);
        sViewsWithIds.put(R.id.tv_service_name, 10);
        sViewsWithIds.put(R.id.tv_desc, 11);
        sViewsWithIds.put(R.id.tv_action, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityServiceMsgInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActivityServiceMsgInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 reserves one observed field per included row, matching the four cases in
        // onFieldChange. The casts must agree with the types in the include table; for example,
        // slot 4 is a toggle row and becomes settingNoNotify.
        super(bindingComponent, root, 4
            , (com.google.android.material.appbar.AppBarLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[9]
            , (com.netease.gl.im.databinding.ItemSettingArrowBinding) bindings[2]
            , (com.netease.gl.im.databinding.ItemSettingToggleBinding) bindings[4]
            , (com.netease.gl.im.databinding.ItemSettingArrowBinding) bindings[5]
            , (com.netease.gl.im.databinding.ItemSettingToggleBinding) bindings[3]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[6]
            , (androidx.appcompat.widget.Toolbar) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        this.llSettings.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Each row is recorded as contained by this binding before the first invalidateAll reaches
        // the rows.
        setContainedBinding(this.settingDetailInfo);
        setContainedBinding(this.settingNoNotify);
        setContainedBinding(this.settingPush);
        setContainedBinding(this.settingSticker);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77590, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // This assigns rather than ORs, so any row bits already set are dropped: after
                // this call the flags are exactly 0x10 until a row reports a change.
                mDirtyFlags = 0x10L;
        }
        // Each row is invalidated too, so a full rebind also refreshes every included setting
        // item.
        settingDetailInfo.invalidateAll();
        settingSticker.invalidateAll();
        settingNoNotify.invalidateAll();
        settingPush.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77591, new Class[0], Boolean.TYPE);
        if(patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent still reports pending work if any row has some; the checks stop at the
        // first dirty row.
        if (settingDetailInfo.hasPendingBindings()) {
            return true;
        }
        if (settingSticker.hasPendingBindings()) {
            return true;
        }
        if (settingNoNotify.hasPendingBindings()) {
            return true;
        }
        if (settingPush.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        if(PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77592, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is passed to every row as well as to the parent, so the rows and the parent
        // share one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        settingDetailInfo.setLifecycleOwner(lifecycleOwner);
        settingSticker.setLifecycleOwner(lifecycleOwner);
        settingNoNotify.setLifecycleOwner(lifecycleOwner);
        settingPush.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ChangeQuickRedirect changeQuickRedirect = this.changeQuickRedirect;
        Class<?>[] parameterTypes = {Integer.TYPE,Object.class,Integer.TYPE};
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{localFieldId,object,fieldId}, this, changeQuickRedirect, false, 77593, parameterTypes, Boolean.TYPE);
        if(patchProxyResult.isSupported) {
            return (boolean) patchProxyResult.result;
        }
        // localFieldId picks the row: 0 is settingPush, 1 settingSticker, 2 settingNoNotify and 3
        // settingDetailInfo, matching bits 0x1 to 0x8; any other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeSettingPush((com.netease.gl.im.databinding.ItemSettingArrowBinding) object, fieldId);
            case 1 :
                return onChangeSettingSticker((com.netease.gl.im.databinding.ItemSettingToggleBinding) object, fieldId);
            case 2 :
                return onChangeSettingNoNotify((com.netease.gl.im.databinding.ItemSettingToggleBinding) object, fieldId);
            case 3 :
                return onChangeSettingDetailInfo((com.netease.gl.im.databinding.ItemSettingArrowBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSettingPush(com.netease.gl.im.databinding.ItemSettingArrowBinding SettingPush, int fieldId) {
        // Only a whole-object change (BR._all) marks the row dirty; a change to a single field of
        // the row is reported as unhandled.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // OR keeps the bits set by other rows, so several row changes can build up
                    // before the next executeBindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingSticker(com.netease.gl.im.databinding.ItemSettingToggleBinding SettingSticker, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingNoNotify(com.netease.gl.im.databinding.ItemSettingToggleBinding SettingNoNotify, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSettingDetailInfo(com.netease.gl.im.databinding.ItemSettingArrowBinding SettingDetailInfo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77594, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flags are cleared before the rows run, so a row change raised during the row
            // updates sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each row's pending bindings; this layout binds no values of its
        // own, so the rows are the only work.
        executeBindingsOn(settingDetailInfo);
        executeBindingsOn(settingSticker);
        executeBindingsOn(settingNoNotify);
        executeBindingsOn(settingPush);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): settingPush
        flag 1 (0x2L): settingSticker
        flag 2 (0x4L): settingNoNotify
        flag 3 (0x8L): settingDetailInfo
        flag 4 (0x10L): invalidateAll
    flag mapping end*/
}
