package com.netease.gl.servicecbg.model;

import android.graphics.Bitmap;

import com.netease.gl.serviceconfig.config.AppConfigEntity;

/**
 * One sub tab of a cbg zone's home, built from the zone's tab config items: its kind (type 0 product
 * feed, 1 web page, 2 wiki, 3 and 4 topic feeds, 5 the config's own list), its name, what the kind
 * needs (url, wikiId, topicName, the original config item) and the custom tab image, if any.
 */
public class CbgTabEntity {
    public int type;
    public String name;
    public String url;
    public String wikiId;
    public String topicName;
    public AppConfigEntity originalTabConfig;
    public Bitmap tabCustomImage;
}
