/*
 * Concrete binding for the team-up invite item. At construction it walks the inflated view tree
 * once, maps fourteen id-tagged views plus the root into a fifteen-slot array, and passes them up
 * to the abstract base. The layout declares no binding variables, so the remaining methods only
 * keep dirty-flag bookkeeping. mDirtyFlags is read and written under this object's monitor:
 * invalidateAll sets it, hasPendingBindings tests it and executeBindings clears it.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemFenlaRenInviteBindingImpl extends NimMessageItemFenlaRenInviteBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nothing is included from other layouts, so there are no included bindings to map.
        sIncludes = null;
        // Gives each view id its slot in the bindings array; slot 0 is kept for the root view, so
        // these run from 1 to 14 and mapBindings is sized to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clContent, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.layoutNum, 3);
        sViewsWithIds.put(R.id.tvMemberCount, 4);
        sViewsWithIds.put(R.id.tvMemberLimit, 5);
        sViewsWithIds.put(R.id.hsv1, 6);
        sViewsWithIds.put(R.id.layoutTag, 7);
        sViewsWithIds.put(R.id.ryMember, 8);
        sViewsWithIds.put(R.id.llJoinTeam, 9);
        sViewsWithIds.put(R.id.tvJoinTeam, 10);
        sViewsWithIds.put(R.id.ivArrow, 11);
        sViewsWithIds.put(R.id.layoutGame, 12);
        sViewsWithIds.put(R.id.ivGameIcon, 13);
        sViewsWithIds.put(R.id.tvGameName, 14);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public NimMessageItemFenlaRenInviteBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the 15-slot array from the view tree using sViewsWithIds; the private
        // constructor then reads the slots by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private NimMessageItemFenlaRenInviteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices follow sViewsWithIds, not argument order: hsv1, the second view argument,
        // comes from bindings[6], and tvTitle, the last, from bindings[2].
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (com.netease.gl.service.base.roundedimageview.RoundedImageView) bindings[13]
            , (com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout) bindings[12]
            , (com.netease.gl.service.base.ui.widget.shape.ShapeLinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.service.base.widget.FakeBoldEllipsisTextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapping has read it; setRootTag then records this binding on
        // the root view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // By this point the field initializer has set mDirtyFlags to all ones; invalidateAll
        // narrows it to 1 and schedules the first rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If a patch handles this call, nothing below runs: the flags stay as they were and no
        // rebind is requested.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // requestRebind schedules a later executeBindings pass; it is called after the lock is
        // released.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero flag value counts as pending, so this is true from construction until
        // executeBindings resets the flags.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The layout has no variables, so any id is accepted and ignored, and true is returned for
        // every call.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base was given zero local fields, so no observable changes are ever reported here.
        return false;
    }

    @Override
    public void executeBindings() {
        // Only resets the dirty flags; there are no expressions to evaluate, so no view is
        // touched.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Starts with every bit set so a binding counts as pending even before invalidateAll runs; 0
     * means nothing pending.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
