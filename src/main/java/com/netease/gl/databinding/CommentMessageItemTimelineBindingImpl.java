/*
 * Binds a comment-message timeline row to its views and to one included link-content layout. A
 * static table gives each view id a slot in the twenty-slot array that mapBindings fills; slot 1
 * is the parent of the include, and the include's binding lands in slot 2. The private constructor
 * casts the slots into the superclass fields, clears the tags on the two id-less containers and
 * calls invalidateAll. Dirty state is one long: invalidateAll sets 2, a change reported by the
 * included binding ORs in 1, and executeBindings resets it to 0 and then runs the included
 * binding. Most overridden methods first ask PatchProxy and return its result when it reports
 * support.
 */
package com.netease.gl.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.netease.gl.R;
import com.netease.gl.common.ui.imageview.MsgThumbImageView;
import com.netease.gl.compfeed.databinding.IncludeLinkContentContainerBinding;
import com.netease.gl.compfeed.widget.sudoku.NimGridImageWidget;
import com.netease.gl.glbase.ui.widget.supportEmojiTextView.EllipsisTextView;
import com.netease.gl.service.base.widget.HeadImageView;
import com.netease.xcrash.StringDecrept;

public class CommentMessageItemTimelineBindingImpl extends CommentMessageItemTimelineBinding {
    /**
     * Passed to every PatchProxy.proxy call in this class together with the current instance; when
     * the returned result reports isSupported, the generated body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twenty matches the slot count given to mapBindings: root at 0, the include's container
        // at 1, the include at 2, and id-mapped views at 3 through 19.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        // The include sits inside the view at slot 1, and its binding is stored at slot 2, built
        // from the include_link_content_container layout.
        sIncludes.setIncludes(1, new String[]{StringDecrept.de("")}, new int[]{2}, new int[]{R.layout.include_link_content_container});
        // Each id below fixes the slot its view occupies; the superclass constructor call reads
        // the same indexes, so moving a slot means changing both places.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.user_avatar, 3);
        sViewsWithIds.put(R.id.iv_icon_v, 4);
        sViewsWithIds.put(R.id.user_nick, 5);
        sViewsWithIds.put(R.id.iv_after_name_inner, 6);
        sViewsWithIds.put(R.id.tv_feed_type, 7);
        sViewsWithIds.put(R.id.ll_forwarding_layout, 8);
        sViewsWithIds.put(R.id.tv_forwarding_content, 9);
        sViewsWithIds.put(R.id.tv_message_content, 10);
        sViewsWithIds.put(R.id.achievement_img, 11);
        sViewsWithIds.put(R.id.gridLayout_image, 12);
        sViewsWithIds.put(R.id.message_item_thumb_layout, 13);
        sViewsWithIds.put(R.id.message_item_thumb_thumbnail, 14);
        sViewsWithIds.put(R.id.message_item_article_label, 15);
        sViewsWithIds.put(R.id.tv_label, 16);
        sViewsWithIds.put(R.id.message_item_video_play, 17);
        sViewsWithIds.put(R.id.tv_video_duration, 18);
        sViewsWithIds.put(R.id.tv_link_msg_content, 19);
    }

    @NonNull
    private final LinearLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final RelativeLayout mboundView1;

    public CommentMessageItemTimelineBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings walks the inflated tree and fills a 20-entry array using sIncludes and
        // sViewsWithIds.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 20, sIncludes, sViewsWithIds));
    }

    private CommentMessageItemTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is tracked, the included binding at local id 0, which is why
        // onFieldChange only reacts to id 0; the casts follow the superclass parameter order, not
        // the slot order.
        super(bindingComponent, root, 1
                , (ImageView) bindings[11]
                , (NimGridImageWidget) bindings[12]
                , (IncludeLinkContentContainerBinding) bindings[2]
                , (ImageView) bindings[6]
                , (ImageView) bindings[4]
                , (LinearLayout) bindings[8]
                , (FrameLayout) bindings[15]
                , (FrameLayout) bindings[13]
                , (MsgThumbImageView) bindings[14]
                , (LinearLayout) bindings[17]
                , (TextView) bindings[7]
                , (EllipsisTextView) bindings[9]
                , (TextView) bindings[16]
                , (EllipsisTextView) bindings[19]
                , (EllipsisTextView) bindings[10]
                , (TextView) bindings[18]
                , (HeadImageView) bindings[3]
                , (TextView) bindings[5]
        );
        // Links the included binding to this one as its container; it must come after the super
        // call, which stores includeLinkContentContainer.
        setContainedBinding(this.includeLinkContentContainer);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the binding tag the layout put on this container; the root gets its own tag from
        // setRootTag below.
        this.mboundView0.setTag(null);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Must come last, because it dereferences includeLinkContentContainer, which the super
        // call sets.
        invalidateAll();
    }

    public void invalidateAll() {
        // If the patch proxy handles the call, nothing here runs, including the included binding's
        // invalidation.
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72412, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Sets only bit 2, leaving bit 1 for include changes; for example, invalidating
                // gives 2, an include change then gives 3, and executeBindings returns it to 0.
                this.mDirtyFlags = 2;
            }
            // Marks the included layout fully dirty as well, so it rebinds together with this row.
            this.includeLinkContentContainer.invalidateAll();
            requestRebind();
        }
    }

    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72413, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized (this) {
            // This binding's own flags are checked under the lock; only when they are 0 does the
            // answer depend on the included binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.includeLinkContentContainer.hasPendingBindings();
    }

    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 72414, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            super.setLifecycleOwner(lifecycleOwner);
            // Forwarded to the include so both bindings observe with the same owner.
            this.includeLinkContentContainer.setLifecycleOwner(lifecycleOwner);
        }
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 72415, new Class[]{Integer.TYPE, Object.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (localFieldId != 0) {
            return false;
        } else {
            return onChangeIncludeLinkContentContainer((IncludeLinkContentContainerBinding) object, fieldId);
        }
    }

    private boolean onChangeIncludeLinkContentContainer(IncludeLinkContentContainerBinding includeLinkContentContainerBinding, int fieldId) {
        // Only property id 0 dirties the row; any other id returns false and requests nothing.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            // The OR keeps a bit already set by invalidateAll; for example, flags of 2 become 3.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so the value is not stored.
        return true;
    }

    public void executeBindings() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 72416, new Class[0], Void.TYPE).isSupported) {
            synchronized (this) {
                // Cleared before the include runs, so a change reported during that run sets a
                // fresh bit instead of being wiped.
                this.mDirtyFlags = 0;
            }
            // Runs the included binding's pending work; this row has no expressions of its own to
            // apply.
            ViewDataBinding.executeBindingsOn(this.includeLinkContentContainer);
        }
    }
}
