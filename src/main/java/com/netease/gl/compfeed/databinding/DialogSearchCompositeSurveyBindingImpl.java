/*
 * Binds the survey dialog layout's views to typed fields and tracks whether a rebind is pending.
 * The public constructor maps the root view into a 12-slot array. The private constructor casts
 * each slot into the parent's fields, then calls invalidateAll. No variables or observable fields
 * are bound, so executeBindings only clears the dirty flags that invalidateAll and
 * hasPendingBindings share under the instance lock.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class DialogSearchCompositeSurveyBindingImpl extends DialogSearchCompositeSurveyBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root view,
        // so the ids fill slots 1 to 11.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srv_viewgroup, 1);
        sViewsWithIds.put(R.id.ll_panel, 2);
        sViewsWithIds.put(R.id.iv_close, 3);
        sViewsWithIds.put(R.id.simpleRatingBar, 4);
        sViewsWithIds.put(R.id.tv_select_result, 5);
        sViewsWithIds.put(R.id.flexbox_options, 6);
        sViewsWithIds.put(R.id.ll_edittext_group, 7);
        sViewsWithIds.put(R.id.et_input, 8);
        sViewsWithIds.put(R.id.tv_char_count, 9);
        sViewsWithIds.put(R.id.tv_ok, 10);
        sViewsWithIds.put(R.id.v_space, 11);
    }

    public DialogSearchCompositeSurveyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count of 12 must cover slot 0 plus the highest index in sViewsWithIds, which is 11.
        // A smaller count would leave the casts below reading past the end of the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private DialogSearchCompositeSurveyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[8]
            , (com.google.android.flexbox.FlexboxLayout) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.netease.gl.compfeed.search.widget.ratingbar.ScaleRatingBar) bindings[4]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[11]
            );
        // Slot 0 is the LinearLayout root. Its tag is cleared before setRootTag records this
        // binding on the root view.
        this.llViewgroup.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When a patch held in changeQuickRedirect handles this call, it replaces the whole body,
        // including the rebind request.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28446, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // This runs after the field initializer, so a new binding goes from all bits set
                // to just bit 0 before requestRebind schedules executeBindings.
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
            // Nothing is bound, so executing only resets the flags, after which hasPendingBindings
            // reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
