/*
 * Concrete binding for the kol seller tips layout. The constructor has mapBindings collect four
 * views, hands slots 3, 1 and 2 to the parent as ivArrow, rlChatGroupChat and tvTips, and keeps
 * slot 0 as the root LinearLayout. The rebinding methods share dirtyFlags under the instance lock.
 * executeBindings writes nothing to the views and only clears the flag.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiAppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class PopUpWindowKolSellerTipsBindingImpl extends PopUpWindowKolSellerTipsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Each view id's slot here must match the cast the private constructor applies to that slot.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    // -1 marks everything dirty until the first binding pass
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.rl_chat_group_chat,1);
        viewsWithIds.put(R.id.tv_tips,2);
        viewsWithIds.put(R.id.iv_arrow,3);
    }

    public PopUpWindowKolSellerTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at 0 plus three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private PopUpWindowKolSellerTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[3],
                (RelativeLayout) bindings[1],
                (EmojiAppCompatTextView) bindings[2]
        );
        // initialize view bindings
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root's tag. setRootTag on the next line then records this binding on the root
        // view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // After this call dirtyFlags is 1 and a rebind is requested, unless the patch proxy takes
        // over the call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78692, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Worked example: right after construction dirtyFlags is 1, so this returns true. After
        // executeBindings it is 0, so it returns false.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent gets a local field count of 0, so no observed fields exist, and returning
        // false requests no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
