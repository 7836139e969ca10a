package com.netease.android.extension.ext;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0R;

public final class PoolExt {

    private PoolExt() {
        // 禁止被实例化
    }

    /**
     * 简单的对象池接口
     * A simple pool interface.
     *
     * @param <T> The pooled type.
     */
    public interface Pool<T> {

        /**
         * 从对象池中获取
         * Acquires an instance from the pool.
         *
         * @return An instance.
         */
        @NonNull
        T acquire();

        /**
         * 放入到对象池中。返回放入结果，放入成功返回true，否则返回false。
         * Release an instance to the pool.
         *
         * @param instance The instance to release.
         * @return True if the instance was put in the pool, false
         * otherwise which typically indicates the pool is full.
         */
        boolean release(@NonNull T instance);
    }

    /**
     * 简单的对象池实现。 不是线程安全的.
     * Simple (non-synchronized) pool of objects.
     *
     * @param <T> The pooled type.
     */
    public static class SimplePool<T> implements Pool<T> {
        /**
         * Slots 0 to mPoolSize - 1 hold pooled instances and every slot above them is null.
         */
        private final Object[] mPool;

        private int mPoolSize;

        @NonNull
        private NFunc0R<T> createNewFunc;//当需要新建对象时调用

        /**
         * 构造函数
         *
         * @param maxPoolSize 对象池容量
         */
        public SimplePool(int maxPoolSize, @NonNull NFunc0R<T> createNewFunc) {
            // A capacity of zero or less is rejected. createNewFunc is not checked for null here.
            if (maxPoolSize <= 0) {
                throw new IllegalArgumentException("The max pool size must be > 0");
            }
            mPool = new Object[maxPoolSize];
            this.createNewFunc = createNewFunc;
        }

        @SuppressWarnings("unchecked")
        @Override
        @NonNull
        public T acquire() {
            final T instance;
            // Last in, first out: the most recent release is handed out first. The slot is cleared
            // so the pool keeps no reference to it. An empty pool creates a new instance, with no
            // limit on how many are created.
            if (mPoolSize > 0) {
                final int lastPooledIndex = mPoolSize - 1;
                instance = (T) mPool[lastPooledIndex];
                mPool[lastPooledIndex] = null;
                mPoolSize--;
            } else {
                instance = createNewFunc.call();
            }
            return instance;
        }

        @Override
        public boolean release(@NonNull T instance) {
            // This is an identity check over the pooled slots. Releasing the same instance twice
            // returns false, so it can never be handed out twice.
            if (isInPool(instance)) {
                return false;
            }
            // A full pool rejects the instance and the caller keeps it. For example, with a
            // capacity of 2 and 2 pooled, a third release returns false.
            if (mPoolSize < mPool.length) {
                mPool[mPoolSize] = instance;
                mPoolSize++;
                return true;
            }
            return false;
        }

        private boolean isInPool(@NonNull T instance) {
            for (int i = 0; i < mPoolSize; i++) {
                if (mPool[i] == instance) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 简单的线程安全对象池实现.
     * Simple (synchronized) pool of objects.
     *
     * @param <T> The pooled type.
     */
    public static class SynchronizedPool<T> extends SimplePool<T> {
        /**
         * A private lock guards both acquire and release. Locking on the pool object itself from
         * outside does not exclude these calls.
         */
        private final Object mLock = new Object();

        public SynchronizedPool(int maxPoolSize, @NonNull NFunc0R<T> createNewFunc) {
            super(maxPoolSize, createNewFunc);
        }

        @Override
        @NonNull
        public T acquire() {
            synchronized (mLock) {
                return super.acquire();
            }
        }

        @Override
        public boolean release(@NonNull T element) {
            synchronized (mLock) {
                return super.release(element);
            }
        }
    }
}
