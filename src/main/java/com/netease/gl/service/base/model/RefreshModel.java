/*
 * Describes one refresh request: the page, the direction and whether a refresh is in progress.
 * Values go to the constructor directly or are set on Builder, whose setters return the builder
 * for chaining and whose build copies the three fields into a new RefreshModel. Direction and
 * PageIndex hold int constants for these fields.
 */
package com.netease.gl.service.base.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class RefreshModel {
    public RefreshModel(int pageIndex, int direction, boolean refreshing) {
        this.pageIndex = pageIndex;
        this.direction = direction;
        this.refreshing = refreshing;
    }

    /**
     * PULL_DOWN is 0, so a Builder with no direction set builds a pull-down request.
     */
    public interface Direction {
        int PULL_DOWN = 0;
        int PULL_UP = 1;
    }

    /**
     * INDEX_ALL uses -1, outside the 0 to 2 indices listed beside it.
     */
    public interface PageIndex {
        int INDEX_ALL = -1;
        int INDEX_ZERO = 0;
        int INDEX_ONE = 1;
        int INDEX_TWO = 2;
    }

    /**
     * page index
     */
    public int pageIndex;
    /**
     * direction
     */
    public int direction;
    /**
     * is in progress to refresh
     */
    public boolean refreshing;


    public static final class Builder {
        public static ChangeQuickRedirect changeQuickRedirect;
        /**
         * Defaults before any setter: pageIndex 0 (INDEX_ZERO), direction 0 (PULL_DOWN),
         * refreshing false.
         */
        public int pageIndex;
        public int direction;
        public boolean refreshing;

        public static Builder newBuilder() {
            if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 88699, new Class[0], Builder.class)) {
                return (Builder)PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 88699, new Class[0], Builder.class);
            }
            return new Builder();
        }

        public Builder setDirection(int direction) {
            this.direction = direction;
            return this;
        }

        public Builder setRefreshing(boolean refreshing) {
            this.refreshing = refreshing;
            return this;
        }

        /**
         * Shortcuts for setDirection with the two Direction constants.
         */
        public Builder setPullDown() {
            this.direction = Direction.PULL_DOWN;
            return this;
        }

        public Builder setPullUp() {
            this.direction = Direction.PULL_UP;
            return this;
        }

        public Builder setPageIndex(int pageIndex) {
            this.pageIndex = pageIndex;
            return this;
        }

        public RefreshModel build() {
            if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 88700, new Class[0], RefreshModel.class)) {
                return (RefreshModel)PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 88700, new Class[0], RefreshModel.class);
            }
            // build reads the fields at call time, so one builder can be changed and built again
            // to make another instance.
            return new RefreshModel(pageIndex, direction, refreshing);
        }
    }
}
