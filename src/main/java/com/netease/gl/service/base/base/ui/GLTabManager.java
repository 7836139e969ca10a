/*
 * Runs a row of tabs where one is active at a time. A subclass fills the list in onSetupTab, and
 * fireInit then builds each tab's button and click listener and selects a saved or default index.
 * Clicks go through to(int), which is animated and flagged byUser. Pager callbacks go through
 * onPageSelected, which is animated but not byUser. Both end in the private to, which activates
 * one tab, deactivates the rest and calls onTabChanged. The index is saved to and restored from a
 * Bundle under a key built from Util.d and the tag, so managers on one screen need distinct tags.
 */
package com.netease.gl.service.base.base.ui;

import android.os.Bundle;
import android.view.View;

import com.netease.xcrash.Util;

import tracking.ViewClickTracker;

import java.util.LinkedList;
import java.util.List;

public abstract class GLTabManager<VH> {
    private static final String sOutKey = "ww_tab_idx_";

    private final String tag;

    /**
     * Stays -1 until fireInit selects a tab, so the first onTabChanged reports oldIndex -1.
     */
    private int index = -1;
    private List<WWTab<VH>> tabs;

    public GLTabManager(String tag) {
        this.tag = tag;
        tabs = new LinkedList<>();
    }

    /**
     * Every other tab gets onInactive, even one that is already inactive. The index is stored
     * before onTabChanged, so getIndex inside the hook returns the new value. Example with 3 tabs
     * moving from 0 to 2: tab 2 gets onActive(2, anim), tabs 0 and 1 get onInactive, then
     * onTabChanged(tab 2, 2, 0, ...) runs.
     */
    private void to(int index, boolean anim, boolean byUser) {
        int idx = 0;
        for (WWTab<VH> tab : tabs) {
            if (idx == index) {
                tab.fireActive(idx, anim);
            } else {
                tab.onInactive();
            }
            idx++;
        }
        int oldIndex = this.index;
        this.index = index;
        onTabChanged(tabs.get(index), index, oldIndex, anim, byUser);
    }

    public boolean contains(WWTab<VH> tab) {
        return tabs.contains(tab);
    }

    public View.OnClickListener createIndexListener(int index) {
        return new TabClickListener(this, index);
    }

    /**
     * Must run before to or onPageSelected, since the tab list is empty until onSetupTab fills it.
     */
    public final void fireInit(Bundle savedInstanceState, int defIndex) {
        onSetupTab(tabs);
        int idx = 0;
        for (WWTab<VH> tab : tabs) {
            tab.fireAttach(this, idx++);
        }

        to(savedInstanceState != null ? savedInstanceState.getInt(Util.d("") + tag, defIndex) : defIndex, false, false);
    }

    public int getIndex() {
        return index;
    }

    public int getSize() {
        return tabs.size();
    }

    public WWTab<VH> getTab(int index) {
        return tabs.get(index);
    }

    public VH getTabButton(int index) {
        return tabs.get(index).getButton();
    }

    public String getTag() {
        return tag;
    }

    public final void onPageSelected(int idx) {
        if (idx < -1 || idx >= tabs.size()) {
            return;
        }

        // Ignores a pager report for the tab that is already selected, for example one that
        // follows a click which already switched it.
        if (index == idx) {
            return;
        }

        to(idx, true, false);
    }

    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(Util.d("") + tag, index);
    }

    public abstract void onSetupTab(List<WWTab<VH>> tabs);

    public void onTabChanged(WWTab<VH> tab, int index, int oldIndex, boolean anim, boolean byUser) {
    }

    public final void to(int index) {
        if (index < -1 || index >= tabs.size()) {
            return;
        }

        to(index, true, true);
    }

    public static class TabClickListener implements View.OnClickListener {
        GLTabManager manager;
        int index;

        public TabClickListener(GLTabManager manager, int index) {
            this.manager = manager;
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            ViewClickTracker.track(v);
            // Uses the public to, so a click is range-checked, animated and flagged as byUser.
            manager.to(index);
        }
    }

    public static abstract class WWTab<VH> {
        private VH button;

        final void fireActive(int index, boolean anim) {
            onActive(index, anim);
        }

        /**
         * Returns early once a button exists, so a repeated fireInit keeps the first button and
         * its listener bound to the first index.
         */
        final void fireAttach(GLTabManager manager, int index) {
            if (getButton() != null) {
                return;
            }

            button = onInitButton(index);
            onAttachClickListener(button, manager.createIndexListener(index));
        }

        final void fireInactive() {
            onInactive();
        }

        public VH getButton() {
            return this.button;
        }

        public void onActive(int index, boolean anim) {
        }

        public abstract void onAttachClickListener(VH button, View.OnClickListener l);

        public void onInactive() {
        }

        public abstract VH onInitButton(int index);
    }
}
