/*
 * Builds the concrete binding for the six-view layout. The static id table gives mapBindings a
 * slot for each named view, and the private constructor casts those slots into the abstract
 * class's fields. executeBindings sets no view data, so mDirtyFlags only tracks whether a rebind
 * is pending. It is set by the constructor and invalidateAll and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class FragmentGameCircleHarryPotterViewBindingImpl extends FragmentGameCircleHarryPotterViewBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_hi, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.ll_college, 3);
        sViewsWithIds.put(R.id.tv_ok, 4);
        sViewsWithIds.put(R.id.tv_goto_test, 5);
    }

    /**
     * -1 marks the binding pending until the constructor's invalidateAll sets 1.
     */
    private long mDirtyFlags = -1L;

    public FragmentGameCircleHarryPotterViewBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 6 slots: the root plus the five ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentGameCircleHarryPotterViewBindingImpl(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // Casts follow the id table; for example, R.id.tv_hi was put at 1, so bindings[1] becomes
        // the EmojiAppCompatTextView.
        super(bindingComponent, root, 0
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[3]
                , (TextView) bindings[5]
                , (EmojiAppCompatTextView) bindings[1]
                , (TextView) bindings[4]
        );
        // Clears the root's layout tag after mapping; setRootTag then ties the root view to this
        // binding.
        layoutRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Skipped entirely when a patch takes the call.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28793, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                mDirtyFlags = 1L;
            }
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Any variable id is answered true and ignored.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, since 0 was passed to super, so nothing here triggers a
        // rebind.
        return false;
    }
}
