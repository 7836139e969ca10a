/*
 * Binds an item layout whose root LinearLayout holds a wrapper with two included sub-layouts, a
 * rich-text block and a repost block, plus a fixed set of views found by ID. The constructor maps
 * the inflated tree into a 12-slot array, hands the slots to the superclass fields, and registers
 * both includes as contained bindings so their changes reach this object. mDirtyFlags records
 * pending work: onFieldChange sets one bit per include, invalidateAll sets bit 2, and
 * executeBindings clears every bit and then flushes both includes. Most public methods first ask
 * PatchProxy whether to replace their body.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class ItemGameFeedBindingImpl extends ItemGameFeedBinding  {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        int include_game_feed_rich_text = R.layout.include_game_feed_rich_text;
        int include_game_feed_repost = R.layout.include_game_feed_repost;
        // Sized for all 12 binding slots; only slot 1 (cast to rlContentWrapper below) receives
        // includes, which puts the rich-text layout at index 2 and the repost layout at index 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(12);
        String[] rich = new String[]{StringDecrept.de(""),StringDecrept.de("")};
        sIncludes.setIncludes(1,
            rich, new int[]{2,3}, new int[]{include_game_feed_rich_text, include_game_feed_repost});
        // Places the ID-matched views in slots 4 through 11; slots 0 to 3 are already taken by the
        // root, the wrapper and the two includes.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_divider, 4);
        sViewsWithIds.put(R.id.v_top_margin, 5);
        sViewsWithIds.put(R.id.tv_year, 6);
        sViewsWithIds.put(R.id.ll_time_wrapper, 7);
        sViewsWithIds.put(R.id.tv_today, 8);
        sViewsWithIds.put(R.id.tv_month, 9);
        sViewsWithIds.put(R.id.tv_day, 10);
        sViewsWithIds.put(R.id.v_bottom_margin, 11);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ItemGameFeedBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills 12 slots using sIncludes and sViewsWithIds; the private
        // constructor then casts each slot to its field type, so the slot indexes must match the
        // superclass parameter order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ItemGameFeedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 covers contentRepost (id 0) and contentRich (id 1), the two
        // cases that onFieldChange handles.
        super(bindingComponent, root, 2
            , (com.netease.gl.compfeed.databinding.IncludeGameFeedRepostBinding) bindings[3]
            , (com.netease.gl.compfeed.databinding.IncludeGameFeedRichTextBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Registering the includes lets their invalidations call back into onFieldChange; this
        // must follow super so contentRepost and contentRich are already assigned.
        setContainedBinding(this.contentRepost);
        setContainedBinding(this.contentRich);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on these views are cleared once the views are captured in fields.
        this.mboundView0.setTag(null);
        this.rlContentWrapper.setTag(null);
        // setRootTag links root to this binding, and invalidateAll then schedules the first
        // executeBindings.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // When PatchProxy reports the call as supported through changeQuickRedirect, the whole
        // body is skipped.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30100, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        // Assigning 0x4 (bit 2, tied to neither include) overwrites earlier bits; the includes are
        // invalidated on their own, then requestRebind schedules executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        contentRich.invalidateAll();
        contentRepost.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30101, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Pending if any local bit is set or if either include still has work; the lock guards
        // mDirtyFlags against concurrent updates from onFieldChange.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (contentRich.hasPendingBindings()) {
            return true;
        }
        if (contentRepost.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30102, new Class[]{LifecycleOwner.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwarded to both includes so they observe with the same owner as this item.
        super.setLifecycleOwner(lifecycleOwner);
        contentRich.setLifecycleOwner(lifecycleOwner);
        contentRepost.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30103, new Class[]{int.class, Object.class, int.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // localFieldId 0 is contentRepost and 1 is contentRich; any other id returns false, so no
        // rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeContentRepost((com.netease.gl.compfeed.databinding.IncludeGameFeedRepostBinding) object, fieldId);
            case 1 :
                return onChangeContentRich((com.netease.gl.compfeed.databinding.IncludeGameFeedRichTextBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentRepost(com.netease.gl.compfeed.databinding.IncludeGameFeedRepostBinding ContentRepost, int fieldId) {
        // Only a whole-object invalidation (BR._all) sets bit 0; other field ids are ignored.
        // Example: repost invalidating with BR._all turns mDirtyFlags 0 into 0x1, so
        // hasPendingBindings reports true.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeContentRich(com.netease.gl.compfeed.databinding.IncludeGameFeedRichTextBinding ContentRich, int fieldId) {
        // Same rule as for repost, but sets bit 1 (0x2).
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
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30104, new Class[0], Void.TYPE).isSupported) {
            return ;
        }
        // Flags are cleared before the flush, so changes that arrive during it set fresh bits;
        // this binding sets no values itself and only flushes rich text and then repost.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        androidx.databinding.ViewDataBinding.executeBindingsOn(contentRich);
        androidx.databinding.ViewDataBinding.executeBindingsOn(contentRepost);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentRepost
        flag 1 (0x2L): contentRich
        flag 2 (0x4L): null
    flag mapping end*/
}
