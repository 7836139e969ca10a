package com.netease.gl.serviceupdate.entity;

/**
 * The update dialog's look for one circle, read from the extra JSON of its config entry: colours as
 * "#RRGGBB" strings, the banner and the two buttons as image urls. Field names are the JSON keys.
 */
public class UpgradeSquareExt {
    public String background_color;
    public String banner;
    public String button1;
    public String button1_text_color;
    public String button2;
    public String button2_text_color;
    public String assist_text_color;
    public String version_color;
    public String text_color;
}
