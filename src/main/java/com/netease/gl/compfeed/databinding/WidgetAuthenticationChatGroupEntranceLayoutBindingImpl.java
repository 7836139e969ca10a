/*
 * Concrete binding for the chat group entrance layout. It finds the layout's views by id and
 * passes them to the parent constructor in the parent's field order. It also keeps a dirty-flag
 * word that drives the rebind cycle. The binding has no variables and watches no fields, so
 * setVariable stores nothing, onFieldChange reports no change, and executeBindings only clears the
 * flags. invalidateAll marks the binding dirty and requests a rebind, and hasPendingBindings reads
 * the same flags under the object's lock.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.R;

public class WidgetAuthenticationChatGroupEntranceLayoutBindingImpl extends WidgetAuthenticationChatGroupEntranceLayoutBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null because this layout pulls in no included layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its index in the array that mapBindings fills. Indices 1 to 7 are
        // listed here; index 0 is not.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_chat_avatar, 1);
        sViewsWithIds.put(R.id.tv_title, 2);
        sViewsWithIds.put(R.id.tv_introduce, 3);
        sViewsWithIds.put(R.id.cl_chat_room_member_info, 4);
        sViewsWithIds.put(R.id.iv_member_count, 5);
        sViewsWithIds.put(R.id.tv_member_count, 6);
        sViewsWithIds.put(R.id.tv_button, 7);
    }

    public WidgetAuthenticationChatGroupEntranceLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots means the seven listed ids plus slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WidgetAuthenticationChatGroupEntranceLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields are watched. Each slot is cast to the type its field expects; for
        // example bindings[4], the view with id cl_chat_room_member_info, becomes
        // clChatRoomMemberInfo as a ConstraintLayout. If the layout's view type changes without
        // this cast changing, construction throws ClassCastException.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[0]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[2]
            );
        // flEntrance comes from slot 0, the one slot not named in sViewsWithIds. Its tag is
        // cleared once mapping is done.
        this.flEntrance.setTag(null);
        setRootTag(root);
        // Sets the flags to 1 and requests a rebind, so the first pass runs even though no
        // variable was ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,31857,new Class[]{},void.class).isSupported)
        return;
        synchronized(this) {
                // A single bit is enough because the binding has one dirty state, "everything".
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Read under the same lock that invalidateAll and executeBindings hold while writing, so a
        // concurrent clear or set is not half-seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for any id without storing the value, since the layout declares no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // No view is touched; clearing the flags is the whole pass, after which
            // hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * All bits are set until the constructor's invalidateAll narrows the value to 1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
