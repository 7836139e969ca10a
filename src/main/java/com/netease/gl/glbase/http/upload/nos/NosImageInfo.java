/*
 * Parses an XML description of a stored file into width, height, size and a type string, and maps
 * that type to one of the MIME constants. parseFromXml feeds the text to a SAX handler, which
 * collects element text into a four-entry map. At endDocument the handler copies the map into the
 * public fields, converting numbers with strToInt. The fields are written only inside that
 * callback, so they are complete once parseFromXml returns.
 */
package com.netease.gl.glbase.http.upload.nos;

import android.text.TextUtils;
import android.util.Xml;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.HashMap;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * nos文件xml描述信息类
 */
public class NosImageInfo {
    public static final String NOSINFO_KEY_TYPE = "Type";
    public static final String NOSINFO_KEY_WIDTH = "Width";
    public static final String NOSINFO_KEY_HEIGHT = "Height";
    public static final String NOSINFO_KEY_SIZE = "Size";
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * After a full parse, a numeric field is 0 when its element is missing or not a number. type
     * is an empty string when its element is missing, and getMimeType treats that as no type.
     */
    public int width;
    public int height;
    public int size;
    public String type;

    /**
     * Returns null for an empty type. Otherwise it lowercases the type and tests two substrings in
     * order. A type matching the first gives MIME_GIF even if it would also match the second, a
     * match on the second alone gives MIME_JPEG, and anything else gives null.
     */
    public String getMimeType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73346, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else if (TextUtils.isEmpty(type)) {
            return null;
        } else {
            String mimeType = type.toLowerCase();
            if (mimeType.contains(Util.d(""))) {
                return MimeType.MIME_GIF;
            } else if (mimeType.contains(Util.d(""))) {
                return MimeType.MIME_JPEG;
            } else {
                return null;
            }
        }
    }

    public static NosImageInfo parseFromXml(String xmlInfo) throws SAXException {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{xmlInfo}, null, changeQuickRedirect, true, 73347, new Class[]{String.class}, NosImageInfo.class);
        if (result.isSupported) {
            return (NosImageInfo) result.result;
        }
        final NosImageInfo info = new NosImageInfo();
        // Only keys placed here are captured. Each starts as an empty string, which is how the
        // handler knows a key has not been filled yet.
        final Map<String, String> infoMap = new HashMap<>(4);
        infoMap.put(Util.d(""), "");
        infoMap.put(Util.d(""), "");
        infoMap.put(Util.d(""), "");
        infoMap.put(Util.d(""), "");

        DefaultHandler handler = new DefaultHandler() {
            public static ChangeQuickRedirect changeQuickRedirect;
            private String tag = "";
            private boolean isReadData = false;

            public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException {
                isReadData = true;
                // The local name of the element just opened decides which map entry the following
                // text goes to.
                tag = localName;
            }

            public void endElement(String namespaceURI, String localName, String qName)
                    throws SAXException {
                isReadData = false;
            }

            public void characters(char[] ch, int start, int length)
                    throws SAXException {
                if (PatchProxy.proxy(new Object[]{ch, new Integer(start), new Integer(length)}, this, changeQuickRedirect, false, 73350, new Class[]{char[].class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // A value is stored only for a known tag whose entry is still empty, so a repeated
                // element keeps its first value. Clearing isReadData right afterwards means only
                // the first characters chunk of an element is taken.
                if (isReadData) {
                    if (infoMap.containsKey(tag) && TextUtils.isEmpty(infoMap.get(tag)))
                        infoMap.put(tag, String.copyValueOf(ch, start, length));
                }
                isReadData = false;
            }

            @Override
            public void endDocument() throws SAXException {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 73351, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                try {
                    // Runs once, after the whole document has been read, so the fields take the
                    // map's final contents.
                    info.width = strToInt(infoMap.get(Util.d("")));
                    info.height = strToInt(infoMap.get(Util.d("")));
                    info.size = strToInt(infoMap.get(Util.d("")));
                    info.type = infoMap.get(Util.d(""));
                } catch (Exception e) {

                }
            }
        };
        // A SAXException from unparsable XML reaches the caller, and in that case endDocument
        // never copies the map into the fields.
        android.util.Xml.parse(xmlInfo, handler);
        return info;
    }

    private static int strToInt(String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 73348, new Class[]{String.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Null, empty or non-numeric input, or a value outside the int range, yields 0. For
        // example, "640" gives 640 and "12.5" gives 0.
        int value = 0;
        try {
            value = Integer.valueOf(str);
        } catch (Exception e) {

        }
        return value;
    }
}
