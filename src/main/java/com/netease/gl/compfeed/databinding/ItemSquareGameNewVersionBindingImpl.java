/*
 * Builds an ItemSquareGameNewVersionBinding from an inflated view tree. One mapBindings pass finds
 * 26 views by id plus the root, and the private constructor casts each array slot to its field
 * type before passing it up. No data variables are bound, so the only state is a dirty-flag word
 * guarded by the instance monitor. The constructor's invalidateAll sets that word and requests a
 * rebind, and executeBindings only clears it.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class ItemSquareGameNewVersionBindingImpl extends ItemSquareGameNewVersionBinding {
    /**
     * Static redirect hook that invalidateAll consults before it touches the dirty flag.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot numbers for mapBindings run from 1 to 26, leaving slot 0 for the root. Adding a view
     * needs a new unique slot here, a matching cast in the constructor and a larger array size
     * than 27.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.iv_bg, 2);
        sViewsWithIds.put(R.id.cl_content, 3);
        sViewsWithIds.put(R.id.iv_head, 4);
        sViewsWithIds.put(R.id.tv_ordered, 5);
        sViewsWithIds.put(R.id.tv_game_action, 6);
        sViewsWithIds.put(R.id.group_state_machine, 7);
        sViewsWithIds.put(R.id.v_state_machine_bubble, 8);
        sViewsWithIds.put(R.id.layout_state_machine_head, 9);
        sViewsWithIds.put(R.id.iv_state_machine_head_1, 10);
        sViewsWithIds.put(R.id.iv_state_machine_head_2, 11);
        sViewsWithIds.put(R.id.iv_state_machine_head_3, 12);
        sViewsWithIds.put(R.id.tv_state_machine_tip, 13);
        sViewsWithIds.put(R.id.iv_state_machine_action, 14);
        sViewsWithIds.put(R.id.iv_banner, 15);
        sViewsWithIds.put(R.id.ll_link, 16);
        sViewsWithIds.put(R.id.rl_link_1, 17);
        sViewsWithIds.put(R.id.iv_link_1, 18);
        sViewsWithIds.put(R.id.tv_link_title_1, 19);
        sViewsWithIds.put(R.id.tv_link_content_1, 20);
        sViewsWithIds.put(R.id.iv_arrow_right_1, 21);
        sViewsWithIds.put(R.id.rl_link_2, 22);
        sViewsWithIds.put(R.id.iv_link_2, 23);
        sViewsWithIds.put(R.id.tv_link_title_2, 24);
        sViewsWithIds.put(R.id.tv_link_content_2, 25);
        sViewsWithIds.put(R.id.iv_arrow_right_2, 26);
    }

    @NonNull
    private final ConstraintLayout rootLayout;

    public ItemSquareGameNewVersionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 is the array length: the 26 mapped slots plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }

    private ItemSquareGameNewVersionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the superclass parameter order, which differs from slot order: clContent
        // comes first but lives in bindings[3] (R.id.cl_content), and vStateMachineBubble comes
        // last from bindings[8].
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (androidx.constraintlayout.widget.Group) bindings[7]
                , (com.netease.gl.compfeed.circle.view.SquareBlockHeaderLayout) bindings[1]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[26]
                , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[15]
                , (com.netease.gl.service.base.ui.widget.ScaleImageView) bindings[2]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.ImageView) bindings[14]
                , (com.netease.gl.service.base.widget.CircleImageView) bindings[10]
                , (com.netease.gl.service.base.widget.CircleImageView) bindings[11]
                , (com.netease.gl.service.base.widget.CircleImageView) bindings[12]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.LinearLayout) bindings[16]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[22]
                , (com.netease.gl.compfeed.circle.view.CircleGameDownloadButton) bindings[6]
                , (android.widget.TextView) bindings[20]
                , (android.widget.TextView) bindings[25]
                , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[19]
                , (com.netease.gl.service.base.widget.FakeBoldFontTextView) bindings[24]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[13]
                , (android.view.View) bindings[8]
        );
        // Slot 0 holds the root that was given to mapBindings, so the cast must match the layout's
        // outermost view type.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // setRootTag records this binding on the root, so DataBindingUtil.getBinding on that view
        // returns this instance.
        setRootTag(root);
        // Leaves a rebind pending from construction onward.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported redirect returns before the flag changes, so no rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30821, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Overwrites rather than combines: any earlier bits are dropped and only bit 0
            // remains.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that invalidateAll and executeBindings write under, so a
            // caller sees either the set or the cleared value.
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ignores the id and value and reports success.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers no observable fields (count 0), so no change is ever handled
        // here.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind; no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
