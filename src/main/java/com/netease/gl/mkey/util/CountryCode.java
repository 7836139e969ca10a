package com.netease.gl.mkey.util;

import java.io.Serializable;

/**
 * A country's dialling code (e.g. "+86"), its name, and the initial it is listed under.
 */
public class CountryCode implements Serializable {
    public final String code;
    public final String cname;
    public final String initial;

    public CountryCode(String code, String cname, String initial) {
        this.code = code;
        this.cname = cname;
        this.initial = initial;
    }
}
