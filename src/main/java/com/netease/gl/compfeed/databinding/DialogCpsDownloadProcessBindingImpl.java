/*
 * Looks up fifteen id-tagged views and the LinearLayout root of one layout, hands them to the
 * fields of DialogCpsDownloadProcessBinding, and tracks a single dirty flag. The constructor maps
 * the views, tags the root and calls invalidateAll, which sets the flag and requests a rebind.
 * executeBindings later clears the flag without writing to any view, and hasPendingBindings
 * reports whether that has happened yet. No variables or observed fields are bound.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogCpsDownloadProcessBindingImpl extends DialogCpsDownloadProcessBinding {

    /**
     * Static hook passed to PatchProxy.proxy in invalidateAll; when the returned result reports
     * isSupported, invalidateAll returns before touching the dirty flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the array that mapBindings fills. Slot 0 belongs to the
        // root, so the ids take slots 1 to 15, and the constructor reads each view back by these
        // numbers; for example tv_action at 7 becomes the fourth view argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_game_icon, 1);
        sViewsWithIds.put(R.id.tv_game_name, 2);
        sViewsWithIds.put(R.id.v_download_start, 3);
        sViewsWithIds.put(R.id.v_download_done, 4);
        sViewsWithIds.put(R.id.v_install, 5);
        sViewsWithIds.put(R.id.v_launch_game, 6);
        sViewsWithIds.put(R.id.tv_action, 7);
        sViewsWithIds.put(R.id.rl_bind_role, 8);
        sViewsWithIds.put(R.id.tv_bind_role, 9);
        sViewsWithIds.put(R.id.rl_qa, 10);
        sViewsWithIds.put(R.id.tv_answer_1, 11);
        sViewsWithIds.put(R.id.tv_answer_action_1, 12);
        sViewsWithIds.put(R.id.tv_answer_2, 13);
        sViewsWithIds.put(R.id.tv_answer_action_2, 14);
        sViewsWithIds.put(R.id.v_close, 15);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts at -1, so hasPendingBindings is true before the first executeBindings; only 0 means
     * nothing is pending.
     */
    private long mDirtyFlags = -1L;

    public DialogCpsDownloadProcessBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the slot count: the root at 0 plus the fifteen ids above. sIncludes is null, so no
        // included layouts are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private DialogCpsDownloadProcessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells ViewDataBinding there are no observed fields. The views follow the base
        // constructor's parameter order, not slot order, so changing either list means re-matching
        // each cast with its index.
        super(bindingComponent, root, 0
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[10]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[9]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[15]
                , (android.view.View) bindings[4]
                , (android.view.View) bindings[3]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // mboundView0 is the root from slot 0; its tag is cleared here and setRootTag then tags
        // the root with this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that the first executeBindings pass runs.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reads the flag under the same lock that invalidateAll and executeBindings use when
            // they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // A supported patch result takes over entirely, skipping both the dirty mark and
        // requestRebind.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28318, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Any non-zero value counts as pending, so 1 is enough.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // There are no variables, so any id is accepted, nothing is stored, and the result is true
        // whatever is passed.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every path returns false, including localFieldId 0, so a field change never requests a
        // rebind.
        switch (localFieldId) {
            case 0:
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the flag; no view is written, since the views are just exposed through the
        // base class fields.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
