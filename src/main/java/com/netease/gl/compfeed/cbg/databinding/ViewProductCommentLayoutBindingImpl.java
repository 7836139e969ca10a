/*
 * Implements the comment layout binding by mapping five ids and two included inner-item layouts
 * into eight slots, with both included bindings kept as observed children. A three-bit dirty mask
 * tracks state. 0x1 and 0x2 are set when the first or second child reports a full change, and 0x4
 * is set by invalidateAll. Unless PatchProxy takes the call, invalidation, pending checks,
 * execution and lifecycle owners are each passed on to both children, so the pair rebinds together
 * with the parent.
 */
package com.netease.gl.compfeed.cbg.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.BR;
import com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding;
import com.netease.xcrash.StringDecrept;

public class ViewProductCommentLayoutBindingImpl extends ViewProductCommentLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root in 0, the two includes in 1 and 2, and the five id-mapped views in
        // 3 through 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String includeTag = StringDecrept.de("");
        // The includes sit under the root at index 0, and both inflate the inner comment item
        // layout from the compfeed module's R, landing in slots 1 and 2.
        sIncludes.setIncludes(0, 
            new String[] {includeTag, includeTag},
            new int[] {1, 2},
            new int[] {R.layout.view_product_comment_inner_item_layout,
                R.layout.view_product_comment_inner_item_layout});
        sViewsWithIds = new SparseIntArray();
        // The ids come from the cbg module's R, while the included layout above comes from the
        // compfeed module's R.
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.top_layout, 3);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.title, 4);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.more, 5);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.more_tip, 6);
        sViewsWithIds.put(com.netease.gl.compfeed.cbg.R.id.more_action, 7);
    }
    @NonNull
    private final RelativeLayout mboundView0;

    /**
     * Bit 0x1 means the first child changed, 0x2 the second, and 0x4 a full invalidation. The
     * value -1 marks everything dirty until the constructor runs invalidateAll.
     */
    private long mDirtyFlags = -1;

    public ViewProductCommentLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ViewProductCommentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 2 because field 0 stands for firstComment and field 1 for
        // secondComment, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            );
        // Registers firstComment as contained in this binding, before invalidateAll below can
        // touch it.
        setContainedBinding(this.firstComment);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.secondComment);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14796, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Assigning 0x4 replaces any pending child bits, because a full rebind covers them.
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated directly, so their own dirty state is set as well as this
        // one's.
        firstComment.invalidateAll();
        secondComment.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14797, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This binding's own bits are checked first; if they are clear, pending work in either
        // child still makes the answer true.
        if (firstComment.hasPendingBindings()) {
            return true;
        }
        if (secondComment.hasPendingBindings()) {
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
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 14799, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Any id other than 0 or 1 returns false, so it triggers no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeFirstComment((com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding) object, fieldId);
            case 1 :
                return onChangeSecondComment((com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeFirstComment(com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding FirstComment, int fieldId) {
        // Only BR._all marks the binding dirty; a specific property id from the child returns
        // false. Example: flags of 0 become 0x1 and the method returns true.
        if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondComment(com.netease.gl.compfeed.databinding.ViewProductCommentInnerItemLayoutBinding SecondComment, int fieldId) {
        if (fieldId == BR._all) {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 14800, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Flags are cleared before the children run, so a change raised while a child executes
            // sets a fresh bit instead of being lost.
            mDirtyFlags = 0;
        }
        // The children's bindings run in this same pass, first then second.
        executeBindingsOn(firstComment);
        executeBindingsOn(secondComment);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        if (PatchProxy.proxy(new Object[]{owner}, this, changeQuickRedirect, false, 14798, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // The owner is set on this binding first, then the same owner is given to both children so
        // all three observe one lifecycle.
        super.setLifecycleOwner(owner);
        firstComment.setLifecycleOwner(owner);
        secondComment.setLifecycleOwner(owner);
    }
}
