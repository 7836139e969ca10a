/*
 * Holds one shared Gson whose Exception serializer writes an exception as a Sentry-style JSON
 * object: a values array with one entry that carries the type name, the message and a stacktrace
 * of frames. get returns that same instance on every call.
 */
package com.netease.epay.lib.sentry;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class Gsons {

    /**
     * registerTypeAdapter binds the serializer to the exact declared type Exception, so fields
     * declared as a subclass get Gson's default handling.
     */
    private static final Gson gson = new GsonBuilder()
            .registerTypeAdapter(Exception.class, new ExceptionSerializer())
            .create();

    public static class ExceptionSerializer
            implements JsonSerializer<Exception> {

        ExceptionSerializer() {
        }

        private JsonObject createStacktrace(java.lang.StackTraceElement[] stackFrames) {

            // Returning null makes the caller store a JSON null under stacktrace rather than an
            // empty frames list.
            if (stackFrames == null || stackFrames.length == 0) {
                return null;
            }
            JsonObject stacktrace = new JsonObject();
            final JsonArray frames = new JsonArray();
            // getStackTrace puts the most recent call at index 0, so walking backwards emits the
            // outermost caller first and the throwing frame last; for example [throwSite, helper,
            // main] becomes [main, helper, throwSite].
            for (int i = stackFrames.length - 1; i >= 0; --i) {
                JsonObject frame = new JsonObject();
                StackTraceElement item = stackFrames[i];
                if (item == null) {
                    continue;
                }
                String fileName = item.getFileName();
                // The file name can be null for frames without debug info, and an empty string
                // keeps the field a string.
                if (fileName == null) {
                    fileName = "";
                }
                frame.add("filename", new JsonPrimitive(fileName));

                frame.add("function", new JsonPrimitive(item.getMethodName()));
                // Negative values come straight from StackTraceElement, which uses them for
                // unknown or native line numbers.
                frame.add("lineno", new JsonPrimitive(item.getLineNumber()));
                frame.add("module", new JsonPrimitive(item.getClassName()));
                frames.add(frame);
            }
            stacktrace.add("frames", frames);
            return stacktrace;
        }

        @Override
        public JsonElement serialize(Exception anException, Type typeOfSrc, JsonSerializationContext context) {
            final JsonObject exception = new JsonObject();
            final JsonArray values = new JsonArray();

            try {
                if (anException != null) {
                    final JsonObject exceptionValue = new JsonObject();
                    // getCanonicalName is null for anonymous and local classes, so the binary
                    // name is used for those instead.
                    String typeName = anException.getClass().getCanonicalName();
                    if (typeName == null) {
                        typeName = anException.getClass().getName();
                    }
                    exceptionValue.add("type", new JsonPrimitive(typeName));
                    // A null message is written as JSON null.
                    exceptionValue.addProperty("value", anException.getMessage());
                    exceptionValue.add("stacktrace", createStacktrace(anException.getStackTrace()));
                    values.add(exceptionValue);
                    exception.add("values", values);
                }
            } catch (Throwable e) {
                // Ignore exception
            }

            // Returns an empty object {} when the exception is null, or when any step before
            // values is attached throws, because such errors are swallowed above.
            return exception;
        }
    }

    public static Gson get() {
        return gson;
    }
}
