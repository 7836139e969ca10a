/*
 * Turns the beauty and filter state held by the AiBeautyControl singleton into label strings for
 * event logs. getLogBeautyName maps each key of the singleton's beauty-type map to a label and
 * joins the labels with a separator. getLogFilterName maps the current filter type to a label, and
 * getLogFilterId returns that same label. All labels, separators and fallbacks are strings from
 * Util.d. Both builders return a default string when there is no state to show or when an
 * exception occurs.
 */
package com.netease.gl.serviceshortvideo.shortvideo.videoedit.utils;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceshortvideo.shortvideo.utils.AiBeautyControl;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Iterator;

public class VideoEffectItem {
    public static ChangeQuickRedirect changeQuickRedirect;

    //滤镜Id
    public String getLogFilterId() {
        // No separate id is computed, so the logged id is identical to the filter name, fallbacks
        // included.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122795, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return getLogFilterName();
        }
    }

    //添加过美颜的找到对应的美颜名称
    public String getLogBeautyName() {
        // Default result, returned when the map is null or empty or when anything in the loop
        // throws. str is replaced only after the whole join succeeds.
        String str = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122793, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                HashMap<Integer, String> map = AiBeautyControl.getInstance().getBeautyTypeMap();
                if (map != null && map.size() != 0) {
                    StringBuilder stringBuilder = new StringBuilder();
                    // HashMap key order is unspecified, so the labels do not follow the order in
                    // which the types were added.
                    Iterator<Integer> mapIterator = map.keySet().iterator();

                    while (mapIterator.hasNext()) {
                        // Unboxing a null key throws a NullPointerException, and the catch turns
                        // that into the default.
                        int key = mapIterator.next();
                        // Codes 10 to 18 each get their own label, and any other code gets one
                        // shared label, so unknown types still appear. Example: keys 10 and 99
                        // give the label for 10, a separator and the shared label, in the map's
                        // iteration order.
                        switch (key) {
                            case 10:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 11:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 12:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 13:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 14:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 15:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 16:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 17:
                                stringBuilder.append(Util.d(""));
                                break;
                            case 18:
                                stringBuilder.append(Util.d(""));
                                break;
                            default:
                                stringBuilder.append(Util.d(""));
                        }

                        // The separator goes only between labels: one key gives none, and three
                        // keys give two.
                        if (mapIterator.hasNext()) {
                            stringBuilder.append(Util.d(""));
                        }
                    }

                    str = stringBuilder.toString();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return str;
        }
    }

    //滤镜名称
    public String getLogFilterName() {
        // Default result, returned for filter type 100, for codes outside 101 to 111, and when
        // reading the filter type throws.
        String str = Util.d("");
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 122794, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            try {
                int filterType = AiBeautyControl.getInstance().getFilterType();
                // Type 100 is handled before the switch and returns the default directly.
                if (filterType == 100) {
                    return str;
                } else {
                    String filterName = "";
                    switch (filterType) {
                        case 101:
                            filterName = Util.d("");
                            break;
                        case 102:
                            filterName = Util.d("");
                            break;
                        case 103:
                            filterName = Util.d("");
                            break;
                        case 104:
                            filterName = Util.d("");
                            break;
                        case 105:
                            filterName = Util.d("");
                            break;
                        case 106:
                            filterName = Util.d("");
                            break;
                        case 107:
                            filterName = Util.d("");
                            break;
                        case 108:
                            filterName = Util.d("");
                            break;
                        case 109:
                            filterName = Util.d("");
                            break;
                        case 110:
                            filterName = Util.d("");
                            break;
                        case 111:
                            filterName = Util.d("");
                    }

                    // A type with no case, such as 99 or 112, leaves filterName empty, so the
                    // default is returned. Case 111 has no break, but it is the last case, so
                    // nothing falls through.
                    if (TextUtils.isEmpty(filterName)) {
                        filterName = str;
                    }

                    return filterName;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return str;
            }
        }
    }
}
