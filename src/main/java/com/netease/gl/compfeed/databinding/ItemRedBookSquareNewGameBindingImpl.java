/*
 * Concrete binding for the new-game square item: it locates the eighteen views of the inflated
 * layout by id, passes seventeen of them to the abstract binding's handles and keeps the root
 * ConstraintLayout itself. No data variables or observed fields exist, so the dirty flag only
 * tracks whether the pass requested after construction or invalidateAll has run, and
 * executeBindings merely clears it.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.circle.view.RedBookSquareBlockHeaderLayout;
import com.netease.gl.service.base.roundedimageview.RoundedImageView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;

public class ItemRedBookSquareNewGameBindingImpl extends ItemRedBookSquareNewGameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    public static ChangeQuickRedirect changeQuickRedirect;
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * 1 means a rebind is pending and 0 means executeBindings has run; it is read and written only
     * inside synchronized blocks on this instance.
     */
    private long mDirtyFlags;

    public ItemRedBookSquareNewGameBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 18 slots are the root at index 0 plus ids 1 to 17 from the static block.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 18, sIncludes, sViewsWithIds));
    }

    private ItemRedBookSquareNewGameBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] views) {
        // Arguments follow the superclass parameter order, not slot order: ivArrowRight2 takes
        // views[17] (iv_arrow_right_2) and ivBanner takes views[6] (iv_banner) cast to
        // RoundedImageView. A changed index must therefore be updated both here and in
        // sViewsWithIds.
        super(dataBindingComponent, view, 0, (ConstraintLayout) views[2], (RedBookSquareBlockHeaderLayout) views[1], (ImageView) views[12], (ImageView) views[17], (RoundedImageView) views[6], (ImageView) views[4], (ImageView) views[3], (ImageView) views[9], (ImageView) views[14], (LinearLayout) views[7], (RelativeLayout) views[8], (RelativeLayout) views[13], (TextView) views[5], (TextView) views[11], (TextView) views[16], (FakeBoldFontTextView) views[10], (FakeBoldFontTextView) views[15]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) views[0];
        // Clearing the root's tag removes the marker mapBindings used to find it.
        this.mboundView0.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        boolean pending;
        synchronized (this) {
            pending = this.mDirtyFlags != 0;
        }
        return pending;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // When a patch handles invalidateAll, neither the flag nor the rebind request is touched,
        // and that includes the call made from the constructor.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30501, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any variable id and stores nothing; executeBindings has no variables to apply.
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.header_layout, 1);
        sparseIntArray.put(R.id.cl_content, 2);
        sparseIntArray.put(R.id.iv_head, 3);
        sparseIntArray.put(R.id.iv_game_action, 4);
        sparseIntArray.put(R.id.tv_book_count, 5);
        sparseIntArray.put(R.id.iv_banner, 6);
        sparseIntArray.put(R.id.ll_link, 7);
        sparseIntArray.put(R.id.rl_link_1, 8);
        sparseIntArray.put(R.id.iv_link_1, 9);
        sparseIntArray.put(R.id.tv_link_title_1, 10);
        sparseIntArray.put(R.id.tv_link_content_1, 11);
        sparseIntArray.put(R.id.iv_arrow_right_1, 12);
        sparseIntArray.put(R.id.rl_link_2, 13);
        sparseIntArray.put(R.id.iv_link_2, 14);
        sparseIntArray.put(R.id.tv_link_title_2, 15);
        sparseIntArray.put(R.id.tv_link_content_2, 16);
        sparseIntArray.put(R.id.iv_arrow_right_2, 17);
    }
}
