/*
 * Keeps a vote form's add-option button in step with PostVoteOptionAdapter and passes the
 * adapter's option events on. The constructor registers this helper as both the button's click
 * listener and the adapter's OptionChangeListener, and a click asks the adapter to add an option.
 * After each add, delete or set event, the button's visibility is recomputed from isShowAddButton.
 * Every event, including text changes, is then forwarded to the listener given through
 * setOptionChangeListener, if there is one.
 */
package com.netease.gl.compfeed.feed.post.helper;

import android.view.View;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.feed.post.adapter.PostVoteOptionAdapter;

import tracking.ViewClickTracker;

public class PostVoteOptionHelper implements View.OnClickListener, PostVoteOptionAdapter.OptionChangeListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Outer listener that receives each adapter event after this helper has handled it; it may
     * stay null, in which case events only drive the button.
     */
    PostVoteOptionAdapter.OptionChangeListener mOptionChangeListener;

    PostVoteOptionAdapter mAdapter;

    View mAddButton;

    /**
     * Despite the annotations, a null adapter or button leaves everything unwired. The initial
     * visibility is set here so the button matches the adapter before any event arrives.
     */
    public PostVoteOptionHelper(@NonNull PostVoteOptionAdapter adapter, @NonNull View addButton) {
        mAdapter = adapter;
        mAddButton = addButton;

        if (adapter != null && addButton != null) {
            mAddButton.setOnClickListener(this);
            mAdapter.setOptionChangeListener(this);
            setupAddButton();
        }
    }
    @Override
    public void onClick(View v) {
        ViewClickTracker.trackClick(v);
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 52883, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{v}, this, changeQuickRedirect, false, 52883, new Class[]{View.class}, Void.TYPE);
            return;
        }
        if (mAdapter != null) {
            mAdapter.addOptions();
        }
    }

    /**
     * Shows the button when isShowAddButton returns true and otherwise removes it from layout with
     * GONE; it does nothing if either reference is null.
     */
    private void setupAddButton() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52884, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 52884, new Class[0], Void.TYPE);
            return;
        }
        if (mAdapter != null && mAddButton != null) {
            if (mAdapter.isShowAddButton())  {
                mAddButton.setVisibility(View.VISIBLE);
            } else {
            mAddButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Visibility is refreshed before forwarding, so the outer listener sees the button already
     * updated; the add and set handlers below follow the same order.
     */
    @Override
    public void onDeleteOption(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 52885, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{content}, this, changeQuickRedirect, false, 52885, new Class[]{String.class}, Void.TYPE);
            return;
        }
        setupAddButton();
        if (mOptionChangeListener != null) {
            mOptionChangeListener.onDeleteOption(content);
        }
    }

    @Override
    public void onAddOption(String content) {
        if (PatchProxy.isSupport(new Object[]{content}, this, changeQuickRedirect, false, 52886, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{content}, this, changeQuickRedirect, false, 52886, new Class[]{String.class}, Void.TYPE);
            return;
        }
        setupAddButton();
        if (mOptionChangeListener != null) {
            mOptionChangeListener.onAddOption(content);
        }
    }

    @Override
    public void onSetOption() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 52887, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false, 52887, new Class[0], Void.TYPE);
            return;
        }
        setupAddButton();
        if (mOptionChangeListener != null) {
            mOptionChangeListener.onSetOption();
        }

    }

    /**
     * Unlike the other events, this one leaves the button's visibility alone and is only
     * forwarded.
     */
    @Override
    public void onOptionChange(String content, int index) {
        if (PatchProxy.isSupport(new Object[]{content, new Integer(index)}, this, changeQuickRedirect, false, 52888, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{content, new Integer(index)}, this, changeQuickRedirect, false, 52888, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (mOptionChangeListener != null) {
            mOptionChangeListener.onOptionChange(content, index);
        }
    }

    /**
     * Replaces any earlier outer listener; passing null stops forwarding.
     */
    public void setOptionChangeListener(PostVoteOptionAdapter.OptionChangeListener optionChangeListener) {
        this.mOptionChangeListener = optionChangeListener;
    }
}
