package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.urs.export.URSCallback;

import java.util.HashMap;

/**
 * The transformed-data call: the business's custom values, processed by the server.
 */
public interface ModuleInterface {
    void fetchTransformedData(@NonNull HashMap<String, String> customInfoMap, @NonNull String type, URSCallback<HashMap<String, String>> callback);
}
