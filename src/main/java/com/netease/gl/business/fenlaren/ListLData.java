/*
 * Holds a list in a CopyOnWriteArrayList and exposes it as LiveData, keeping edits and
 * notification apart. The add, remove, clear and set methods change only the backing list, and
 * observers hear nothing until notifyDataChanged or notifyDataChangedNow publishes it. Both of
 * those publish the backing list itself, so observers and getData share one instance and later
 * edits show through it. Every method except getData first asks PatchProxy, and when the result is
 * supported it returns that result instead of running its own body.
 */
package com.netease.gl.business.fenlaren;

import androidx.lifecycle.LiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ListLData<T> extends LiveData<List<T>> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Copy-on-write, so iterators walk a snapshot and don't throw ConcurrentModificationException
     * when another thread edits the list.
     */
    private List<T> data = new CopyOnWriteArrayList<>();

    /**
     * The index may run from 0 to size(); outside that range the list throws
     * IndexOutOfBoundsException.
     */
    public void add(int index, T item) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), item}, this, changeQuickRedirect, false, 11836, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        data.add(index, item);
    }

    public void add(T item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11834, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        data.add(item);
    }

    public void addAll(Collection<? extends T> c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 11835, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        data.addAll(c);
    }

    public void addList(List<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11832, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        data.addAll(list);
    }

    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11837, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.data.clear();
    }

    public T get(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11840, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? (T) result.result : data.get(index);
    }

    public List<T> getData() {
        return data;
    }

    public void notifyDataChanged() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11842, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // postValue may be called from any thread; LiveData delivers later on the main thread, and
        // several posts made before delivery reach observers as one.
        postValue(data);
    }

    public void notifyDataChangedNow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11843, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // setValue dispatches at once and must be called on the main thread.
        setValue(data);
    }

    public T remove(int index) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 11839, new Class[]{Integer.TYPE}, Object.class);
        return result.isSupported ? (T) result.result : data.remove(index);
    }

    /**
     * Removes by equality, not by position: for ListLData<Integer> holding [5, 2, 7],
     * removeItem(2) leaves [5, 7], while remove(2) drops index 2 and leaves [5, 2].
     */
    public boolean removeItem(T item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11838, new Class[]{Object.class}, Boolean.TYPE);
        return result.isSupported ? ((Boolean) result.result).booleanValue() : data.remove(item);
    }

    public void setList(List<T> list) {
        // A null list returns early and leaves the current contents as they were.
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11833, new Class[]{List.class}, Void.TYPE).isSupported || list == null) {
            return;
        }
        data.clear();
        data.addAll(list);
    }

    public int size() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11841, new Class[0], Integer.TYPE);
        return result.isSupported ? ((Integer) result.result).intValue() : data.size();
    }
}
