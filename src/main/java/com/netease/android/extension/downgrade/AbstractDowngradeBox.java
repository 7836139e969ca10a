/*
 * Runs one downgrade step for a subclass and reports the result. downgrade() first reads
 * current(), then asks tryDowngrade() to move on. It then passes the old and new values to the
 * downgrade listener, or the old value to the fail listener. Any Throwable from the step or from a
 * listener is logged and swallowed, so a step that throws counts as a failure.
 */
package com.netease.android.extension.downgrade;

import androidx.annotation.Nullable;

import com.netease.android.extension.annotation.Experimental;
import com.netease.android.extension.util.ELog;

/**
 * 降级盒子的抽象基类（核心逻辑模块）
 */
@Experimental
public abstract class AbstractDowngradeBox<T> implements DowngradeBox<T> {

    @Nullable
    protected OnDowngradeFailListener<T> onDowngradeFailListener;
    @Nullable
    protected OnDowngradeListener<T> onDowngradeListener;

    protected abstract boolean tryDowngrade();

    @Override
    public final boolean downgrade() {
        // This is read before the step because a successful tryDowngrade changes what current()
        // returns.
        final T old = current();

        boolean isDowngradeSuccess = false;
        try {
            // If this throws, the flag stays false and the step is reported as failed.
            isDowngradeSuccess = tryDowngrade();
        } catch (Throwable t) {
            ELog.e("[AbstractDowngradeBox]downgrade, tryDowngrade error: ", t);
        }

        if (isDowngradeSuccess) {
            try {
                onDowngrade(old, current());
            } catch (Throwable t) {
                ELog.e("[AbstractDowngradeBox]downgrade, onDowngrade error: ", t);
            }
        } else {
            try {
                onDowngradeFail(old);
            } catch (Throwable t) {
                ELog.e("[AbstractDowngradeBox]downgrade, onDowngradeFail error: ", t);
            }
        }

        return isDowngradeSuccess;
    }

    @Nullable
    @Override
    public T downgradeAndGet() {
        // Null here only means downgrade() returned false.
        return (downgrade() ? current() : null);
    }

    protected void onDowngrade(T downgradedFrom, T downgradedTo) {
        if (onDowngradeListener != null) {
            onDowngradeListener.onDowngrade(downgradedFrom, downgradedTo);
        }
    }

    protected void onDowngradeFail(T stopFrom) {
        if (onDowngradeFailListener != null) {
            onDowngradeFailListener.onDowngradeFail(stopFrom);
        }
    }
}
