/*
 * Binds the LinearLayout-rooted link item, whose title and content are emoji-capable text views
 * and whose cover is a thumbnail image view. It only finds and stores these views and has no
 * variables to push into them. The dirty flags follow one cycle: all bits set at creation, 1 after
 * invalidateAll, and 0 after executeBindings.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.im.R;

public class NimMessageItemLinkV1BindingImpl extends NimMessageItemLinkV1Binding  {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_message_title, 1);
        sViewsWithIds.put(R.id.tv_message_content, 2);
        sViewsWithIds.put(R.id.iv_cover, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NimMessageItemLinkV1BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 4 covers slot 0 for the root plus the three ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NimMessageItemLinkV1BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the cover, 2 is the content and 1 is the title, which matches the superclass
        // order of cover, content, title.
        super(bindingComponent, root, 0
            , (com.netease.gl.common.ui.imageview.MsgThumbImageView) bindings[3]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[2]
            , (androidx.emoji.widget.EmojiAppCompatTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 78582, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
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
        // Every variable id is reported as set and nothing is stored, so callers get true even for
        // ids this layout does not have.
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Although it is declared last, this initializer runs right after the superclass constructor
     * returns, before invalidateAll sets the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
