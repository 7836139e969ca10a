/*
 * Concrete binding for the reply card layout: mapBindings fills a nine-slot array from the root
 * and eight id-mapped views. The constructor passes eight of them to the parent and keeps slot 0
 * as the RoundClipFrameLayout root, then tags it and schedules a rebind. No variables or
 * observables are bound, so executeBindings only clears the dirty flag.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.creation.catalog.trending.view.ScoreSimpleGradientTextView;
import com.netease.gl.service.base.ui.widget.customview.FixedRatioImageView;
import com.netease.gl.service.base.widget.RoundClipFrameLayout;

public class HolderScoreSchemeReplyCardBindingImpl extends HolderScoreSchemeReplyCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.v_scheme_bg, 1);
        sViewsWithIds.put(R.id.iv_top, 2);
        sViewsWithIds.put(R.id.tv_popularity, 3);
        sViewsWithIds.put(R.id.iv_avatar, 4);
        sViewsWithIds.put(R.id.tv_name, 5);
        sViewsWithIds.put(R.id.tv_question, 6);
        sViewsWithIds.put(R.id.tv_answer, 7);
        sViewsWithIds.put(R.id.tv_date_desc, 8);
    }
    @NonNull
    private final RoundClipFrameLayout mboundView0;
    private long mDirtyFlags = -1;
    public static ChangeQuickRedirect changeQuickRedirect;
    public HolderScoreSchemeReplyCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: index 0 for the root plus the eight ids numbered 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private HolderScoreSchemeReplyCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in the parent's parameter order, so slot 1, v_scheme_bg, is passed last as
        // vSchemeBg and slot 2 is passed second as ivTop.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (FixedRatioImageView) bindings[2]
            , (TextView) bindings[7]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (ScoreSimpleGradientTextView) bindings[3]
            , (TextView) bindings[6]
            , (View) bindings[1]
            );
        this.mboundView0 = (RoundClipFrameLayout) bindings[0];
        // Clears the root's plain tag; setRootTag next stores this binding on the same view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 29615, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets the sole dirty bit, so hasPendingBindings stays true until executeBindings
                // clears it.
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

    /**
     * Only resets the flag; no view is written, since nothing is bound.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
