/*
 * Stand-in for the Lynx renderer's resource callback (com.lynx.tasm.resourceprovider.LynxResourceCallback).
 */
package com.lynx.tasm.resourceprovider;

public interface LynxResourceCallback<T> {
    void onResponse(LynxResourceResponse<T> response);
}
