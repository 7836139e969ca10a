/*
 * Concrete binding for activity_glog_detail. It maps seventeen view IDs plus one included
 * bottom-actions layout into a 19-slot array, passes them to the parent constructor, and registers
 * the included binding as its single observed field. Its own layout has no expressions, so most of
 * its work is forwarding: invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings
 * each also reach the included binding. A whole-object change reported by the include sets dirty
 * bit 0x1 through onFieldChange. executeBindings clears all bits and then runs the include's own
 * bindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ActivityGlogDetailBindingImpl extends ActivityGlogDetailBinding {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside slot 0 (the root), and its binding goes into slot 1. The array
        // size 19 matches the slot count later passed to mapBindings. The include's tag string is
        // supplied by StringDecrept.de.
        sIncludes = new IncludedLayouts(19);
        sIncludes.setIncludes(0
            , new String[] {StringDecrept.de("")}
            , new int[] {1}
            , new int[] {R.layout.include_glog_bottom_actions});
        // Slots 2 to 18 hold plain views; slot 1 is left to the include declared above.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.status_bar, 2);
        sViewsWithIds.put(R.id.rl_title_bar, 3);
        sViewsWithIds.put(R.id.iv_back, 4);
        sViewsWithIds.put(R.id.custom_title, 5);
        sViewsWithIds.put(R.id.guideline_center_v, 6);
        sViewsWithIds.put(R.id.group_cards, 7);
        sViewsWithIds.put(R.id.rv_cards, 8);
        sViewsWithIds.put(R.id.v_action_anim, 9);
        sViewsWithIds.put(R.id.group_guide, 10);
        sViewsWithIds.put(R.id.v_guide_mask, 11);
        sViewsWithIds.put(R.id.iv_guide, 12);
        sViewsWithIds.put(R.id.tv_guide, 13);
        sViewsWithIds.put(R.id.group_finish, 14);
        sViewsWithIds.put(R.id.tv_finish_text, 15);
        sViewsWithIds.put(R.id.v_finish_img, 16);
        sViewsWithIds.put(R.id.tv_review, 17);
        sViewsWithIds.put(R.id.tv_share, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityGlogDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityGlogDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the included binding is observed as local field 0. Views
        // are cast in the parent constructor's parameter order, so bindings[1] lands in the
        // includeActions position as an IncludeGlogBottomActionsBinding rather than a View.
        super(bindingComponent, root, 1
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView) bindings[5]
            , (androidx.constraintlayout.widget.Group) bindings[7]
            , (com.netease.gl.compfeed.widget.MyConstraintGroup) bindings[14]
            , (androidx.constraintlayout.widget.Group) bindings[10]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (com.netease.gl.compfeed.databinding.IncludeGlogBottomActionsBinding) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.RelativeLayout) bindings[3]
            , (com.netease.gl.compfeed.feed.list.adapter.item.glogview.ItemGlodRecyclerView) bindings[8]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[2]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[9]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[11]
            );
        // Registering includeActions as contained routes its changes back through onFieldChange
        // with local field id 0. This call must follow super, because that is where includeActions
        // is assigned.
        setContainedBinding(this.includeActions);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28085, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // 0x2 is a bit above the one mapped to includeActions, and any nonzero value
                // counts as pending. The include is invalidated too, so both layouts get rebound.
                mDirtyFlags = 0x2L;
            }
            includeActions.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28086, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Pending work in the included layout also counts as pending here, so a caller polling
            // this method sees nested rebinds.
            if (includeActions.hasPendingBindings()) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so any id is accepted and nothing is stored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28087, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // Passing the owner on keeps the included layout observing the same lifecycle as this
            // one.
            includeActions.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 28088, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        } else {
            // Only local field 0 (includeActions) is registered; any other id falls through and
            // returns false.
            switch (localFieldId) {
                case 0 :
                    return onChangeIncludeActions((com.netease.gl.compfeed.databinding.IncludeGlogBottomActionsBinding) object, fieldId);
            }
            return false;
        }
    }
    private boolean onChangeIncludeActions(IncludeGlogBottomActionsBinding IncludeActions, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) marks the include dirty and returns true.
            // Changes to specific field ids return false.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28089, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // The flags are cleared under the lock before the include runs. A change raised
                // during that run sets fresh bits and is not wiped out.
                mDirtyFlags = 0L;
            }
            // The included binding's pending bindings run as part of this pass rather than waiting
            // for its own scheduled rebind.
            ViewDataBinding.executeBindingsOn(includeActions);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeActions
    flag mapping end*/
}
