/*
 * Parses a JSON string into a ConfirmPaySchemeResp, reading only its paySchemaId and redirectUrl
 * fields and skipping every other key; a request for any other class returns null without reading.
 * The one-argument convert wraps the string in a JsonReader and asks the main convert to close it.
 * Any IOException is printed and turns the result into null. handleArray and handleMap call each
 * other to turn nested JSON arrays and objects into plain collections and maps, storing whole
 * numbers as Long and other numbers as Double.
 */
package com.netease.epay.sdk.pay.mmodel;

import android.text.TextUtils;
import android.util.JsonReader;

import androidx.annotation.Keep;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;

@Keep
public final class MsonUtil {
    public MsonUtil() {
    }

    public static final <T> T convert(String json, Class<T> clazz) {
        return convert(new JsonReader(new StringReader(json)), clazz, Boolean.valueOf(true));
    }

    public static final <T> T convert(JsonReader reader, Class<T> clazz, Boolean closeReader) {
        Object t = null;
        try {
            // Only ConfirmPaySchemeResp is matched, by class name; for any other class the reader
            // is left untouched and null is returned.
            if (TextUtils.equals(clazz.getName(), ConfirmPaySchemeResp.class.getName()) && reader != null) {
                reader.beginObject();
                t = new ConfirmPaySchemeResp();

                ConfirmPaySchemeResp resp;
                // resp always refers to the same object as t; it is reassigned each pass only to
                // keep the cast variable in step with t.
                for (resp = (ConfirmPaySchemeResp) t; reader.hasNext(); resp = (ConfirmPaySchemeResp) t) {
                    String name = reader.nextName();
                    // This is a string switch: the name's hash picks a case, and the equals check
                    // inside confirms the name, because different strings can share a hash.
                    switch (name.hashCode()) {
                        case -1568716956:
                            if (name.equals("paySchemaId")) {
                                resp.paySchemaId = reader.nextString();
                                // continue skips the skipValue below, which must run only for
                                // names that did not match.
                                continue;
                            }
                            break;
                        case 1970337779:
                            if (name.equals("redirectUrl")) {
                                resp.redirectUrl = reader.nextString();
                                continue;
                            }
                            break;
                        default:
                            break;
                    }
                    // unknown field
                    reader.skipValue();
                }

                reader.endObject();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // A half-filled object is discarded, so callers get either a complete parse or null.
            t = null;
        } finally {
            // The reader is closed only on request, so a caller passing its own reader with false
            // can keep using it.
            if (reader != null && closeReader.booleanValue()) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }
        return (T) t;
    }

    /**
     * The reader must sit just before an array. When no collection is given, a LinkedHashSet keeps
     * order but merges duplicates, so [1,1,"a"] gives two elements, 1L and "a".
     */
    public static Collection handleArray(Collection list, JsonReader reader) throws IOException {
        reader.beginArray();
        if (list == null) {
            list = (Collection) (new LinkedHashSet());
        }

        while (reader.hasNext()) {
            switch (reader.peek()) {
                case BEGIN_OBJECT:
                    list.add(handleMap(null, reader));
                    break;
                case NAME:
                case END_DOCUMENT:
                default:
                    reader.skipValue();
                    break;
                case BEGIN_ARRAY:
                    list.add(handleArray(null, reader));
                    break;
                // The number text is tried as a long first: "3" becomes 3L, while "3.5" fails that
                // and becomes 3.5; if both parses fail, the element is dropped.
                case NUMBER:
                    String value = reader.nextString();
                    try {
                        list.add(Long.parseLong(value));
                    } catch (NumberFormatException e) {
                        try {
                            list.add(Double.parseDouble(value));
                        } catch (NumberFormatException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case STRING:
                    list.add(reader.nextString());
                    break;
                case BOOLEAN:
                    list.add(reader.nextBoolean());
                    break;
                case NULL:
                    // nextNull has to consume the token, or hasNext would keep seeing the same
                    // null.
                    reader.nextNull();
                    list.add(null);
            }
        }

        reader.endArray();
        return list;
    }

    /**
     * The reader must sit just before an object. A new HashMap does not keep key order, and a
     * repeated key keeps its last value.
     */
    public static Map handleMap(Map map, JsonReader reader) throws IOException {
        reader.beginObject();
        if (map == null) {
            map = new HashMap();
        }

        while (reader.hasNext()) {
            String key = reader.nextName();
            // peek looks at the value after the key so that the matching reader call can be chosen
            // without consuming it.
            switch (reader.peek()) {
                case BEGIN_OBJECT:
                    map.put(key, handleMap(null, reader));
                    break;
                case NAME:
                case END_DOCUMENT:
                default:
                    reader.skipValue();
                    break;
                case BEGIN_ARRAY:
                    map.put(key, handleArray(null, reader));
                    break;
                // Numbers follow the same rule as in arrays: Long first, then Double, otherwise
                // the key is left out.
                case NUMBER:
                    String value = reader.nextString();

                    try {
                        map.put(key, Long.parseLong(value));
                    } catch (NumberFormatException e) {
                        try {
                            map.put(key, Double.parseDouble(value));
                        } catch (NumberFormatException e1) {
                            e1.printStackTrace();
                        }
                    }
                    break;
                case STRING:
                    map.put(key, reader.nextString());
                    break;
                case BOOLEAN:
                    map.put(key, reader.nextBoolean());
                    break;
                case NULL:
                    reader.nextNull();
                    map.put(key, null);
            }
        }

        reader.endObject();
        return map;
    }
}
