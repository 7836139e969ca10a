/*
 * Prepares A/B test entities before use: preprocessEntities walks a list and calls
 * preprocessEntity, which fills each null key field in place. isValidEntity reports whether an
 * entity and its four primary key fields are non-null.
 */
package com.netease.gl.serviceconfig.abtest;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class ABTestEntityV2Utils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * prehandle the ABTestEntity and replace null key fields with defaults
     */
    @NonNull
    public static List<ABTestEntityV2> preprocessEntities(@Nullable List<ABTestEntityV2> abTestEntities) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{abTestEntities}, null, changeQuickRedirect, true, 102355, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null list gives a new empty ArrayList. Any other list is changed in place and returned
        // as the same instance. Its elements must be non-null, because preprocessEntity reads
        // their fields directly.
        if (abTestEntities == null) {
            return new ArrayList<>();
        }
        for (ABTestEntityV2 entity : abTestEntities) {
            preprocessEntity(entity);
        }
        return abTestEntities;
    }

    /**
     * Checks only the four key columns. A null id or target still counts as valid.
     */
    public static boolean isValidEntity(@Nullable ABTestEntityV2 entity) {
        return entity != null && entity.flag != null && entity.name != null && entity.type != null && entity.squareId != null;
    }

    /**
     * Each field is replaced only when it is null, so values that are already set are kept. After
     * this call, isValidEntity returns true for the entity.
     */
    public static void preprocessEntity(@NonNull ABTestEntityV2 entity) {
        if (entity.flag == null) {
            entity.flag = Util.d("");
        }
        if (entity.name == null) {
            entity.name = "";
        }
        if (entity.type == null) {
            entity.type = Util.d("");
        }
        if (entity.squareId == null) {
            entity.squareId = "";
        }
    }
}
