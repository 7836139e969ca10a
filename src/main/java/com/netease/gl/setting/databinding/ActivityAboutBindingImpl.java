/*
 * Concrete binding for activity_about. It walks the inflated tree once, takes the root
 * LinearLayout and twenty-one identified views from the mapped array, and hands the views to the
 * parent constructor. One dirty-flag word tracks pending work: invalidateAll sets it, and
 * executeBindings only clears it, since no variable or observed field feeds a view.
 */
package com.netease.gl.setting.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compsetting.widget.LoadingWidget;
import com.netease.gl.setting.R;

public class ActivityAboutBindingImpl extends ActivityAboutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array mapBindings returns. Slot 0 is left for the root,
     * so the ids use slots 1 to 21, and 22 slots are requested below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with all bits set (-1), so hasPendingBindings reports true even if the PatchProxy
     * branch skips invalidateAll.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.iv_icon, 3);
        sViewsWithIds.put(R.id.tv_version, 4);
        sViewsWithIds.put(R.id.tv_build, 5);
        sViewsWithIds.put(R.id.tv_cc_live_version, 6);
        sViewsWithIds.put(R.id.rl_version, 7);
        sViewsWithIds.put(R.id.iv_arrow, 8);
        sViewsWithIds.put(R.id.tv_new_version, 9);
        sViewsWithIds.put(R.id.tv_no_new_version, 10);
        sViewsWithIds.put(R.id.loading, 11);
        sViewsWithIds.put(R.id.cb_auto_download, 12);
        sViewsWithIds.put(R.id.layout_logoff, 13);
        sViewsWithIds.put(R.id.tv_logoff, 14);
        sViewsWithIds.put(R.id.algorithm, 15);
        sViewsWithIds.put(R.id.convention, 16);
        sViewsWithIds.put(R.id.third, 17);
        sViewsWithIds.put(R.id.agreement, 18);
        sViewsWithIds.put(R.id.legal, 19);
        sViewsWithIds.put(R.id.tv_ICP, 20);
        sViewsWithIds.put(R.id.copyright, 21);
    }

    public ActivityAboutBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 22, sIncludes, sViewsWithIds));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    public void invalidateAll() {
        // If PatchProxy reports isSupported, both the flag update and the rebind request are
        // skipped.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 132246, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                this.mDirtyFlags = 1;
            }
            requestRebind();
        }
    }

    /**
     * Always false: localFieldCount is 0, so no observable field is registered.
     */
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ActivityAboutBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Indices follow sViewsWithIds. For example, R.id.agreement was put at 18, so bindings[18]
        // becomes the agreement argument, and bindings[1] becomes the toolbar.
        super(dataBindingComponent, view, 0, (TextView) bindings[18], (TextView) bindings[15], (CheckBox) bindings[12], (TextView) bindings[16], (TextView) bindings[21], (ImageView) bindings[8], (ImageView) bindings[3], (RelativeLayout) bindings[13], (TextView) bindings[19], (LoadingWidget) bindings[11], (RelativeLayout) bindings[7], (TextView) bindings[17], (Toolbar) bindings[1], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[20], (TextView) bindings[14], (AppCompatTextView) bindings[9], (TextView) bindings[10], (TextView) bindings[2], (TextView) bindings[4]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the view.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        // Marks the binding dirty so the first rebind pass runs.
        invalidateAll();
    }

    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    /**
     * Accepts any variable id and returns true without storing anything.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
