/*
 * Concrete binding for the cash dialog. It maps the inflated tree into a 14-slot array, casts the
 * slots into the parent class's view fields, and keeps a dirty flag that drives rebind requests.
 * No variables or observed fields exist, so executing a rebind only clears that flag. The flag is
 * read and written inside synchronized blocks.
 */
package com.netease.gl.compfeed.databinding;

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
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.R;

public class DialogVideoStreamPounceFaceCashBindingImpl extends DialogVideoStreamPounceFaceCashBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Gives each view id its slot in the bindings array. Slot 0 holds the root, which becomes
     * llMainLayout.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending. It starts at -1, invalidateAll sets it to 1 and
     * executeBindings resets it to 0.
     */
    private long mDirtyFlags;

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.rl_body, 1);
        sViewsWithIds.put(R.id.svga_light_bg, 2);
        sViewsWithIds.put(R.id.svga_bg_opened, 3);
        sViewsWithIds.put(R.id.rl_opened, 4);
        sViewsWithIds.put(R.id.tv_title, 5);
        sViewsWithIds.put(R.id.tv_cash, 6);
        sViewsWithIds.put(R.id.tv_cash_unit, 7);
        sViewsWithIds.put(R.id.tv_sub_title, 8);
        sViewsWithIds.put(R.id.iv_opened_btn, 9);
        sViewsWithIds.put(R.id.v_opened_top, 10);
        sViewsWithIds.put(R.id.rl_unopened, 11);
        sViewsWithIds.put(R.id.svga_open, 12);
        sViewsWithIds.put(R.id.iv_close, 13);
    }

    public DialogVideoStreamPounceFaceCashBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // The size of 14 is the thirteen id slots listed above plus root slot 0.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludes, sViewsWithIds));
    }

    private DialogVideoStreamPounceFaceCashBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The casts follow sViewsWithIds. For example, R.id.iv_close is slot 13, so bindings[13]
        // is passed as ivClose.
        super(dataBindingComponent, view, 0, (ImageView) bindings[13], (TextView) bindings[9], (LinearLayout) bindings[0], (RelativeLayout) bindings[1], (RelativeLayout) bindings[4], (RelativeLayout) bindings[11], (SVGAImageView) bindings[3], (SVGAImageView) bindings[2], (SVGAImageView) bindings[12], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (View) bindings[10]);
        this.mDirtyFlags = -1L;
        // Clears the root's tag once super has stored llMainLayout. setRootTag then links the root
        // to this binding.
        this.llMainLayout.setTag(null);
        setRootTag(view);
        // If PatchProxy handles invalidateAll, the flag keeps its initial -1, so the binding still
        // reports pending work.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // There are no bound expressions, so clearing the flag completes the rebind.
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        // Sets the flag and calls requestRebind only when the proxy leaves the call unhandled.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28498, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, because localFieldCount is 0, so no change leads to a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts every variable id without storing it.
        return true;
    }
}
