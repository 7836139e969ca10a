/*
 * Null-tolerant helpers for lists and collections: emptiness checks, size comparison, minimum-size
 * test, joining into a delimited string, and bounds-checked element access. Each method first
 * passes its arguments and a numeric id to PatchProxy.proxy. If the proxy result reports
 * isSupported, the method returns that result instead of running its own body. getItemOrNull
 * builds on hasCapacity, and isFirstItemNotNull builds on isNoEmpty.
 */
package com.netease.gl.glbase.util;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Collection;
import java.util.List;

public class CollectionUtil {
    /**
     * Static field shared by every method here; each one passes it to PatchProxy.proxy.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    
    public static <T extends Object> boolean isEmpty(List<T> list){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 74412,
                new Class[]{List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        // A null list counts as empty.
        if(list!=null&&list.size()>0)
            return false;

        return true;
    }
    
    public static <T extends Object> boolean isNoEmpty(Collection<T> list){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 74413,
                new Class[]{Collection.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        if(list!=null&&list.size()>0)
            return true;
        
        return false;
    }
    
    public static boolean isSameSize(List<?> l1, List<?> l2) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{l1, l2}, null, changeQuickRedirect, true, 74417,
                new Class[]{List.class, List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean isSameSize = true;
        // Also covers the case where both lists are null, which counts as the same size.
        if (l1 == l2) {
            isSameSize = true;
        } else {
            // A null list is treated as size zero, so null against an empty list gives true and
            // null against a one-element list gives false.
            if( (l1 != null && l2 == null)) {
                isSameSize = l1.isEmpty();
            } else {
                if (l1 == null && l2 != null) {
                    isSameSize = l2.isEmpty();
                } else {
                    isSameSize = l1.size() == l2.size();
                }
            }
        }
        
        return isSameSize;
    }
    
    public static boolean hasCapacity(List<?> list, int minSize) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, minSize}, null, changeQuickRedirect, true,
                74414, new Class[]{List.class, int.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean hasCapacity = true;
        
        // A minSize of zero or below passes for any non-null list, while a null list always fails.
        if(list == null || list.size()<minSize) {
            hasCapacity = false;
        }
        
        return hasCapacity;
    }
    
    public static String join(Collection<?> list, char delim) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, delim}, null, changeQuickRedirect, true,
                74411, new Class[]{Collection.class, char.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Stays null for a null or empty collection, so callers get null rather than an empty
        // string.
        String result = null;
        
        if(list != null && !list.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for(Object obj : list) {
                sb.append(obj.toString());
                sb.append(delim);
            }
            // Each element was followed by the delimiter, so the last character is always a
            // trailing one: for [1, 2, 3] and ',' the builder holds "1,2,3," and becomes "1,2,3".
            sb.deleteCharAt(sb.length()-1);
            result = sb.toString();
        }
        
        return result;
    }
    
    public static <T> T getItemOrNull(List<T> list, int index) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list, index}, null, changeQuickRedirect, true,
                74415, new Class[]{List.class, int.class}, Object.class);
        if (proxyResult.isSupported) {
            return (T) proxyResult.result;
        }

        T object = null;
        
        if(index >= 0) {
            // Requiring index + 1 elements means size must exceed index: with three elements,
            // index 2 is read and index 3 yields null. A stored null element also yields null.
            if(hasCapacity(list, index+1))
                object = list.get(index);
        }
        
        return object;
    }

    public static <T> boolean isFirstItemNotNull(List<T> list){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{list}, null, changeQuickRedirect, true, 74416,
                new Class[]{List.class}, boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }

        boolean flag = true;
        // Short-circuiting keeps get(0) from running on a null or empty list.
        if(!isNoEmpty(list) || list.get(0) == null){
            flag = false;
        }
        return flag;
    }
}
