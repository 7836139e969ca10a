/*
 * Stand-in for the Lynx renderer's view (com.lynx.tasm.LynxView). The renderer is not part of this
 * build: the view is an empty frame that keeps the template url and data it is given and tells its
 * clients that the page could not be loaded.
 */
package com.lynx.tasm;

import android.content.Context;
import android.widget.FrameLayout;

import com.lynx.react.bridge.JavaOnlyArray;

import java.util.ArrayList;
import java.util.List;

public class LynxView extends FrameLayout {
    /** Error code given when a template is asked for: no renderer is here to load it. */
    public static final int ERROR_NO_RENDERER = -1;

    private final List<LynxViewClient> clients = new ArrayList<>();
    private String templateUrl;
    private String templateData;
    private TimingHandler.ExtraTimingInfo extraTiming;

    public LynxView(Context context) {
        super(context);
    }

    public void addLynxViewClient(LynxViewClient client) {
        if (client != null && !clients.contains(client)) {
            clients.add(client);
        }
    }

    public void removeLynxViewClient(LynxViewClient client) {
        clients.remove(client);
    }

    public void setExtraTiming(TimingHandler.ExtraTimingInfo info) {
        extraTiming = info;
    }

    public TimingHandler.ExtraTimingInfo getExtraTiming() {
        return extraTiming;
    }

    public void renderTemplateUrl(String url, String data) {
        templateUrl = url;
        templateData = data;
        for (LynxViewClient client : new ArrayList<>(clients)) {
            client.onPageStart(url);
            client.onReceivedError(new LynxError(ERROR_NO_RENDERER, "no renderer for " + url));
        }
    }

    public void updateData(String data) {
        templateData = data;
    }

    public String getTemplateUrl() {
        return templateUrl;
    }

    public String getTemplateData() {
        return templateData;
    }

    /** Events go to a template's script; with no renderer nothing receives them. */
    public void sendGlobalEvent(String name, JavaOnlyArray params) {
    }

    /** Lets go of the clients and the template; the view is not used after this. */
    public void destroy() {
        clients.clear();
        templateUrl = null;
        templateData = null;
    }
}
