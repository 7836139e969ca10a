/*
 * Binds the repost search-feed item: the constructor maps eighteen inflated views into slots,
 * passes them to the superclass in its parameter order, registers the five included-layout
 * bindings and marks everything dirty. No variables are declared, so the only state is mDirtyFlags
 * under this object's lock, with bits 0x1 to 0x10 set by whole-object changes of the five included
 * bindings and 0x20 set by invalidateAll. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each fan out to all five includes in one order: pictures, link content, long
 * text, video, bottom actions.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.cbg.EquipCardView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemAdvertisingViewSearch;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemLiveView;
import com.netease.gl.compfeed.feed.list.adapter.item.ItemVoteViewNew;
import com.netease.gl.compfeed.widget.ExpandableTextViewForSearch;
import com.netease.xcrash.StringDecrept;

public class ItemSearchFeedRepostBindingImpl extends ItemSearchFeedRepostBinding  {

    /**
     * Read by every PatchProxy.proxy call in this class; a supported result replaces the method's
     * own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eighteen slots: 0 is the root, 1 to 5 are the included layouts, and 6 to 17 are the
        // id-mapped views.
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        // The arrays pair up by position: slot 1 gets merge_search_feed_repost_pictures, 2 the
        // link content, 3 the long text, 4 the video and 5 the bottom layout, all included from
        // slot 0.
        sIncludes.setIncludes(0, 
            new String[] {StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de(""), StringDecrept.de("")}, 
            new int[] {1, 2, 3, 4, 5}, 
            new int[] {R.layout.merge_search_feed_repost_pictures,R.layout.include_search_feed_link_content,R.layout.merge_search_feed_repost_long_text,R.layout.merge_search_feed_repost_video,R.layout.include_search_feed_bottom});
        // Example: R.id.vote_view maps to slot 14, which the constructor casts to ItemVoteViewNew
        // for voteView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_content, 6);
        sViewsWithIds.put(R.id.v_repost_bg, 7);
        sViewsWithIds.put(R.id.v_repost_bg_advertising, 8);
        sViewsWithIds.put(R.id.v_repost_bg_bottom_divider, 9);
        sViewsWithIds.put(R.id.barrier_repost_content_top, 10);
        sViewsWithIds.put(R.id.barrier_repost_content_bottom, 11);
        sViewsWithIds.put(R.id.tv_repost_content, 12);
        sViewsWithIds.put(R.id.barrier_rich_content_top, 13);
        sViewsWithIds.put(R.id.vote_view, 14);
        sViewsWithIds.put(R.id.cbg_equip_view, 15);
        sViewsWithIds.put(R.id.advertising_view, 16);
        sViewsWithIds.put(R.id.cc_live_view, 17);
    }
    /**
     * Root ConstraintLayout from slot 0, kept so its tag can be cleared.
     */
    @NonNull
    private final ConstraintLayout mboundView0;

    public ItemSearchFeedRepostBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ItemSearchFeedRepostBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, one per included binding; arguments follow
        // the superclass parameter order, so slots jump around, for example advertisingView is
        // slot 16 and bottomActions slot 5.
        super(bindingComponent, root, 5
            , (ItemAdvertisingViewSearch) bindings[16]
            , (Barrier) bindings[11]
            , (Barrier) bindings[10]
            , (Barrier) bindings[13]
            , (IncludeSearchFeedBottomBinding) bindings[5]
            , (EquipCardView) bindings[15]
            , (ItemLiveView) bindings[17]
            , (MergeSearchFeedRepostLongTextBinding) bindings[3]
            , (MergeSearchFeedRepostPicturesBinding) bindings[1]
            , (MergeSearchFeedRepostVideoBinding) bindings[4]
            , (IncludeSearchFeedLinkContentBinding) bindings[2]
            , (ExpandableTextViewForSearch) bindings[6]
            , (ExpandableTextViewForSearch) bindings[12]
            , (View) bindings[7]
            , (View) bindings[8]
            , (View) bindings[9]
            , (ItemVoteViewNew) bindings[14]
            );
        // Each included binding is registered as contained so it joins this binding's rebind
        // cycle.
        setContainedBinding(bottomActions);
        setContainedBinding(includeLongText);
        setContainedBinding(includePic);
        setContainedBinding(includeVideo);
        setContainedBinding(llLinkContentContainer);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag, after which setRootTag stores this binding on the root so it can
        // be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so the all-ones starting value of mDirtyFlags is
        // overwritten with 0x20 here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30629, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        synchronized(this) {
                // Replaces any pending bits with 0x20 alone, then marks each include dirty before
                // requestRebind, so the scheduled pass finds all of them pending.
                mDirtyFlags = 0x20L;
        }
        includePic.invalidateAll();
        llLinkContentContainer.invalidateAll();
        includeLongText.invalidateAll();
        includeVideo.invalidateAll();
        bottomActions.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30630, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Own flags are read under the lock; the includes are asked outside it in slot order, and
        // the first dirty one returns true.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includePic.hasPendingBindings()) {
            return true;
        }
        if (llLinkContentContainer.hasPendingBindings()) {
            return true;
        }
        if (includeLongText.hasPendingBindings()) {
            return true;
        }
        if (includeVideo.hasPendingBindings()) {
            return true;
        }
        if (bottomActions.hasPendingBindings()) {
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
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedRepostBindingImpl.changeQuickRedirect;
        Class[] parameterTypes = new Class[]{LifecycleOwner.class};
        if (PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 30631, parameterTypes, Void.TYPE).isSupported) {
            return;
        }

        // Hands the owner to the superclass and to each include, so all six bindings share one
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        includePic.setLifecycleOwner(lifecycleOwner);
        llLinkContentContainer.setLifecycleOwner(lifecycleOwner);
        includeLongText.setLifecycleOwner(lifecycleOwner);
        includeVideo.setLifecycleOwner(lifecycleOwner);
        bottomActions.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        ChangeQuickRedirect changeQuickRedirect = ItemSearchFeedRepostBindingImpl.changeQuickRedirect;
        Class[] parameterTypes = new Class[]{int.class, Object.class, int.class};
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), object, new Integer(fieldId)}, this, changeQuickRedirect, false, 30632, parameterTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return (boolean) proxy.result;
        }

        // Local field ids do not follow slot order: 0 long text, 1 bottom actions, 2 video, 3
        // pictures, 4 link content. Id n sets bit 1 << n, so id 3 sets 0x8; unknown ids return
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludeLongText((MergeSearchFeedRepostLongTextBinding) object, fieldId);
            case 1 :
                return onChangeBottomActions((IncludeSearchFeedBottomBinding) object, fieldId);
            case 2 :
                return onChangeIncludeVideo((MergeSearchFeedRepostVideoBinding) object, fieldId);
            case 3 :
                return onChangeIncludePic((MergeSearchFeedRepostPicturesBinding) object, fieldId);
            case 4 :
                return onChangeLlLinkContentContainer((IncludeSearchFeedLinkContentBinding) object, fieldId);
        }
        return false;
    }


    private boolean onChangeIncludeLongText(MergeSearchFeedRepostLongTextBinding includeLongText, int fieldId) {
        // Only a whole-object change (BR._all) dirties this item; a single-property change of the
        // include is left to the include and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }




    private boolean onChangeBottomActions(IncludeSearchFeedBottomBinding bottomActions, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }




    private boolean onChangeIncludeVideo(MergeSearchFeedRepostVideoBinding includeVideo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }




    private boolean onChangeIncludePic(MergeSearchFeedRepostPicturesBinding includePic, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }




    /**
     * Last local field: its bit 0x10 sits just below the 0x20 invalidate-all bit, so a sixth
     * include with id 5 would share that bit.
     */
    private boolean onChangeLlLinkContentContainer(IncludeSearchFeedLinkContentBinding llLinkContentContainer, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void executeBindings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30633, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Flags are cleared before delegating, so a change reported during the executeBindingsOn
        // calls leaves its bit set for a later pass instead of being wiped.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings in the same order invalidateAll uses; this binding
        // has nothing of its own to set.
        executeBindingsOn(includePic);
        executeBindingsOn(llLinkContentContainer);
        executeBindingsOn(includeLongText);
        executeBindingsOn(includeVideo);
        executeBindingsOn(bottomActions);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): includeLongText
        flag 1 (0x2L): bottomActions
        flag 2 (0x4L): includeVideo
        flag 3 (0x8L): includePic
        flag 4 (0x10L): llLinkContentContainer
        flag 5 (0x20L): null
    flag mapping end*/
}
