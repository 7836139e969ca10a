/*
 * Keeps an ordered in-memory list of cached Data items; subclasses decide how an index maps to
 * Output and how remove and replace match items, and notifyChanged is an empty hook called after
 * each merge.
 */
package com.netease.gl.service.base.viewmodel.feed;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 缓存的数据列表
 *
 **/
public abstract class AbsDataSource<Data, Output> {

    private List<Data> list = new ArrayList<>();

    public List<Data> getList() {
        return list;
    }

    public final int getSize() {
        return list.size();
    }

    public void add(int position, Data data) {
        list.add(position, data);
    }

    public abstract Output get(int index);

    public abstract void remove(Output data);

    public abstract void replace(Output data);

    public void addAll(List<Data> datas) {
        list.addAll(datas);
    }

    public void addFirst(List<Data> currentFetchDatas) {
        // Copies, clears, then re-adds, so with [c, d] cached and [a, b] fetched the list becomes
        // [a, b, c, d].
        List<Data> preDatas = new ArrayList<>();
        preDatas.addAll(list);
        list.clear();
        list.addAll(currentFetchDatas);
        list.addAll(preDatas);
        preDatas.clear();
    }

    public void clear() {
        list.clear();
    }

    public void notifyChanged() {
    }
}
