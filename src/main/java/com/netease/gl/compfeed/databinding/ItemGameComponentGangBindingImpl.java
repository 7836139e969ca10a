/*
 * Concrete binding for item_game_component_gang that finds the layout's views and tracks whether a
 * rebind is pending. The static sViewsWithIds table gives twenty view ids the slots 1 to 20, and
 * mapBindings fills a twenty-one-slot array whose slot 0 is the root. The private constructor
 * casts each slot and passes it to the parent in the parent's alphabetical parameter order, so the
 * root becomes clContent. One dirty-flag word, guarded by the instance lock, is set by
 * invalidateAll, read by hasPendingBindings and cleared by executeBindings.
 */
package com.netease.gl.compfeed.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.R;
import com.netease.gl.service.base.widget.FakeBoldEmojiTextView;
import com.netease.gl.service.base.widget.MarqueeView;

public class ItemGameComponentGangBindingImpl extends ItemGameComponentGangBinding {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Nonzero means a rebind is pending; it starts at -1 and invalidateAll sets it to 1.
	 */
	private long mDirtyFlags = -1L;

	@Nullable
	private static final ViewDataBinding.IncludedLayouts sIncludes = null;

	@Nullable
	private static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		// Each slot number here must match an index read in the private constructor; for example,
		// rl_gang_head goes to slot 1, and bindings[1] becomes rlGangHead.
		sViewsWithIds.put(R.id.rl_gang_head, 1);
		sViewsWithIds.put(R.id.tv_gang_name, 2);
		sViewsWithIds.put(R.id.tv_chat_room_online_num, 3);
		sViewsWithIds.put(R.id.jumpTeam, 4);
		sViewsWithIds.put(R.id.v_divider, 5);
		sViewsWithIds.put(R.id.gangRankLayout, 6);
		sViewsWithIds.put(R.id.ivGangRank, 7);
		sViewsWithIds.put(R.id.firstLineContainer, 8);
		sViewsWithIds.put(R.id.gangTodo, 9);
		sViewsWithIds.put(R.id.ivGangIcon, 10);
		sViewsWithIds.put(R.id.tvGangTitle, 11);
		sViewsWithIds.put(R.id.marqueeTodo, 12);
		sViewsWithIds.put(R.id.iv_more, 13);
		sViewsWithIds.put(R.id.gangNotify, 14);
		sViewsWithIds.put(R.id.ivNotify, 15);
		sViewsWithIds.put(R.id.marqueeNotify, 16);
		sViewsWithIds.put(R.id.gangStatus, 17);
		sViewsWithIds.put(R.id.ivStatus, 18);
		sViewsWithIds.put(R.id.tv_status, 19);
		sViewsWithIds.put(R.id.tvJumpForthLine, 20);
	}

	public ItemGameComponentGangBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		// Twenty-one slots: the root at 0 plus twenty views with ids.
		this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
	}

	private ItemGameComponentGangBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Slots are handed over out of numeric order to match the parent's parameters; for
		// example, bindings[14] is passed third and becomes gangNotify.
		super(bindingComponent, root, 0, (LinearLayout) bindings[0], (LinearLayout) bindings[8], (LinearLayout) bindings[14], (RelativeLayout) bindings[6], (LinearLayout) bindings[17], (RelativeLayout) bindings[9], (ImageView) bindings[10], (ImageView) bindings[7], (ImageView) bindings[13], (ImageView) bindings[15], (ImageView) bindings[18], (TextView) bindings[4], (MarqueeView) bindings[16], (MarqueeView) bindings[12], (LinearLayout) bindings[1], (TextView) bindings[3], (FakeBoldEmojiTextView) bindings[2], (FakeBoldEmojiTextView) bindings[11], (FakeBoldEmojiTextView) bindings[20], (FakeBoldEmojiTextView) bindings[19], (View) bindings[5]);
		this.mDirtyFlags = -1L;
		// Here the root is clContent itself, so its tag is cleared through that field rather than
		// through a separate root field.
		this.clContent.setTag(null);
		setRootTag(root);
		// Marks the binding dirty and schedules a first rebind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30096, new Class[0], Void.TYPE);
		if (proxyResult.isSupported) {
			return;
		}
		synchronized (this) {
			// Writes 1 under the lock so hasPendingBindings on another thread sees a consistent
			// value.
			mDirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// Any nonzero value, including the initial -1, counts as pending.
			if (mDirtyFlags != 0) {
				return true;
			} else {
				return false;
			}
		}
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		// Accepts any id and value, stores nothing and returns true.
		boolean variableSet = true;
		return variableSet;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public void executeBindings() {
		synchronized (this) {
			// Only clears the flag; no view is changed.
			mDirtyFlags = 0;
		}
	}
}
