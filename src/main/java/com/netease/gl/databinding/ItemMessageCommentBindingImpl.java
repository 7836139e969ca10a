/*
 * Concrete binding for item_message_comment that binds no variables and observes nothing. Its
 * constructor maps the layout's views into an array, hands them to the abstract parent by index,
 * tags the root with this binding and marks it dirty. The dirty flag exists only so the data
 * binding runtime can schedule and clear a rebind that has no expressions to evaluate.
 */
package com.netease.gl.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class ItemMessageCommentBindingImpl extends ItemMessageCommentBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the array mapBindings returns. Slot 0 is the root, so
        // ids take slots 1 to 8 and the constructor reads them back by the same numbers; for
        // example tv_nick in slot 5 becomes tvNick.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.user_avatar, 1);
        sViewsWithIds.put(R.id.user_privilege_portrait, 2);
        sViewsWithIds.put(R.id.iv_icon_v, 3);
        sViewsWithIds.put(R.id.message_item_name_layout, 4);
        sViewsWithIds.put(R.id.tv_nick, 5);
        sViewsWithIds.put(R.id.widget_honor, 6);
        sViewsWithIds.put(R.id.layout_body, 7);
        sViewsWithIds.put(R.id.nim_message_item_text_body, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout boundRoot;

    public ItemMessageCommentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root plus the eight mapped views. sIncludes is null, so no nested
        // binding is created.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ItemMessageCommentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means nothing here is observed, which is why onFieldChange has nothing
        // to report.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[7]
            , (com.netease.gl.ui.widget.PriorityLinearLayout) bindings[4]
            , (com.netease.gl.emoji.util.CallbackFixEmotionTextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (com.netease.gl.service.base.widget.HeadImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.netease.gl.service.base.medal.UserHonorWidget) bindings[6]
            );
        this.boundRoot = (android.widget.RelativeLayout) bindings[0];
        // Clears the root's tag that mapBindings read. setRootTag then stores this binding on root
        // so a lookup by view finds it.
        this.boundRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // 0x1 is the only flag. Setting it and requesting a rebind keeps
                // hasPendingBindings true until executeBindings resets it.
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
        // Accepts any variable id without storing it, since no field here holds a variable.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There is nothing to evaluate, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
