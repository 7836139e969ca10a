package com.netease.android.extension.ext;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.func.NFunc1B;
import com.netease.android.extension.func.NFunc1R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Provide some extension method for object operation.
 */
public final class ObjectExt {

    /**
     * Same as {@link #isEquals(Object, Object)}.
     */
    public static boolean equals(Object a, Object b) {
        return isEquals(a, b);
    }

    //二者有任一为空，直接判断是否都为null
    //否则按照正常逻辑判断
    public static boolean isEquals(Object a, Object b) {
        // a == b covers both arguments being null and the same reference. Otherwise a non-null a
        // decides through its own equals().
        return a == b || (a != null && a.equals(b));
    }

    public static int hash(Object... objects) {
        // Arrays.hashCode depends on order and returns 0 for a null array.
        return Arrays.hashCode(objects);
    }

    /**
     * 返回第一个满足条件的对象
     *
     * @param defaultValue 默认值
     * @param valueChecker 条件validator
     * @param values       候选值列表
     * @param <T>          目标对象的类型
     * @return 第一个满足条件对象
     */
    public static <T> T takeFirst(T defaultValue, NFunc1B<T> valueChecker, List<NFunc0R<T>> values) {
        // The suppliers are called in list order and stop at the first accepted value, so later
        // suppliers never run. A null or empty list returns defaultValue, and the checker may
        // receive null values.
        if (!CollectionExt.isEmpty(values)) {
            for (NFunc0R<T> valueFunc : values) {
                T value = valueFunc.call();

                if (valueChecker.call(value)) {
                    defaultValue = value;
                    break;
                }
            }
        }

        return defaultValue;
    }

    /**
     * 返回第一个非null的对象<br>
     * return first non-null object
     *
     * @param defaultValue 默认值
     * @param values       候选值列表
     * @param <T>          目标对象的类型
     * @return 第一个非null的对象
     */
    public static <T> T takeFirstNotNull(T defaultValue, List<NFunc0R<T>> values) {
        return takeFirst(defaultValue, new NFunc1B<T>() {
            @Override
            public boolean call(T t) {
                return t != null;
            }
        }, values);
    }

    public static <T> T takeFirstObj(T defaultValue, @NonNull NFunc1R<T, Boolean> valueCheckFunc, List<T> values) {
        if (!CollectionExt.isEmpty(values)) {
            for (T value : values) {
                Boolean ret = valueCheckFunc.call(value);
                // A null result from the check counts as rejection, the same as false.
                if (ret != null && ret) {
                    defaultValue = value;
                    break;
                }
            }
        }

        return defaultValue;
    }

    /**
     * 返回第一个非null的对象<br>
     * return first non-null object
     *
     * @param defaultValue 默认值
     * @param values       候选值列表
     * @param <T>          目标对象的类型
     * @return 第一个非null的对象
     */
    public static <T> T takeFirstObjNotNull(T defaultValue, List<T> values) {
        return takeFirstObj(defaultValue, new NFunc1R<T, Boolean>() {
            @Override
            public Boolean call(T t) {
                return t != null;
            }
        }, values);
    }

    public static <T> T requireNonNull(T target) {
        // Calling getClass() on null throws NullPointerException. The same reference is returned.
        target.getClass();
        return target;
    }

    public static boolean allNonNull(Object... objects) {
        // Zero arguments give false rather than true.
        if (objects.length <= 0) {
            return false;
        }

        if (objects.length == 1) {
            return objects[0] != null;
        }

        for (Object o : objects) {
            if (o == null) {
                return false;
            }
        }

        return true;
    }
}
