package com.netease.gl.compfeed.log;

/** The page log parameter of a user's list page (likes, favourites ...). */
public class PageLogParam extends UidParam {

    public PageLogParam(String key, String uid) {
        super(key, uid);
    }
}
