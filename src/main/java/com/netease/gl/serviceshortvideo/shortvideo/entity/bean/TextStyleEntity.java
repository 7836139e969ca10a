/*
 * Wraps a text style as a pickable list entry with a name, an icon (a drawable id or a file path)
 * and a sort priority. Two built-in entries have the lowest priorities, and styles built from a
 * TextStyle get a fixed priority when their name matches a known one, or 100 otherwise.
 * priorityComparator orders entries by ascending priority.
 */
package com.netease.gl.serviceshortvideo.shortvideo.entity.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.R;
import com.netease.gl.serviceshortvideo.shortvideo.ui.view.specialText.TextStyle;
import com.netease.xcrash.StringDecrept;
import com.netease.xcrash.Util;

import java.util.Comparator;

public class TextStyleEntity {

    private TextStyle textStyle;
    public String name;
    public int iconRes;
    public String iconPath;
    /**
     * Lower sorts first; 100 puts unknown styles after every named one, whose priorities run from
     * 2 to 13.
     */
    private int priority = 100;

    public static ChangeQuickRedirect changeQuickRedirect;

    TextStyleEntity(String name, int iconRes, int priority) {
        this.iconRes = iconRes;
        this.name = name;
        this.priority = priority;
    }

    /**
     * Priorities 0 and 1 place these two entries ahead of all other styles under
     * priorityComparator.
     */
    public static TextStyleEntity EMPTY = new TextStyleEntity(StringDecrept.de(""), R.drawable.ic_text_style_empty, 0);
    public static TextStyleEntity NORMAL = new TextStyleEntity(StringDecrept.de(""), R.drawable.ic_text_style_normal, 1);

    /**
     * Ascending by priority, with equal priorities returning 0, so a stable sort keeps their input
     * order; the entries must be non-null.
     */
    public static Comparator<TextStyleEntity> priorityComparator = new Comparator<TextStyleEntity>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public int compare(TextStyleEntity o1, TextStyleEntity o2) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 120445, new Class[]{TextStyleEntity.class, TextStyleEntity.class}, Integer.TYPE);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
            if (o1.priority < o2.priority) {
                return -1;
            }
            if (o1.priority > o2.priority) {
                return 1;
            }
            return 0;
        }
    };

    /**
     * textStyle and its displayName must be non-null, since the name's hashCode is read. iconRes
     * is set to 0 because this entry's icon comes from iconPath, which joins the resource path and
     * thumbUrl with no separator.
     */
    public TextStyleEntity(TextStyle textStyle) {
        this.textStyle = textStyle;
        this.name = textStyle.displayName;
        this.iconRes = 0;
        this.iconPath = textStyle.getResourcePath() + textStyle.thumbUrl;
        // known style names get a fixed priority, all others keep the default
        switch (this.name.hashCode()) {
            // The hash only narrows the choice; equals confirms the exact name. A name with the
            // same hash but different text keeps priority 100.
            case 682014:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 8;
                }
                return;
            case 743436:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 5;
                }
                return;
            case 881396:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 13;
                }
                return;
            case 38168425:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 11;
                }
                return;
            case 634136655:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 3;
                }
                return;
            case 715447983:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 2;
                }
                return;
            case 777709513:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 7;
                }
                return;
            case 804030202:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 6;
                }
                return;
            case 822463982:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 10;
                }
                return;
            case 900184512:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 9;
                }
                return;
            case 903151733:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 4;
                }
                return;
            case 959352746:
                if (this.name.equals(Util.d(""))) {
                    this.priority = 12;
                }
                return;
            default:
                return;
        }
    }

    public TextStyle getTextStyle() {
        return this.textStyle;
    }
}
