/*
 * Concrete binding for common_alert_view with no includes, no variables and no observed fields.
 * mapBindings fills nine slots, with the root at 0 and eight id-mapped views at 1 to 8, which the
 * constructor passes to CommonAlertViewBinding. The dirty flag only records that a rebind was
 * requested, and executeBindings just clears it because no view values are set here.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;
import com.netease.gl.service.base.widget.HeadImageView;

public class CommonAlertViewBindingImpl extends CommonAlertViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Every bit stays set until invalidateAll in the constructor sets it to 1.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.ll_top, 1);
        sViewsWithIds.put(R.id.iv_user_avatar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.main_content, 4);
        sViewsWithIds.put(R.id.tv_content, 5);
        sViewsWithIds.put(R.id.tv_activity_text, 6);
        sViewsWithIds.put(R.id.tv_go_btn, 7);
        sViewsWithIds.put(R.id.iv_banner, 8);
    }

    public CommonAlertViewBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Nine is the root plus the eight ids registered above.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 9, sIncludes, sViewsWithIds));
    }

    private CommonAlertViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing is observed; this matches onFieldChange always
        // returning false.
        super(bindingComponent, root, 0, (ImageView) bindings[8], (HeadImageView) bindings[2], (LinearLayout) bindings[1], (RelativeLayout) bindings[4], (TextView) bindings[6], (TextView) bindings[5], (TextView) bindings[7], (TextView) bindings[3]);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // Clears the binding tag left on the root before setRootTag gives it its own tag.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Starts dirty, so a rebind is requested as soon as the binding exists.
        invalidateAll();
    }

    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72420, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // A single bit stands for the whole layout.
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            boolean pending;
            if (this.mDirtyFlags != 0) {
                pending = true;
                return pending;
            }
            pending = false;
            return pending;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void executeBindings() {
        // There is nothing to apply; clearing the flag makes hasPendingBindings false until the
        // next invalidateAll.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }
}
