/*
 * Builds the one-key login binding from an inflated tree. mapBindings collects the root and twelve
 * id-tagged views into a thirteen-slot array, the entries go to the parent constructor by index,
 * and the root is kept privately. The binding tracks no variables or observable fields, so its
 * binding cycle is one dirty flag that invalidateAll sets, executeBindings clears and
 * hasPendingBindings tests.
 */
package com.netease.gl.serviceaccount.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.serviceaccount.R;

public class FragmentThirdOnekeyLoginBindingImpl extends FragmentThirdOnekeyLoginBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 12 go to the id-tagged views; slot 0 stays for the root, which has no public
        // field in this layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tv_bind_title, 1);
        sViewsWithIds.put(R.id.tv_bind_desc, 2);
        sViewsWithIds.put(R.id.tv_mobile, 3);
        sViewsWithIds.put(R.id.tv_operator, 4);
        sViewsWithIds.put(R.id.rl_login, 5);
        sViewsWithIds.put(R.id.urs_auth, 6);
        sViewsWithIds.put(R.id.auth_placeholder, 7);
        sViewsWithIds.put(R.id.auth_progress, 8);
        sViewsWithIds.put(R.id.tv_select_mobile, 9);
        sViewsWithIds.put(R.id.fl_loading, 10);
        sViewsWithIds.put(R.id.iv_loading, 11);
        sViewsWithIds.put(R.id.toolbar, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public FragmentThirdOnekeyLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 counts the root plus the twelve mapped ids, so it must grow along with sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentThirdOnekeyLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the parent's field list, while indices follow sViewsWithIds:
        // R.id.urs_auth maps to 6, so bindings[6] becomes ursAuth; rlLogin is slot 5, not the
        // root.
        super(bindingComponent, root, 0
            , (androidx.legacy.widget.Space) bindings[7]
            , (com.netease.gl.service.base.ui.widget.customview.YXFBusyIndicatorView) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.netease.gl.service.base.widget.lightdialog.DragDownToolbar) bindings[12]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.Button) bindings[6]
            );
        // The root RelativeLayout is held here because no parent field receives bindings[0].
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so a first rebind is requested at construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supporting patch replaces the whole method, including the flag write and the rebind
        // request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 96868, new Class[0], void.class).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the initial all-ones, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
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
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Hides the parent's hook, so invalidateAll here consults this field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
