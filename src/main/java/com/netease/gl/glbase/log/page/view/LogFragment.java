/*
 * Tracks whether this fragment is really visible to the user and reports each change to
 * PageManager: it starts the page record when the fragment becomes visible and stops it when it
 * stops being visible. Lifecycle, hidden-state, user-hint and window-attach callbacks all funnel
 * into checkVisibility, which recomputes visibility from the parent, the user hint, the hidden
 * flag, window attachment and resume state. A nested LogFragment registers with its parent
 * LogFragment in onAttach, so a change in the parent is pushed down and each child rechecks
 * itself.
 */
package com.netease.gl.glbase.log.page.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.netease.gl.glbase.log.page.core.PageItem;
import com.netease.gl.glbase.log.page.core.PageManager;
import com.netease.gl.glbase.log.page.core.PageUtils;
import com.netease.gl.glbase.log.page.core.PageViewInfo;
import com.netease.xcrash.Util;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LogFragment extends LifeFragment
        implements PageItem, View.OnAttachStateChangeListener, OnFragmentVisibilityChangedListener {

    @Nullable
    private LogFragment mParentFragment;

    /**
     * Set from onResume and onPause, and used as the parent state only when there is no enclosing
     * LogFragment.
     */
    private boolean mParentActivityVisible = false;

    private boolean mVisible = false;

    /**
     * Holds child fragments and other observers; the copy-on-write list lets a child remove itself
     * while a dispatch is iterating.
     */
    private final List<OnFragmentVisibilityChangedListener> mListener = new CopyOnWriteArrayList<>();

    public PageViewInfo pageViewInfo;

    /**
     * The argument only filters: when it equals the current state nothing is recomputed, otherwise
     * the real state is derived from every condition. Example: a resumed, attached, shown fragment
     * with a visible parent gets onHiddenChanged(true), so false is passed. isHidden then makes
     * windowVisible false, mVisible flips to false, PageManager.stop runs, and each registered
     * child receives false and stops in turn.
     */
    private void checkVisibility(boolean parentWindowVisible) {
        if (parentWindowVisible == mVisible) {
            return;
        }

        boolean finalParentVisible = mParentFragment == null ? mParentActivityVisible : mParentFragment.isFragmentVisible();

        boolean parentVisible = finalParentVisible;

        final boolean windowVisible = isVisibleCompat() && isResumed();

        parentVisible = parentVisible && getUserVisibleHint();

        parentVisible = parentVisible && windowVisible;

        if (parentVisible == mVisible) {
            return;
        }

        mVisible = parentVisible;

        if (mVisible) {
            PageManager.start(getSinglePageInfo());
        } else {
            PageManager.stop(getSinglePageInfo());
        }

        // 通知监听者和子窗口状态改变了
        onVisibilityChanged(mVisible);
    }

    /**
     * True only when the fragment is added and not hidden, and its view exists and has a window
     * token, meaning it is attached to a window.
     */
    private boolean isVisibleCompat() {

        if (isAdded() && !isHidden()) {
            View view = getView();

            return view != null && view.getWindowToken() != null;
        }

        return false;
    }

    public void addOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        if (listener != null && !mListener.contains(listener)) {
            mListener.add(listener);
        }
    }

    @Override
    public PageViewInfo buildPageInfo() {
        return PageUtils.getDefaultPageInfo();
    }

    @Override
    public String generateId() {
        return PageUtils.getId(this);
    }

    @Override
    public PageViewInfo getSinglePageInfo() {
        if (pageViewInfo == null) {
            pageViewInfo = buildPageInfo();
            pageViewInfo.name = PageUtils.getName(this);
            pageViewInfo.activityId = PageUtils.getActivityId(this);
            pageViewInfo.id = generateId();
            pageViewInfo.type = Util.d("");
        }
        return pageViewInfo;
    }

    public boolean isFragmentVisible() {
        return mVisible;
    }

    void onActivityVisibilityChanged(boolean visible) {
        mParentActivityVisible = visible;

        checkVisibility(visible);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        Fragment parentFragment = getParentFragment();
        if (parentFragment instanceof LogFragment) {
            mParentFragment = (LogFragment) parentFragment;

            mParentFragment.addOnVisibilityChangedListener(this);
        }

        checkVisibility(true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the record stored under this fragment's id and drops all listeners, so no child
        // is notified after destruction.
        PageManager.destroy(generateId());
        mListener.clear();
    }

    @Override
    public void onDetach() {
        // Unregisters from the parent before rechecking, and clears mParentFragment only after
        // checkVisibility(false), because that recheck still reads the parent's state.
        if (mParentFragment != null) {
            mParentFragment.removeOnVisibilityChangedListener(this);
        }

        super.onDetach();

        checkVisibility(false);

        mParentFragment = null;
    }

    @Override
    public final void onFragmentVisibilityChanged(boolean visible) {
        checkVisibility(visible);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        checkVisibility(!hidden);
    }

    @Override
    public void onPause() {
        super.onPause();

        onActivityVisibilityChanged(false);
    }

    @Override
    public void onResume() {
        super.onResume();

        onActivityVisibilityChanged(true);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        checkVisibility(true);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is removed on the first window detach, so a later re-attach of the same
        // view is not reported through onViewAttachedToWindow.
        view.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        v.removeOnAttachStateChangeListener(this);

        checkVisibility(false);
    }

    public void onVisibilityChanged(boolean visible) {
        if (mListener != null) {
            for (OnFragmentVisibilityChangedListener listener : mListener) {
                listener.onFragmentVisibilityChanged(visible);
            }
        }
    }

    public void removeOnVisibilityChangedListener(OnFragmentVisibilityChangedListener listener) {
        if (listener != null && mListener.contains(listener)) {
            mListener.remove(listener);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        checkVisibility(isVisibleToUser);
    }
}
