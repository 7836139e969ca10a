package com.netease.urs.utils;

import android.text.TextUtils;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.usage.NLazy;
import com.netease.urs.JsonField;
import com.netease.urs.TypeReference2;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.List;

/**
 * The SDK's JSON reading and writing. A field marked @JsonField takes the key it names.
 */
public enum GsonHelper {
    INSTANCE;

    private final Gson gson = new GsonBuilder().setFieldNamingStrategy(new JsonFieldNaming()).create();

    /** Reads the login server's responses. */
    public final NLazy<Gson> responseDataGson = new NLazy<>(new NFunc0R<Gson>() {
        @Override
        public Gson call() {
            return new GsonBuilder().setFieldNamingStrategy(new JsonFieldNaming()).create();
        }
    });

    public String objectToJson(Object object) {
        return gson.toJson(object);
    }

    /** Null for empty text. */
    public <T> T jsonToBean(String json, Class<T> clazz) {
        return TextUtils.isEmpty(json) ? null : gson.fromJson(json, clazz);
    }

    /** Null for empty text. */
    public <T> T jsonToBean(String json, TypeReference2<T> typeReference) {
        return TextUtils.isEmpty(json) ? null : gson.<T>fromJson(json, typeReference.getType());
    }

    /** Null for empty text. */
    public <T> List<T> jsonToList(String json, Type type) {
        return TextUtils.isEmpty(json) ? null : gson.<List<T>>fromJson(json, type);
    }

    private static final class JsonFieldNaming implements FieldNamingStrategy {
        @Override
        public String translateName(Field f) {
            JsonField jsonField = f.getAnnotation(JsonField.class);
            return jsonField != null ? jsonField.value() : FieldNamingPolicy.IDENTITY.translateName(f);
        }
    }
}
