/*
 * Keeps a static list of soft references to Android Handlers so that all tracked handlers' pending
 * work can be cancelled at once. releaseHandlers drains each handler still reachable and then
 * empties the list. NELoginAPIFactory.quit and destroy call it for all products together.
 */
package com.netease.loginapi;

import android.os.Handler;

import com.netease.loginapi.expose.URSAPIs;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 用以标识Handler
 *
 */
public abstract class HandlerTracker implements URSAPIs {

    static List<HandlerRef> handlers = new ArrayList<>();

    /**
     * Refs already cleared by the garbage collector are skipped. Passing null to
     * removeCallbacksAndMessages removes every pending callback and message of that handler.
     */
    static void releaseHandlers() {
        for (HandlerRef handlerRef : handlers) {
            Handler handler = handlerRef.get();
            if (handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
        }
        handlers.clear();
    }

    public static class HandlerRef extends SoftReference<Handler> {
        protected HandlerRef() {
            super(null);
        }

        /**
         * Two refs are equal when their referents are equal, so cleared refs equal each other; a
         * ref can also be compared directly with a Handler.
         */
        @Override
        public boolean equals(Object o) {
            if (o instanceof HandlerRef) {
                HandlerRef lhs = (HandlerRef) o;
                if (this.get() == null) {
                    return lhs.get() == null;
                } else {
                    return this.get().equals(lhs.get());
                }
            }
            if (o instanceof android.os.Handler) {
                if (this.get() == null) {
                    return o == null;
                } else {
                    return this.get().equals(o);
                }
            }
            return super.equals(o);
        }
    }

}
