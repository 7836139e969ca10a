/*
 * Concrete binding for the reply bar. It collects the layout's views into an array indexed by id,
 * passes them to the parent constructor, tags the root and schedules one rebind. The layout has no
 * variables or observable fields, so setVariable stores nothing, onFieldChange reports no change
 * and executeBindings only clears the dirty flags that invalidateAll sets.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.R;

public class WidgetMsgCommentReplyLayoutBindingImpl extends WidgetMsgCommentReplyLayoutBinding  {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.editTextMessageSpace, 1);
        sViewsWithIds.put(R.id.fl_input_area_right, 2);
        sViewsWithIds.put(R.id.emoji_icon, 3);
        sViewsWithIds.put(R.id.ll_input_area, 4);
        sViewsWithIds.put(R.id.editTextMessage, 5);
        sViewsWithIds.put(R.id.sendLayout, 6);
        sViewsWithIds.put(R.id.buttonSendMessage, 7);
        sViewsWithIds.put(R.id.v_bottom_gap, 8);
    }

    public WidgetMsgCommentReplyLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover the root and the eight ids above; mapBindings walks the tree under root
        // and puts each view into its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private WidgetMsgCommentReplyLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable fields to watch. The arguments follow the parent's
        // parameter order, not slot order: slot 7 comes first as buttonSendMessage, and slot 0,
        // the root, becomes textMessageLayout.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.netease.gl.service.base.keyboard.GLEmojiEditorText) bindings[5]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.view.View) bindings[8]
            );
        // Clears the root's plain tag; setRootTag then attaches this binding to the root
        // separately.
        this.textMessageLayout.setTag(null);
        
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When the patched path handles the call, the flags stay as they were. From the
        // constructor that means all ones, so hasPendingBindings still reports true.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72857, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized(this) {
                // The single bit 1 marks everything dirty; requestRebind then schedules
                // executeBindings.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any variableId and keeps nothing.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply, so clearing the flags is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after super() and before the constructor body, so this is all ones
     * until invalidateAll lowers it to 1.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
