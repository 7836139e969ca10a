/*
 * Concrete binding for activity_opinion_pk: the static tables tell mapBindings which of 22 slots
 * each included layout and each view with an id goes into, and the constructor casts those slots
 * into the base class fields. The three included bindings are observed as local fields 0 to 2, and
 * mDirtyFlags holds one bit per included binding (1 for the head, 2 for voted, 4 for vote) plus
 * bit 8 for the screen as a whole. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each act on this binding and then on the head, vote and voted bindings, so
 * rebinding the screen also rebinds everything it includes.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.cc.svgaplayer.SVGAImageView;
import com.netease.gl.compfeed.BR;
import com.netease.gl.compfeed.R;
import com.netease.gl.compfeed.widget.pk.PkMarqueeProgressView;
import com.netease.gl.compfeed.widget.round.RoundRelativeLayout;
import com.netease.gl.glbase.ui.widget.CustomTabLayout;
import com.netease.gl.glbase.ui.widget.StatusBarView;
import com.netease.gl.service.base.widget.FollowBtnV2;
import com.netease.xcrash.StringDecrept;

public class ActivityOpinionPkBindingImpl extends ActivityOpinionPkBinding {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(22);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final CollapsingToolbarLayout mboundView1;

    static {
        // Root slot 0 includes the vote and voted layouts into slots 3 and 4; slot 1, the
        // collapsing toolbar, includes the head layout into slot 2. The tag names go through
        // StringDecrept.de.
        sIncludes.setIncludes(0, new String[]{StringDecrept.de(""), StringDecrept.de("")}, new int[]{3, 4}, new int[]{R.layout.include_opinion_pk_vote, R.layout.include_opinion_pk_voted});
        sIncludes.setIncludes(1, new String[]{StringDecrept.de("")}, new int[]{2}, new int[]{R.layout.layout_pk_head});
        sViewsWithIds = new SparseIntArray();
        // Views with ids take slots 5 to 21, after the root, the collapsing toolbar and the three
        // includes.
        sViewsWithIds.put(R.id.status_bar, 5);
        sViewsWithIds.put(R.id.root_coordinator_layout, 6);
        sViewsWithIds.put(R.id.app_bar, 7);
        sViewsWithIds.put(R.id.iv_back, 8);
        sViewsWithIds.put(R.id.tv_pk_bar_audience_num, 9);
        sViewsWithIds.put(R.id.tv_pk_bar_name, 10);
        sViewsWithIds.put(R.id.iv_share, 11);
        sViewsWithIds.put(R.id.follow_btn, 12);
        sViewsWithIds.put(R.id.rl_feed_selection_bar, 13);
        sViewsWithIds.put(R.id.opinion_feed_title_bg, 14);
        sViewsWithIds.put(R.id.opinion_title_count, 15);
        sViewsWithIds.put(R.id.tab_layout, 16);
        sViewsWithIds.put(R.id.opinion_fragment_container, 17);
        sViewsWithIds.put(R.id.mpv_bottom_percent, 18);
        sViewsWithIds.put(R.id.opinion_pk_send_svga, 19);
        sViewsWithIds.put(R.id.layout_loading, 20);
        sViewsWithIds.put(R.id.pb_loading, 21);
    }

    public ActivityOpinionPkBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, ViewDataBinding.mapBindings(component, view, 22, sIncludes, sViewsWithIds));
    }

    private ActivityOpinionPkBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields, one per included binding; each cast must agree
        // with the slot assigned above, for example slot 7 is app_bar and slot 12 is follow_btn.
        super(bindingComponent, root, 3, (AppBarLayout) bindings[7], (FollowBtnV2) bindings[12], (IncludeOpinionPkVoteBinding) bindings[3], (IncludeOpinionPkVotedBinding) bindings[4], (ImageView) bindings[8], (ImageView) bindings[11], (RelativeLayout) bindings[20], (LayoutPkHeadBinding) bindings[2], (PkMarqueeProgressView) bindings[18], (ImageView) bindings[14], (FrameLayout) bindings[17], (SVGAImageView) bindings[19], (TextView) bindings[15], (ProgressBar) bindings[21], (RoundRelativeLayout) bindings[13], (CoordinatorLayout) bindings[6], (StatusBarView) bindings[5], (CustomTabLayout) bindings[16], (TextView) bindings[9], (TextView) bindings[10]);
        this.mDirtyFlags = -1;
        // Makes this binding the container of each included binding, so a rebind one of them
        // requests is routed through this binding.
        setContainedBinding(this.includeOpinionPkVote);
        setContainedBinding(this.includeOpinionPkVoted);
        setContainedBinding(this.layoutPkHead);
        this.mboundView0 = (RelativeLayout) bindings[0];
        // The root and the collapsing toolbar have their tags cleared, as the other mapped views
        // hold no binding of their own here.
        this.mboundView0.setTag(null);
        this.mboundView1 = (CollapsingToolbarLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28153, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized (this) {
            // Assigned, not ORed: any bits left by earlier field changes are replaced by the
            // whole-screen bit 8, since everything will be rebound anyway.
            this.mDirtyFlags = 8;
        }
        // Nested bindings are invalidated before requestRebind, so their pending state is already
        // set when this binding runs.
        this.layoutPkHead.invalidateAll();
        this.includeOpinionPkVote.invalidateAll();
        this.includeOpinionPkVoted.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28154, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        synchronized (this) {
            // Checks its own flags under the lock, then each included binding in turn; the first
            // one with pending work makes the answer true.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.layoutPkHead.hasPendingBindings()) {
            return true;
        }
        if (this.includeOpinionPkVote.hasPendingBindings()) {
            return true;
        }
        if (this.includeOpinionPkVoted.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        Class[] paramTypes = {LifecycleOwner.class};
        if (!PatchProxy.proxy(new Object[]{lifecycleOwner}, this, changeQuickRedirect, false, 28155, paramTypes, Void.TYPE).isSupported) {
            // The base class gets the owner first, then each included binding gets the same owner.
            super.setLifecycleOwner(lifecycleOwner);
            this.layoutPkHead.setLifecycleOwner(lifecycleOwner);
            this.includeOpinionPkVote.setLifecycleOwner(lifecycleOwner);
            this.includeOpinionPkVoted.setLifecycleOwner(lifecycleOwner);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        Object obj = object;
        Class[] paramTypes = new Class[3];
        paramTypes[0] = Integer.TYPE;
        paramTypes[1] = Object.class;
        paramTypes[2] = Integer.TYPE;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(localFieldId), obj, new Integer(fieldId)}, this, changeQuickRedirect, false, 28156, paramTypes, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Id 0 is the head binding, 1 the voted panel and 2 the vote panel; any other id reports
        // no change.
        if (localFieldId == 0) {
            return onChangeLayoutPkHead((LayoutPkHeadBinding) obj, fieldId);
        }
        if (localFieldId != 1) {
            if (localFieldId != 2) {
                return false;
            }
            return onChangeIncludeOpinionPkVote((IncludeOpinionPkVoteBinding) obj, fieldId);
        }
        return onChangeIncludeOpinionPkVoted((IncludeOpinionPkVotedBinding) obj, fieldId);
    }

    private boolean onChangeLayoutPkHead(LayoutPkHeadBinding layoutPkHead, int fieldId) {
        // Only BR._all, a change to the whole included binding, counts; each handler sets the bit
        // 1 << localFieldId, so the head binding at id 0 sets bit 1.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeIncludeOpinionPkVoted(IncludeOpinionPkVotedBinding includeOpinionPkVoted, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Voted panel at id 1 sets bit 2.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeIncludeOpinionPkVote(IncludeOpinionPkVoteBinding includeOpinionPkVote, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Vote panel at id 2 sets bit 4.
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 28157, new Class[0], Void.TYPE);
        if (proxy.isSupported) {
            return;
        }
        synchronized (this) {
            // Flags are cleared before the nested bindings run, so a change raised while they
            // execute sets a fresh bit and is not lost.
            this.mDirtyFlags = 0;
        }
        // With no variables bound here, running each included binding's pending work is all this
        // binding does.
        ViewDataBinding.executeBindingsOn(this.layoutPkHead);
        ViewDataBinding.executeBindingsOn(this.includeOpinionPkVote);
        ViewDataBinding.executeBindingsOn(this.includeOpinionPkVoted);
    }
}
