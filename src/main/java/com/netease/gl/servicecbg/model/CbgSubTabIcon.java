package com.netease.gl.servicecbg.model;

import java.io.Serializable;

/** The icon of a cbg zone sub tab, from the tab content's extra "icon" object. */
public class CbgSubTabIcon implements Serializable {

    /** The icon image's address. */
    public String url;
}
