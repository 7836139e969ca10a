/*
 * Holds an ordered list of candidates and downgrades by moving to the next one. current() lazily
 * starts at index 0 on first use. Each successful tryDowngrade moves the index on by one and
 * stores that element in the lazy holder. Once the last element is current, every later step
 * fails. Candidates are added through chaining calls before use.
 */
package com.netease.android.extension.downgrade;

import androidx.annotation.NonNull;

import com.netease.android.extension.annotation.Experimental;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.usage.NLazy;

import java.util.ArrayList;
import java.util.List;

/**
 * 默认的降级猫盒实现（默认的降级逻辑实现）
 */
@Experimental
public class DefaultDowngradeBox<T> extends AbstractDowngradeBox<T> {
    /**
     * Means current() has not been read yet; the lazy initializer then sets the index to 0.
     */
    private static final int INVALIDATE_INDEX = -1;

    //降级实体列表
    private List<T> downgradableList = new ArrayList<>(2);
    //当前实体下标
    private int currentDowngradableIndex = INVALIDATE_INDEX;

    private NLazy<T> current = new NLazy<>(new NFunc0R<T>() {
        @Override
        public T call() {
            // The first read fixes the start at the head of the list; with an empty list, get(0)
            // throws IndexOutOfBoundsException.
            currentDowngradableIndex = 0;
            return downgradableList.get(currentDowngradableIndex);
        }
    });

    private boolean next() {
        synchronized (this) {
            // Example: with three elements and the index at 0, two steps reach index 2, and a
            // third fails because 3 is not below the size.
            int nextIndex = currentDowngradableIndex + 1;
            if (nextIndex >= 0 && nextIndex < downgradableList.size()) {
                currentDowngradableIndex = nextIndex;
                T downgradable = downgradableList.get(currentDowngradableIndex);
                if (downgradable != null) {
                    current.update(downgradable);
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public DefaultDowngradeBox<T> addDistinctNext(@NonNull T downgradable) {
        if (downgradable == null) {
            throw new IllegalArgumentException("Downgradable can not be null!");
        }

        boolean isContain = false;

        for (T inList : downgradableList) {
            // Uniqueness is by exact runtime class, not equals(). A second instance of the same
            // class is dropped silently, while an instance of a subclass is still added.
            if (inList.getClass() == downgradable.getClass()) {
                isContain = true;
                break;
            }
        }

        if (!isContain) {
            downgradableList.add(downgradable);
        }

        return this;
    }

    @Override
    public DefaultDowngradeBox<T> addNext(@NonNull T downgradable) {
        if (downgradable == null) {
            throw new IllegalArgumentException("Downgradable can not be null!");
        } else {
            // No duplicate check here, so the same candidate can appear more than once and be
            // stepped through again.
            downgradableList.add(downgradable);
        }

        return this;
    }

    public DefaultDowngradeBox<T> setOnDowngradeFailListener(OnDowngradeFailListener<T> onDowngradeFailListener) {
        this.onDowngradeFailListener = onDowngradeFailListener;
        return this;
    }

    public DefaultDowngradeBox<T> setOnDowngradeListener(OnDowngradeListener<T> onDowngradeListener) {
        this.onDowngradeListener = onDowngradeListener;
        return this;
    }

    @Override
    public boolean tryDowngrade() {
        return next();
    }

    @NonNull
    @Override
    public T current() {
        return current.get();
    }
}
