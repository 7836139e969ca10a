/*
 * Concrete binding for include_component_u5_challenge_map that collects the root and thirteen
 * id-tagged descendants into a fourteen-slot array and casts each slot into the superclass
 * constructor. The root itself becomes llChallengeMapContainer instead of being kept in a separate
 * field. With no variables or observed fields, invalidateAll, executeBindings and
 * hasPendingBindings only set, clear and test mDirtyFlags.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.compfeed.R;

public class IncludeComponentU5ChallengeMapBindingImpl extends IncludeComponentU5ChallengeMapBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen ids fill slots 1 to 13, and the 14 passed to mapBindings leaves slot 0 for the
        // root. Each slot number must match a cast below; for example, riv_map in slot 1 becomes
        // rivMap.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.riv_map, 1);
        sViewsWithIds.put(R.id.bg_u5_challenge_num, 2);
        sViewsWithIds.put(R.id.tv_u5_challenge_num, 3);
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(R.id.rl_record, 5);
        sViewsWithIds.put(R.id.tv_my_record, 6);
        sViewsWithIds.put(R.id.tv_record, 7);
        sViewsWithIds.put(R.id.rl_local, 8);
        sViewsWithIds.put(R.id.tv_local, 9);
        sViewsWithIds.put(R.id.tv_local_rank, 10);
        sViewsWithIds.put(R.id.rl_country, 11);
        sViewsWithIds.put(R.id.tv_country, 12);
        sViewsWithIds.put(R.id.tv_country_rank, 13);
    }

    public IncludeComponentU5ChallengeMapBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncludeComponentU5ChallengeMapBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[12]
            , (com.netease.gl.compfeed.widget.pk.SGTextView) bindings[13]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[9]
            , (com.netease.gl.compfeed.widget.pk.SGTextView) bindings[10]
            , (com.netease.gl.compfeed.widget.pk.StrokeTextView) bindings[6]
            , (com.netease.gl.compfeed.widget.pk.SGTextView) bindings[7]
            , (com.netease.gl.compfeed.widget.pk.SGTextView) bindings[3]
            , (android.view.View) bindings[4]
            );
        // Slot 0 is the root, so clearing the tag of llChallengeMapContainer clears the root's own
        // tag before setRootTag attaches this binding to it.
        this.llChallengeMapContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (com.meituan.robust.PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29647, new Class[0], Void.TYPE).isSupported) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
