/*
 * Concrete binding for layout_message_feed_action_v2. It resolves the layout's views into an array
 * of fifteen slots, passes them to the parent constructor, tags the root with this binding and
 * marks it for a first binding pass. Slot 0 is the root LinearLayout, and slots 1 to 14 come from
 * the id table below. The layout has no variables or observable fields, so the binding cycle only
 * raises and clears one dirty flag under the object's monitor.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class LayoutMessageFeedActionV2BindingImpl extends LayoutMessageFeedActionV2Binding {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The layout includes no other layouts, so mapBindings is given null here.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps each view id to its slot in the bindings array. These numbers must line up with the
        // bindings[n] casts in the private constructor; for example R.id.iv_comment maps to 9, and
        // bindings[9] becomes ivComment.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ll_commenter, 1);
        sViewsWithIds.put(R.id.ll_commenter_head, 2);
        sViewsWithIds.put(R.id.iv_state_machine_head_1, 3);
        sViewsWithIds.put(R.id.iv_state_machine_head_2, 4);
        sViewsWithIds.put(R.id.iv_state_machine_head_3, 5);
        sViewsWithIds.put(R.id.tv_comment, 6);
        sViewsWithIds.put(R.id.ll_action, 7);
        sViewsWithIds.put(R.id.rl_comment, 8);
        sViewsWithIds.put(R.id.iv_comment, 9);
        sViewsWithIds.put(R.id.v_divider, 10);
        sViewsWithIds.put(R.id.rl_like, 11);
        sViewsWithIds.put(R.id.ll_like, 12);
        sViewsWithIds.put(R.id.iv_like, 13);
        sViewsWithIds.put(R.id.tv_like, 14);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Starts at -1 so every bit is set and hasPendingBindings reports true before the
     * constructor's invalidateAll narrows it to 1.
     */
    private long mDirtyFlags = -1;

    public LayoutMessageFeedActionV2BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size: the root at slot 0 plus the 14 ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private LayoutMessageFeedActionV2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which has no observable fields to react
        // to.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.ImageView) bindings[13]
                , (com.netease.gl.service.base.widget.CircleImageView) bindings[3]
                , (com.netease.gl.service.base.widget.CircleImageView) bindings[4]
                , (com.netease.gl.service.base.widget.CircleImageView) bindings[5]
                , (android.widget.LinearLayout) bindings[7]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.LinearLayout) bindings[2]
                , (android.widget.LinearLayout) bindings[12]
                , (android.widget.RelativeLayout) bindings[8]
                , (android.widget.RelativeLayout) bindings[11]
                , (android.widget.TextView) bindings[6]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[10]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the root view's tag before setRootTag stores this binding against root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs last, after every field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78447, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // Sets the single dirty bit under the same lock that hasPendingBindings and
                // executeBindings use; requestRebind is then called outside the lock.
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
            // Reports success for any variable id without storing anything, since the binding
            // holds no variables.
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        // There are no expressions to apply, so executing only clears the flags, after which
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
