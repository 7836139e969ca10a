/*
 * Concrete binding for the chat room system-message layout. It fills fifteen binding slots, passes
 * thirteen of them to the parent's fields, registers the included tab-header binding as its child,
 * and keeps two dirty flags. Flag 0x1 records a change reported by the header and 0x2 a full
 * invalidation. When no patch takes over, invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also act on the header, so the two bindings refresh together; no variables
 * are bound, so executeBindings only clears flags and runs the header's pending work.
 */
package com.netease.gl.im.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.xcrash.StringDecrept;

public class FragmentHomeMessageChatroomSystemmessageBindingImpl extends FragmentHomeMessageChatroomSystemmessageBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 15 slots: 0 for the root, 1 for the CoordinatorLayout, 2 for the included header, and 3
        // to 14 from sViewsWithIds.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(15);
        // The include lives inside slot 1, and its binding goes to slot 2, inflated from
        // layout_chat_room_message_tab_header; the entries at the same index across the three
        // arrays describe that one include.
        sIncludes.setIncludes(1, 
            new String[] {StringDecrept.de("")},
            new int[] {2},
            new int[] { R.layout.layout_chat_room_message_tab_header});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.head_background_layout, 3);
        sViewsWithIds.put(R.id.iv_header_background, 4);
        sViewsWithIds.put(R.id.iv_header_background_blur, 5);
        sViewsWithIds.put(R.id.cl_system_chatroom_notice, 6);
        sViewsWithIds.put(R.id.cl_system_chatroom_ait, 7);
        sViewsWithIds.put(R.id.tv_ait_red_dot, 8);
        sViewsWithIds.put(R.id.cl_system_chatroom_comment, 9);
        sViewsWithIds.put(R.id.tv_comment_red_dot, 10);
        sViewsWithIds.put(R.id.cl_system_chatroom_like, 11);
        sViewsWithIds.put(R.id.iv_msg_chatroom_like, 12);
        sViewsWithIds.put(R.id.tv_like_red_dot, 13);
        sViewsWithIds.put(R.id.rv_chatroom_system_message, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView1;

    public FragmentHomeMessageChatroomSystemmessageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings uses sIncludes to place a LayoutChatRoomMessageTabHeaderBinding, not a plain
        // View, into bindings[2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentHomeMessageChatroomSystemmessageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the header, tracked as local field 0. Example: R.id.tv_like_red_dot
        // maps to 13, so bindings[13] becomes tvLikeRedDot, the last view argument.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (com.netease.gl.service.base.ui.widget.customview.RoundAngleFrameLayout) bindings[3]
            , (com.netease.gl.im.databinding.LayoutChatRoomMessageTabHeaderBinding) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[12]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[13]
            );
        // Makes this binding the header's container, so the header's rebind requests are routed
        // through this binding.
        setContainedBinding(this.header);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[1];
        // Both unnamed containers lose their tags once mapped, as the root does.
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Runs after header is assigned, because invalidateAll dereferences it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {

        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77846, new Class[0], Void.TYPE).isSupported) {                synchronized(this) {
                // 0x2 is the whole-layout flag; bit 0x1 is left for changes reported by the
                // header.
                mDirtyFlags = 0x2L;
            }
            // The header is invalidated as well, since its own bindings are not covered by this
            // flag.
            header.invalidateAll();
            requestRebind();
        }
    }

    @Override
    public boolean hasPendingBindings() {

        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77847, new Class[0], Boolean.TYPE);
        if (!result.isSupported) {                synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
            }
            // Still pending when this binding's flags are zero but the header has unexecuted work.
            if (header.hasPendingBindings()) {
                return true;
            }
            return false;
        }
        // A supporting patch's answer replaces the whole check, header included.
        return (Boolean) result.result;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77848, new Class[]{androidx.lifecycle.LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // Passed down so the header observes the same lifecycle as this binding.
            header.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 77849, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (!result.isSupported) {
            // Only local field 0, the header, is observed; any other id returns false, so no
            // rebind follows.
            switch (localFieldId) {
                case 0 :
                    return onChangeHeader((com.netease.gl.im.databinding.LayoutChatRoomMessageTabHeaderBinding) object, fieldId);
            }
            return false;
        }
        return (Boolean) result.result;
    }
    private boolean onChangeHeader(LayoutChatRoomMessageTabHeaderBinding Header, int fieldId) {
        // Only a BR._all notification, meaning everything on the header changed, sets flag 0x1 and
        // asks for a rebind; other field ids return false.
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
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77850, new Class[0], Void.TYPE).isSupported) {
            synchronized(this) {
                // Flags are cleared under the lock before the header runs, so a change that
                // arrives meanwhile sets a flag again and stays pending.
                mDirtyFlags = 0;
            }
            // Applies the header's pending bindings now rather than leaving them to its own
            // scheduled pass.
            executeBindingsOn(header);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): header
        flag 1 (0x2L): null
    flag mapping end*/
}
