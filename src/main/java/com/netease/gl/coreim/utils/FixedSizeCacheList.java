/*
 * Keeps the last capacity items added, as a ring over an ArrayList. add appends until the list is
 * full, then overwrites slot index % capacity, so each new item replaces the oldest one. getYoung
 * and getOld read the newest and second-newest items from the running count, while contains and
 * getDataIndex search the underlying slots.
 */
package com.netease.gl.coreim.utils;

import java.util.ArrayList;
import java.util.List;

public class FixedSizeCacheList<T> {

    private static final String TAG = "FixedSizeCacheList";

    public static final int POSITION_NOT_FOUND = -1;
    public static final int POSITION_START = 0;

    private final int capacity;

    private final List<T> dataList;

    /**
     * 已添加的元素总数，最新元素位于 (index - 1) % capacity
     */
    private int index = 0;

    public FixedSizeCacheList(int capacity) {
        // A capacity of zero or less is clamped to 1, which keeps the % capacity arithmetic from
        // dividing by zero.
        if (capacity <= 0) {
            capacity = 1;
        }
        this.capacity = capacity;
        this.dataList = new ArrayList<>();
    }

    public void add(T data) {
        if (index < capacity) {
            dataList.add(data);
        } else {
            // With capacity 3, adds A, B, C fill [A,B,C]; D then goes to 3 % 3 = 0, giving
            // [D,B,C], with index 4.
            dataList.set(index % capacity, data);
        }
        index++;
    }

    public T getYoung() {
        if (index <= 0) {
            return null;
        }
        return dataList.get((index - 1) % capacity);
    }

    public T getOld() {
        if (index <= 0) {
            return null;
        } else if (index == 1) {
            return getYoung();
        } else {
            // With index 4 and capacity 3, this reads slot 2, which is C: the item added just
            // before the newest.
            return dataList.get((index - 2) % capacity);
        }
    }

    public boolean contains(T data) {
        return dataList.contains(data);
    }

    public int getDataIndex(T target) {
        if (target == null) {
            return POSITION_NOT_FOUND;
        }
        // Returns the slot position, not the insertion order, and -1 when the item is absent,
        // which matches POSITION_NOT_FOUND.
        return dataList.indexOf(target);
    }

}
