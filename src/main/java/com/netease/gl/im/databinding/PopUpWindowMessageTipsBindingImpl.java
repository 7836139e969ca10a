/*
 * Concrete binding for the message tips layout. mapBindings fills four slots, and unlike the kol
 * seller binding, iv_arrow takes slot 1 here, rl_chat_group_chat slot 2 and tv_tips slot 3. The
 * constructor casts each slot to match. A single dirtyFlags value, guarded by the instance lock,
 * records whether a rebind is pending, and executeBindings only resets it.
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

public class PopUpWindowMessageTipsBindingImpl extends PopUpWindowMessageTipsBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final IncludedLayouts includedLayouts = null;
    /**
     * Holds the slot for each view id. It is read once, by mapBindings in the public constructor.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    @NonNull
    private final LinearLayout rootLayout;

    // -1 marks everything dirty until the first binding pass
    private long dirtyFlags = -1;

    static {
        viewsWithIds.put(R.id.iv_arrow,1);
        viewsWithIds.put(R.id.rl_chat_group_chat,2);
        viewsWithIds.put(R.id.tv_tips,3);
    }

    public PopUpWindowMessageTipsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array is sized 4: the root at slot 0 and the three ids mapped above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
    }

    private PopUpWindowMessageTipsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent,
                root,
                0,
                (ImageView) bindings[1],
                (RelativeLayout) bindings[2],
                (EmojiAppCompatTextView) bindings[3]
        );
        // initialize view bindings
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Tags the root view with this binding so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // A supported patch result returns early, leaving dirtyFlags at -1 and no rebind requested
        // when called from the constructor.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78696, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, so both the starting -1 and the 1 set by
        // invalidateAll return true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and keeps nothing.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
