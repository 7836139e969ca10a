/*
 * Holds typed references to the views of one inflated layout that has no bound variables. The
 * public constructor has mapBindings walk the view tree and fill a 21-slot array from the
 * id-to-slot table. The private constructor casts those slots into the superclass fields and keeps
 * slot 0 as the root. mDirtyFlags is the only state, each access under a lock on this:
 * invalidateAll sets it to 1 and schedules a rebind, executeBindings clears it to 0, and
 * hasPendingBindings reports whether it is nonzero.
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
import com.netease.gl.service.base.widget.FakeBoldEllipsisTextView;
import com.netease.gl.service.base.widget.FakeBoldFontTextView;
import com.netease.gl.service.base.widget.RoundClipLinearLayout;

public class ItemRedBookSquareNewGameV2BindingImpl extends ItemRedBookSquareNewGameV2Binding {
    public static ChangeQuickRedirect changeQuickRedirect = null;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    // Maps each view id to its slot in the bindings array.
    static {
        // Numbering starts at 1 because slot 0 of the bindings array holds the layout root, which
        // the constructor reads as bindings[0].
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.rl_root, 2);
        sViewsWithIds.put(R.id.iv_banner, 3);
        sViewsWithIds.put(R.id.iv_banner_cover, 4);
        sViewsWithIds.put(R.id.iv_head, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
        sViewsWithIds.put(R.id.tv_game_action, 8);
        sViewsWithIds.put(R.id.ll_link_double, 9);
        sViewsWithIds.put(R.id.rl_link_1, 10);
        sViewsWithIds.put(R.id.iv_link_1, 11);
        sViewsWithIds.put(R.id.tv_link_title_1, 12);
        sViewsWithIds.put(R.id.rl_link_2, 13);
        sViewsWithIds.put(R.id.iv_link_2, 14);
        sViewsWithIds.put(R.id.tv_link_title_2, 15);
        sViewsWithIds.put(R.id.ll_link_single, 16);
        sViewsWithIds.put(R.id.iv_link_single, 17);
        sViewsWithIds.put(R.id.tv_link_title_single, 18);
        sViewsWithIds.put(R.id.tv_link_desc_single, 19);
        sViewsWithIds.put(R.id.iv_arrow_single, 20);
    }

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Nonzero means a rebind is pending; only -1, 1 and 0 are ever written here.
     */
    private long mDirtyFlags;

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports success for any variable id without storing the value, so a caller's variable is
        // accepted but changes nothing on screen.
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false tells ViewDataBinding that no rebind is needed; this binding observes no
        // fields.
        return false;
    }

    public ItemRedBookSquareNewGameV2BindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // 21 is the array size: the root at slot 0 plus the twenty ids mapped to slots 1 through
        // 20.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 21, sIncludes, sViewsWithIds));
    }

    private ItemRedBookSquareNewGameV2BindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Arguments follow the superclass constructor's parameter order, not slot order: the
        // second view passed is bindings[20], and slots 3 and 4 come after it. A cast fails with
        // ClassCastException if the view at that id has another type.
        super(dataBindingComponent, view, 0, (RedBookSquareBlockHeaderLayout) bindings[1], (ImageView) bindings[20], (ImageView) bindings[3], (ImageView) bindings[4], (RoundedImageView) bindings[5], (ImageView) bindings[11], (ImageView) bindings[14], (ImageView) bindings[17], (LinearLayout) bindings[9], (LinearLayout) bindings[16], (RelativeLayout) bindings[10], (RelativeLayout) bindings[13], (RoundClipLinearLayout) bindings[2], (TextView) bindings[7], (FakeBoldEllipsisTextView) bindings[8], (TextView) bindings[19], (FakeBoldFontTextView) bindings[12], (FakeBoldFontTextView) bindings[15], (FakeBoldFontTextView) bindings[18], (TextView) bindings[6]);
        // All bits set marks everything dirty until invalidateAll narrows the value to 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.rootLayout = constraintLayout;
        // Clears the tag the layout put on the root; setRootTag then links view to this binding.
        constraintLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        // Robust hot-fix hook: a loaded patch may take over this call.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30505, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        // Runs after the lock is released, so the rebind request does not hold it.
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so a pending pass only clears the flags and hasPendingBindings
            // turns false.
            this.mDirtyFlags = 0L;
        }
    }
}
