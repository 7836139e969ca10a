/*
 * Binds the medal user-info layout by collecting its root LinearLayout and sixteen id-tagged
 * views, then handing the views to the superclass constructor. The public constructor asks
 * mapBindings to fill a 17-slot array using sViewsWithIds, and the private constructor casts each
 * slot to the type its field expects. Binding state is one dirty-flag word. invalidateAll sets it
 * and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is non-zero. No variables or observable fields are bound,
 * so setVariable and onFieldChange leave the binding unchanged.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetMedalUserInfoLayoutBindingImpl extends WidgetMedalUserInfoLayoutBinding {

    /**
     * PatchProxy consults this redirect at the start of invalidateAll; when the redirect handles
     * the call, the rest of the method body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 holds the root, so the ids
        // start at 1, and these numbers must match the indexes the private constructor reads.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_infos, 1);
        sViewsWithIds.put(R.id.user_head, 2);
        sViewsWithIds.put(R.id.iv_privilege_head, 3);
        sViewsWithIds.put(R.id.iv_v, 4);
        sViewsWithIds.put(R.id.user_name, 5);
        sViewsWithIds.put(R.id.user_honor, 6);
        sViewsWithIds.put(R.id.desc, 7);
        sViewsWithIds.put(R.id.follow, 8);
        sViewsWithIds.put(R.id.user_extras, 9);
        sViewsWithIds.put(R.id.level_layout, 10);
        sViewsWithIds.put(R.id.level_info, 11);
        sViewsWithIds.put(R.id.level_tip, 12);
        sViewsWithIds.put(R.id.sign_in_layout, 13);
        sViewsWithIds.put(R.id.sign_in_info, 14);
        sViewsWithIds.put(R.id.week_experience_layout, 15);
        sViewsWithIds.put(R.id.week_experience_info, 16);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public WidgetMedalUserInfoLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 17 is one slot for the root plus the 16 ids in sViewsWithIds; a smaller count would
        // leave mapped views without a slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private WidgetMedalUserInfoLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable local fields. Casts follow the superclass parameter order
        // rather than slot order: for example, R.id.desc maps to 7, so bindings[7] is passed first
        // as the TextView.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.widget.FollowBtnV2) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[14]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[2]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[6]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.LinearLayout) bindings[15]
            );
        // The root LinearLayout has no superclass field, so this class keeps it in its own final
        // field.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Attaches this binding to root so it can later be looked up from that view.
        setRootTag(root);
        // Runs last, after every field is set, so the rebind it requests sees a complete binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // If the redirect handles the call, mDirtyFlags keeps its previous value. Right after
        // construction that value is all ones, which is still non-zero, so hasPendingBindings
        // stays true.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 31905, new Class[]{}, Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the only bit ever set. The lock keeps this write from interleaving with
                // the clear in executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flag under the same lock that invalidateAll and executeBindings use for their
        // writes.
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
        // Resets the dirty word and updates no views, so after one pass hasPendingBindings returns
        // false until the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
