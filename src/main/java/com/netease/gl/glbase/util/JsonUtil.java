package com.netease.gl.glbase.util;

import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON through Gson: parsing answers null (and reports to the monitor) on bad input instead of throwing.
 */
public final class JsonUtil {

    private static final Gson GSON = new GsonBuilder()
            .registerTypeAdapterFactory(new PostProcessingEnabler())
            .disableHtmlEscaping()
            .create();
    private static final Gson GSON_EXPOSE = new GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation()
            .disableHtmlEscaping()
            .create();

    private static volatile JsonParseMonitor sMonitor;

    private JsonUtil() {
    }

    public static Gson getGson() {
        return GSON;
    }

    public static void setJsonParseMonitor(JsonParseMonitor monitor) {
        sMonitor = monitor;
    }

    private static void report(String tag, Type type, String json, Throwable e) {
        JsonParseMonitor monitor = sMonitor;
        if (monitor != null) {
            monitor.report(new JsonParseEvent(tag, type == null ? null : type.toString(),
                    e == null ? null : e.getMessage(), json == null ? 0 : json.length()));
        }
    }

    // ---------- parse ----------

    public static <T> T fromJsonWithGson(String json, Type type, Gson gson, String tag) {
        if (json == null || json.isEmpty() || type == null) {
            return null;
        }
        try {
            return (gson == null ? GSON : gson).fromJson(json, type);
        } catch (Exception e) {
            report(tag, type, json, e);
            return null;
        }
    }

    public static <T> T fromJsonWithGson(JsonElement json, Type type, Gson gson, String tag) {
        if (json == null || json.isJsonNull() || type == null) {
            return null;
        }
        try {
            return (gson == null ? GSON : gson).fromJson(json, type);
        } catch (Exception e) {
            report(tag, type, json.toString(), e);
            return null;
        }
    }

    public static <T> T fromJsonWithGson(String json, Class<T> clazz, Gson gson, String tag) {
        return fromJsonWithGson(json, (Type) clazz, gson, tag);
    }

    public static <T> T fromJsonWithGson(JsonElement json, Class<T> clazz, Gson gson, String tag) {
        return fromJsonWithGson(json, (Type) clazz, gson, tag);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return fromJsonWithGson(json, (Type) clazz, GSON, null);
    }

    public static <T> T fromJson(String json, Type type) {
        return fromJsonWithGson(json, type, GSON, null);
    }

    public static <T> T fromJson(String json, TypeToken<T> token) {
        return token == null ? null : fromJsonWithGson(json, token.getType(), GSON, null);
    }

    public static <T> T fromJson(String json, com.alibaba.fastjson.TypeReference<T> reference) {
        return reference == null ? null : fromJsonWithGson(json, reference.getType(), GSON, null);
    }

    public static <T> T fromJson(JsonElement json, Class<T> clazz) {
        return fromJsonWithGson(json, (Type) clazz, GSON, null);
    }

    public static <T> T fromJson(JsonElement json, Type type) {
        return fromJsonWithGson(json, type, GSON, null);
    }

    public static <T> T fromJson(JsonElement json, TypeToken<T> token) {
        return token == null ? null : fromJsonWithGson(json, token.getType(), GSON, null);
    }

