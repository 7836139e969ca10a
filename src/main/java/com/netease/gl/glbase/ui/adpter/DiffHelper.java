package com.netease.gl.glbase.ui.adpter;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/** Bases for the DiffUtil callbacks of the adapters' lists. */
public final class DiffHelper {

    private DiffHelper() {
    }

    /** A diff of two lists (either may be null: then empty); the items are compared by the subclass. */
    public abstract static class BaseDiff<T> extends DiffUtil.Callback {

        protected final List<? extends T> mOld;
        protected final List<? extends T> mNew;

        public BaseDiff(@Nullable List<? extends T> oldList, @Nullable List<? extends T> newList) {
            mOld = oldList;
            mNew = newList;
        }

        @Override
        public int getOldListSize() {
            return mOld == null ? 0 : mOld.size();
        }

        @Override
        public int getNewListSize() {
            return mNew == null ? 0 : mNew.size();
        }

        @Nullable
        public T getOldListItem(int position) {
            return mOld == null || position < 0 || position >= mOld.size() ? null : mOld.get(position);
        }

        @Nullable
        public T getNewListItem(int position) {
            return mNew == null || position < 0 || position >= mNew.size() ? null : mNew.get(position);
        }
    }
}
