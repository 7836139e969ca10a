/*
 * Stand-in for the Lynx renderer's resource fetcher hook
 * (com.lynx.tasm.resourceprovider.generic.LynxGenericResourceFetcher): the app fetches a resource's bytes
 * or local path and answers through the callback. The renderer is not part of this build, so nothing asks.
 */
package com.lynx.tasm.resourceprovider.generic;

import com.lynx.tasm.resourceprovider.LynxResourceCallback;
import com.lynx.tasm.resourceprovider.LynxResourceRequest;

public abstract class LynxGenericResourceFetcher {
    public abstract void fetchResource(LynxResourceRequest request, LynxResourceCallback<byte[]> callback);

    public abstract void fetchResourcePath(LynxResourceRequest request, LynxResourceCallback<String> callback);
}
