/*
 * Holds the outcome of an operation: a status code, an optional error message and tag, a typed
 * payload and a success flag. The success and failure methods overwrite the fields in place and
 * return this, so a result can be built in one chain. For example, new StInfo<X>().failure("m")
 * gives st 65536, success false and data null.
 */
package com.netease.gl.mkey.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class StInfo<E> {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Status code: 0 from success(data), 65536 from failure(msg), or whatever the caller passes.
     */
    public long st;
    public String err_msg;
    public Object errorTag;
    public E data;
    public boolean success;

    /**
     * Clears err_msg but leaves errorTag as it was, so a tag set by an earlier failure call on the
     * same object remains.
     */
    public StInfo<E> success(long st, E data) {
        this.st = st;
        this.err_msg = null;
        this.data = data;
        this.success = true;
        return this;
    }

    /**
     * Uses status 0.
     */
    public StInfo<E> success(E data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 80224,
                new Class[]{Object.class}, StInfo.class)) {
            return (StInfo) PatchProxy
                    .accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 80224,
                            new Class[]{Object.class}, StInfo.class);
        }
        return success(0, data);
    }

    /**
     * Passes a null errorTag, replacing any tag set before.
     */
    public StInfo<E> failure(long st, String err_msg) {
        if (PatchProxy
                .isSupport(new Object[]{new Long(st), err_msg}, this, changeQuickRedirect, false,
                        80226, new Class[]{Long.TYPE, String.class}, StInfo.class)) {
            return (StInfo) PatchProxy
                    .accessDispatch(new Object[]{new Long(st), err_msg}, this, changeQuickRedirect,
                            false, 80226, new Class[]{Long.TYPE, String.class}, StInfo.class);
        }
        return failure(st, err_msg, null);
    }

    /**
     * Drops any earlier payload so a failed result never carries data.
     */
    public StInfo<E> failure(long st, String err_msg, Object errorTag) {
        this.st = st;
        this.err_msg = err_msg;
        this.errorTag = errorTag;
        this.data = null;
        this.success = false;
        return this;
    }

    public StInfo<E> failure(String err_msg) {
        if (PatchProxy
                .isSupport(new Object[]{err_msg}, this, changeQuickRedirect, false, 80225,
                        new Class[]{String.class}, StInfo.class)) {
            return (StInfo) PatchProxy
                    .accessDispatch(new Object[]{err_msg}, this, changeQuickRedirect, false, 80225,
                            new Class[]{String.class}, StInfo.class);
        }
        // 65536 matches GLOBAL_CODE.INFO and the EkeyApiException default code.
        return failure(65536, err_msg);
    }
}
