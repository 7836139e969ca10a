/*
 * Stand-in for the Lynx renderer's resource request (com.lynx.tasm.resourceprovider.LynxResourceRequest):
 * the url of the resource asked for.
 */
package com.lynx.tasm.resourceprovider;

public final class LynxResourceRequest {
    private final String url;

    public LynxResourceRequest(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
