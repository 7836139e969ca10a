package com.netease.gl.mkey.util;

import java.io.Serializable;

/**
 * A country's dialling code (e.g. "+86"), its name, and the initial it is listed under.
 */
public class CountryCode implements Serializable {
    public final String code;
    public final String cname;
    public final String initial;
    /** The country's name in its own language; null when the list gives none. */
    public final String localname;

    public CountryCode(String code, String cname, String initial) {
        this(code, cname, initial, null);
    }

    public CountryCode(String code, String cname, String initial, String localname) {
        this.code = code;
        this.cname = cname;
        this.initial = initial;
        this.localname = localname;
    }
}
