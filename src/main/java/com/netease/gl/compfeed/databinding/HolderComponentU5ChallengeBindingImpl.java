/*
 * Binds the u5 challenge layout: 21 tagged views plus two included layouts, a map and a reward
 * section, which are nested inside the view at slot 1. The included bindings are registered as
 * contained bindings and as local fields 1 and 0, and their changes set dirty bits 0x2 and 0x1.
 * Bit 0x4 marks a full invalidate. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each pass the same operation on to both children, so the three bindings stay in
 * step. No variables are bound, so executeBindings only clears the flags and runs the children's
 * pending work.
 */
package com.netease.gl.compfeed.databinding;

import android.view.View;

import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.xcrash.StringDecrept;

public class HolderComponentU5ChallengeBindingImpl extends HolderComponentU5ChallengeBinding  {
	public static ChangeQuickRedirect changeQuickRedirect;


    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        int includeLayout = R.layout.include_component_u5_challenge_map;
        int includeLayout2 = R.layout.include_component_u5_challenge_reward;
        // 22 is the total slot count: the root at 0, the include parent at 1, the two included
        // bindings at 2 and 3, and tagged views at 4 to 21.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(22);
        // Registers two includes inside the view at slot 1. The first include tag goes with slot 2
        // and the map layout, and the second with slot 3 and the reward layout. The three arrays
        // are matched by position.
        sIncludes.setIncludes(1,
            new String[] {StringDecrept.de(""), StringDecrept.de("")},
            new int[] {2, 3},
            new int[] {includeLayout,includeLayout2});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_challenge_toolbar, 4);
        sViewsWithIds.put(R.id.fl_title, 5);
        sViewsWithIds.put(R.id.tv_title, 6);
        sViewsWithIds.put(R.id.iv_title, 7);
        sViewsWithIds.put(R.id.ll_tip, 8);
        sViewsWithIds.put(R.id.tv_tip, 9);
        sViewsWithIds.put(R.id.tv_day, 10);
        sViewsWithIds.put(R.id.tv_unit_1, 11);
        sViewsWithIds.put(R.id.tv_hour, 12);
        sViewsWithIds.put(R.id.tv_unit_2, 13);
        sViewsWithIds.put(R.id.ll_state, 14);
        sViewsWithIds.put(R.id.tv_state, 15);
        sViewsWithIds.put(R.id.iv_state_arrow, 16);
        sViewsWithIds.put(R.id.iv_expand_bg, 17);
        sViewsWithIds.put(R.id.iv_challenge_action, 18);
        sViewsWithIds.put(R.id.iv_collapse_bg, 19);
        sViewsWithIds.put(R.id.rl_framework_title, 20);
        sViewsWithIds.put(R.id.v_framework_content, 21);
    }
    @androidx.annotation.NonNull
    private final android.widget.RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public HolderComponentU5ChallengeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull View root) {
        // The size 22 must agree with the slot indices used in sIncludes and sViewsWithIds. An
        // index at or above the size would not fit the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private HolderComponentU5ChallengeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 2 because each included binding occupies one observed field:
        // reward is id 0 and map is id 1, as onFieldChange expects.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[8]
            , (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding) bindings[2]
            , (com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeRewardBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (android.view.View) bindings[21]
            );
        // flExpand comes from slot 1, which holds no id mapping but contains the includes, so its
        // tag is cleared like the root's.
        this.flExpand.setTag(null);
        // Makes mapLayout a child of this binding, so that this binding is its container for
        // rebinding.
        setContainedBinding(this.mapLayout);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setContainedBinding(this.rewardLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,29249,new Class[0],Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
                // 0x4 is the whole-binding bit. The children are invalidated next, because each
                // child tracks its own dirty state.
                this.mDirtyFlags = 0x4L;
        }
        mapLayout.invalidateAll();
        rewardLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,29250,new Class[0],Boolean.TYPE);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only after this binding's own flags are zero, so pending work
        // in either nested binding still counts as pending for the holder.
        if (mapLayout.hasPendingBindings()) {
            return true;
        }
        if (rewardLayout.hasPendingBindings()) {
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
        if(PatchProxy.proxy(new Object[]{lifecycleOwner},this,changeQuickRedirect,false,29251,new Class[]{androidx.lifecycle.LifecycleOwner.class},Void.TYPE).isSupported){
            return;
        }
        // The owner goes to the parent first and then to each child, so LiveData observed inside
        // the included layouts follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mapLayout.setLifecycleOwner(lifecycleOwner);
        rewardLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{localFieldId,object,fieldId},this,changeQuickRedirect,false,29252,new Class[]{int.class,Object.class,int.class},boolean.class);
        if(result.isSupported){
            return (Boolean)result.result;
        }
        // localFieldId picks the child. Any id other than 0 or 1 is ignored and returns false,
        // meaning no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeRewardLayout((com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeRewardBinding) object, fieldId);
            case 1 :
                return onChangeMapLayout((com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRewardLayout(com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeRewardBinding RewardLayout, int fieldId) {
        // Only a BR._all notification marks the child as dirty. For example, a reward change with
        // fieldId BR._all sets the flags to 0x1 and returns true, while any other fieldId leaves
        // the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMapLayout(com.netease.gl.compfeed.databinding.IncludeComponentU5ChallengeMapBinding MapLayout, int fieldId) {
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
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,29253,new Class[0],Void.TYPE).isSupported){
            return;
        }
        synchronized(this) {
            // The flags are cleared under the lock before the children run, so a change arriving
            // during executeBindingsOn sets a fresh bit and is not lost.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs a child's pending bindings as part of this pass. The map child
        // runs before the reward child.
        executeBindingsOn(mapLayout);
        executeBindingsOn(rewardLayout);
    }
    /* flag mapping
        flag 0 (0x1L): rewardLayout
        flag 1 (0x2L): mapLayout
        flag 2 (0x4L): null
    flag mapping end*/
}
