/*
 * Concrete binding for the chat room message tab layout. It maps 22 view slots to the fields of
 * its superclass, with the header layout included as a child binding. It also ties the three view
 * stubs to this binding. The layout binds no expressions and setVariable stores nothing. Work
 * happens only through dirty flags. invalidateAll or a whole-object change in the header marks the
 * flags. hasPendingBindings reports them. executeBindings clears them and rebinds the header and
 * any inflated stub bindings. Flag updates are guarded by synchronizing on this instance.
 */
package com.netease.gl.im.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.im.BR;
import com.netease.gl.im.R;
import com.netease.gl.service.base.ui.widget.customview.RoundRectLayout;
import com.netease.xcrash.StringDecrept;

public class FragmentChatRoomMessageTabBindingImpl extends FragmentChatRoomMessageTabBinding {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Include table sized to the same 22 slots that mapBindings fills.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to binding slots 3 through 21; slots 0 and 1 are the untagged container views
     * and slot 2 is the included header.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty bits: 0x1 is set when the header reports a whole-object change, and 0x2 is set by
     * invalidateAll. Starting at -1 marks everything pending before the first invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final CoordinatorLayout mboundView1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        int layout_chat_room_message_tab_header = R.layout.layout_chat_room_message_tab_header;
        // The include nested in slot 1 (the CoordinatorLayout) is bound into slot 2 using the
        // header layout resource, so bindings[2] is a header binding rather than a View.
        sIncludes.setIncludes(1, new String[]{StringDecrept.de("")},
                new int[]{2}, new int[]{layout_chat_room_message_tab_header});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_bg_blur, 3);
        sViewsWithIds.put(R.id.iv_bg_blur_cover, 4);
        sViewsWithIds.put(R.id.ll_role, 5);
        sViewsWithIds.put(R.id.iv_role_avatar, 6);
        sViewsWithIds.put(R.id.tv_role_name, 7);
        sViewsWithIds.put(R.id.iv_role_switch, 8);
        sViewsWithIds.put(R.id.iv_bind_role, 9);
        sViewsWithIds.put(R.id.head_background_layout, 10);
        sViewsWithIds.put(R.id.iv_header_background, 11);
        sViewsWithIds.put(R.id.iv_header_background_blur, 12);
        sViewsWithIds.put(R.id.rl_view_header_shadow, 13);
        sViewsWithIds.put(R.id.view_header_shadow, 14);
        sViewsWithIds.put(R.id.ll_square_gap, 15);
        sViewsWithIds.put(R.id.recycler_view, 16);
        sViewsWithIds.put(R.id.loading_widget, 17);
        sViewsWithIds.put(R.id.iv_empty, 18);
        sViewsWithIds.put(R.id.vs_chatroom_not_joined, 19);
        sViewsWithIds.put(R.id.vs_chatroom_retry, 20);
        sViewsWithIds.put(R.id.vs_theme_skin_guide, 21);
    }

    public FragmentChatRoomMessageTabBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and returns an array of 22 entries indexed by
        // the slot numbers declared above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }

    private FragmentChatRoomMessageTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves local field id 0 for the header, which is the id
        // onFieldChange switches on; the casts must match each slot's view type or construction
        // fails with ClassCastException.
        super(bindingComponent, root, 1
                , (RoundRectLayout) bindings[10]
                , (LayoutChatRoomMessageTabHeaderBinding) bindings[2]
                , (ImageView) bindings[3]
                , (View) bindings[4]
                , (ImageView) bindings[9]
                , (ImageView) bindings[18]
                , (ImageView) bindings[11]
                , (ImageView) bindings[12]
                , (ImageView) bindings[6]
                , (ImageView) bindings[8]
                , (LinearLayout) bindings[5]
                , (View) bindings[15]
                , (ConstraintLayout) bindings[17]
                , (RecyclerView) bindings[16]
                , (RoundRectLayout) bindings[13]
                , (TextView) bindings[7]
                , (View) bindings[14]
                , new ViewStubProxy((ViewStub) bindings[19])
                , new ViewStubProxy((ViewStub) bindings[20])
                , new ViewStubProxy((ViewStub) bindings[21]));
        // Registers the header as local field 0 so its change notifications reach onFieldChange.
        this.setContainedBinding(this.header);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CoordinatorLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Links each stub proxy to this binding so a binding created when the stub inflates is
        // tied to this one.
        this.vsChatroomNotJoined.setContainingBinding(this);
        this.vsChatroomRetry.setContainingBinding(this);
        this.vsThemeSkinGuide.setContainingBinding(this);
        // Stores this binding on the root view, which lets a later bind call on the same view find
        // it.
        this.setRootTag(root);
        // Marks everything dirty and schedules the first rebind; without this the header would not
        // be bound until something changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77762, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Assigns rather than ORs, so a pending 0x1 header bit is replaced by the
            // full-invalidation bit 2.
            mDirtyFlags = 2;
        }
        // The header keeps its own dirty state, so it is invalidated separately.
        header.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77763, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        synchronized (this) {
            // Example: right after construction the flags are 2, so this returns true until
            // executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The header can have pending work even when this binding's flags are clear.
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 77764, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so LiveData observed by the header binding follows the same
        // lifecycle.
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 77765, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Only local field 0 (the header) exists; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((LayoutChatRoomMessageTabHeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeHeader(LayoutChatRoomMessageTabHeaderBinding Header, int fieldId) {
        // Only a whole-object notification (BR._all) marks the header dirty; property-specific
        // notifications return false and trigger no rebind here.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 77766, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        synchronized (this) {
            // Flags are cleared under the lock before the child bindings run, so a change arriving
            // during that work sets a fresh bit and stays pending.
            mDirtyFlags = 0L;
        }
        // No expressions belong to this layout itself; its work is only rebinding the children.
        executeBindingsOn(header);
        // A stub that has not been inflated has no binding, so each one is checked before its
        // bindings are executed.
        if (vsChatroomNotJoined.getBinding() != null) {
            executeBindingsOn(vsChatroomNotJoined.getBinding());
        }
        if (vsChatroomRetry.getBinding() != null) {
            executeBindingsOn(vsChatroomRetry.getBinding());
        }
        if (vsThemeSkinGuide.getBinding() != null) {
            executeBindingsOn(vsThemeSkinGuide.getBinding());
        }
    }
}
