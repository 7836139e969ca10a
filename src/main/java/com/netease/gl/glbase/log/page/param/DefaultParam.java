package com.netease.gl.glbase.log.page.param;

/** Page parameters given as a key and their JSON text. */
public class DefaultParam extends Param {
    private final transient String json;

    public DefaultParam(String key, String json) {
        super(key);
        this.json = json;
    }

    @Override
    public String toJsonString() {
        return json;
    }
}
