/*
 * Builds the link-entry binding from a 15-slot bindings array: slot 0 is the root, slot 1 is the
 * container that holds the title include, slot 2 is the included title binding, and slots 3
 * through 14 are the views found by id. The title binding is the only observed field. When it
 * changes, onFieldChange sets flag 0x1, while invalidateAll sets flag 0x2 and also invalidates the
 * child. executeBindings clears both flags and then runs the child's pending bindings.
 * hasPendingBindings and setLifecycleOwner likewise pass through to the child, so the parent and
 * the included title are always kept in step.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.modulebase.R;
import com.netease.xcrash.StringDecrept;

public class ActivityFeedLinkEnterBindingImpl extends ActivityFeedLinkEnterBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized to match the 15 slots that mapBindings fills.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        String[] includes = new String[]{StringDecrept.de("")};
        int[] layoutIds = new int[]{2};
        // The include sits inside the view at slot 1 and is placed in slot 2 as an
        // include_custom_title binding, which is why the constructor casts bindings[2] to
        // IncludeCustomTitleBinding.
        sIncludes.setIncludes(1, includes, layoutIds,
            new int[]{R.layout.include_custom_title});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 3 through 14 continue after the include, and each slot number must match the index
        // that the constructor casts.
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.status_bar, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.container_tv_describe, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_describe, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_input_con, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.et_link, 7);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_wipe, 8);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.rl_warning, 9);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.iv_warning_icon, 10);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_warning, 11);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_commit_btn, 12);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.v_link_tip_dismiss_mask, 13);
        sViewsWithIds.put(com.netease.gl.compfeed.R.id.tv_link_tip, 14);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public ActivityFeedLinkEnterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private ActivityFeedLinkEnterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The field count of 1 reserves local field 0 for customTitle, which is the only case
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraContainer) bindings[4]
            , (com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatEditText) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[9]
            , (com.netease.gl.glbase.ui.widget.StatusBarView) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (com.netease.gl.glbase.ui.widget.supportEmojiTextView.LineSpaceExtraCompatEmojiTextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[13]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The root and the include container get their tags cleared like the id views, but they
        // are kept as private fields because the base class exposes neither one.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers customTitle as local field 0, so that changes to it are reported back through
        // onFieldChange.
        setContainedBinding(this.customTitle);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28045, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets only the 0x2 bit; for example, if the child then reports a change, the
                // flags become 0x3, and executeBindings later brings them back to 0.
                mDirtyFlags = 0x2L;
        }
        // The child is invalidated as well, so a full rebind also refreshes the title views.
        customTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28046, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked after the local flags, so work pending only in the included title still counts
        // as pending.
        if (customTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {

        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28047, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on to customTitle so that the included layout observes the same
        // lifecycle.
        customTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId, object, fieldId}, this, changeQuickRedirect, false, 28048, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Any other localFieldId falls through to false, which means no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCustomTitle((com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCustomTitle(com.netease.gl.modulebase.databinding.IncludeCustomTitleBinding CustomTitle, int fieldId) {
        // Only a whole-object change (BR._all) marks flag 0x1, and returning true asks the
        // framework to schedule a rebind; a change to one specific field returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28049, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
            // The flags are cleared before the child runs, because this binding has no expressions
            // of its own to evaluate.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs the included binding's pending work as part of this pass.
        executeBindingsOn(customTitle);
    }
    /**
     * Starts with all bits set, so until the first executeBindings, hasPendingBindings reports
     * true regardless of the child's state.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): customTitle
        flag 1 (0x2L): null
    flag mapping end*/
}