    public static <T> T fromJsonObject(JsonElement json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T fromJsonObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(String json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T parseObject(JsonElement json, Class<T> clazz) {
        return fromJson(json, clazz);
    }

    public static <T> T fromJsonString(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonArray(JsonElement json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonArray(JsonElement json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T fromJsonArray(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonArray(String json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T fromJsonList(JsonElement json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T fromJsonList(JsonElement json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T toList(JsonElement json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T toList(JsonElement json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T parseList(JsonElement json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T parseList(JsonElement json, Type type) {
        return fromJson(json, type);
    }

    public static <T> T parseList(String json, TypeToken<T> token) {
        return fromJson(json, token);
    }

    public static <T> T parseList(String json, Type type) {
        return fromJson(json, type);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return stringToList(json, clazz);
    }

    public static <T> List<T> parseList(JsonElement json, Class<T> clazz) {
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    public static <T> List<T> stringToList(String json, Class<T> clazz) {
        return fromJson(json, TypeToken.getParameterized(List.class, clazz).getType());
    }

    // ---------- write ----------

    public static String toJsonString(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return GSON.toJson(object);
        } catch (Exception e) {
            report(null, object.getClass(), null, e);
            return null;
        }
    }

    public static String toJsonString(Object object, Type type) {
        if (object == null) {
            return null;
        }
        try {
            return GSON.toJson(object, type);
        } catch (Exception e) {
            report(null, type, null, e);
            return null;
        }
    }

    public static String toJsonString(Object object, TypeToken<?> token) {
        return toJsonString(object, token.getType());
    }

    public static String toJson(Object object) {
        return toJsonString(object);
    }

    public static String toJson(Object object, Type type) {
        return toJsonString(object, type);
    }

    public static String stringify(Object object) {
        return toJsonString(object);
    }

    public static String serialize(Object object) {
        return toJsonString(object);
    }

    public static String toJsonStringExcludeFieldsWithoutExposeAnnotation(Object object) {
        if (object == null) {
            return null;
        }
        try {
            return GSON_EXPOSE.toJson(object);
        } catch (Exception e) {
            report(null, object.getClass(), null, e);
            return null;
        }
    }

    public static JsonObject toJsonObject(Object object) {
        if (object == null) {
            return null;
        }
        try {
            JsonElement element = object instanceof String ? JsonParser.parseString((String) object)
                    : GSON.toJsonTree(object);
            return element != null && element.isJsonObject() ? element.getAsJsonObject() : null;
        } catch (Exception e) {
            report(null, object.getClass(), null, e);
            return null;
        }
    }

    // ---------- fields ----------

    private static JsonElement field(JsonObject object, String key) {
        if (object == null || key == null) {
            return null;
        }
        JsonElement element = object.get(key);
        return element == null || element.isJsonNull() ? null : element;
    }

    public static String getString(JsonObject object, String key) {
        return getString(object, key, null);
    }

    public static String getString(JsonObject object, String key, String defValue) {
        JsonElement element = field(object, key);
        if (element == null) {
            return defValue;
        }
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static int getInt(JsonObject object, String key, int defValue) {
        try {
            JsonElement element = field(object, key);
            return element == null ? defValue : element.getAsInt();
        } catch (Exception e) {
            return defValue;
        }
    }

    public static int getInt(JsonObject object, String key) {
        return getInt(object, key, 0);
    }

    public static long getLong(JsonObject object, String key, long defValue) {
        try {
            JsonElement element = field(object, key);
            return element == null ? defValue : element.getAsLong();
        } catch (Exception e) {
            return defValue;
        }
    }

    public static long getLong(JsonObject object, String key) {
        return getLong(object, key, 0L);
    }

    public static float getFloat(JsonObject object, String key, float defValue) {
        try {
            JsonElement element = field(object, key);
            return element == null ? defValue : element.getAsFloat();
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean getBoolean(JsonObject object, String key, boolean defValue) {
        try {
            JsonElement element = field(object, key);
            return element == null ? defValue : element.getAsBoolean();
        } catch (Exception e) {
            return defValue;
        }
    }

    public static boolean getBoolean(JsonObject object, String key) {
        return getBoolean(object, key, false);
    }

    // ---------- intents ----------

    public static void putExtra(Intent intent, String key, Object value) {
        if (intent != null && value != null) {
            intent.putExtra(key, toJsonString(value));
        }
    }

    public static <T> T getExtra(Intent intent, String key, Type type) {
        return intent == null ? null : getExtra(intent.getExtras(), key, type);
    }

    public static <T> T getExtra(Bundle bundle, String key, Type type) {
        return bundle == null ? null : fromJson(bundle.getString(key), type);
    }

    // ---------- monitor and post processing ----------

    public interface JsonParseMonitor {
        void report(JsonParseEvent event);
    }

    public static class JsonParseEvent {
        public final String tag;
        public final String type;
        public final String message;
        public final int length;

        public JsonParseEvent(String tag, String type, String message, int length) {
            this.tag = tag;
            this.type = type;
            this.message = message;
            this.length = length;
        }
    }

    /** Calls {@link PostProcessable#postProcess()} on each object that Gson has read. */
    public static class PostProcessingEnabler implements TypeAdapterFactory {

        public interface PostProcessable {
            void postProcess();
        }

        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    T obj = delegate.read(in);
                    if (obj instanceof PostProcessable) {
                        ((PostProcessable) obj).postProcess();
                    }
                    return obj;
                }
            };
        }
    }
}
