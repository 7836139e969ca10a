/*
 * Wraps a string-keyed map as an event; the constructor keeps the given map itself, not a copy.
 */
package com.netease.gl.compfeed.discovery.event;

import java.util.HashMap;
import java.util.Map;

public class HomePageCheckoutVideoStreamEvent {

    public Map<String, Object> data = new HashMap<>();

    public HomePageCheckoutVideoStreamEvent(Map<String, Object> data){
        this.data = data;
    }
}
