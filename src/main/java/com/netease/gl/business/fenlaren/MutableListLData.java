/*
 * Subclass of ListLData that overrides each mutator except remove(int) with its own PatchProxy
 * check and then delegates to the parent. A call that reaches the parent therefore passes two
 * checks: this class's first, then ListLData's. Reads, remove(int) and the notify methods are
 * inherited unchanged.
 */
package com.netease.gl.business.fenlaren;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.List;

public class MutableListLData<T> extends ListLData<T> {
    /**
     * Hides ListLData's field of the same name; the checks written here use this one, while the
     * delegated super calls use the parent's.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override // com.netease.gl.business.fenlaren.ListLData
    public void add(int index, T item) {
        if (PatchProxy.proxy(new Object[]{new Integer(index), item}, this, changeQuickRedirect, false, 11846, new Class[]{Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.add(index, item);
    }

    @Override // com.netease.gl.business.fenlaren.ListLData
    public void add(T item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 11845, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.add(item);
    }

    @Override // com.netease.gl.business.fenlaren.ListLData
    public void addAll(Collection<? extends T> c) {
        if (PatchProxy.proxy(new Object[]{c}, this, changeQuickRedirect, false, 11847, new Class[]{Collection.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addAll(c);
    }

    @Override // com.netease.gl.business.fenlaren.ListLData
    public void addList(List<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11844, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        super.addList(list);
    }

    @Override // com.netease.gl.business.fenlaren.ListLData
    public void clear() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11848, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.clear();
    }

    @Override // com.netease.gl.business.fenlaren.ListLData
    public boolean removeItem(T t) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 11850, new Class[]{Object.class}, Boolean.TYPE);
        // Passes on the parent's answer, which is true only when an equal element was found and
        // removed.
        return result.isSupported ? ((Boolean) result.result).booleanValue() : super.removeItem(t);
    }

    @Override // com.netease.gl.business.fenlaren.ListLData
    public void setList(List<T> list) {
        if (PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 11849, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // This override has no null check of its own, but ListLData.setList still ignores a null
        // list after its own check.
        super.setList(list);
    }
}
