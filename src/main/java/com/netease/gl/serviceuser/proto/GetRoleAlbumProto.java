/*
 * Requests a role's album pictures within a time window and keeps them sorted newest first. The
 * constructor fixes the app key, role id, server, the minTime and maxTime bounds, and a size.
 * packParams sends the three string ids only when non-empty, always sends both time bounds, and
 * sends size only when it is positive. unpackResults parses each object element of the response
 * array on its own and drops elements that are not objects or that fail to parse. It then sorts
 * the remaining pictures with sortPicture before storing them.
 */
package com.netease.gl.serviceuser.proto;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;

import java.util.List;
import android.text.TextUtils;
import com.google.gson.JsonElement;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.xcrash.Util;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

@NeteaseJ2CProtect
public class GetRoleAlbumProto extends GLApiProto {
    public static final int DEFAULT_SIZE = 20;
    public static ChangeQuickRedirect changeQuickRedirect;
    private String appKey;
    private String roleId;
    private String server;
    private long minTime;
    private long maxTime;
    /**
     * The int argument is widened to long here. A value of 0 or below means packParams sends no
     * size property.
     */
    private long size;

    private List<RoleGamePicture> roleGamePictures;

    private long count = 0;

    public GetRoleAlbumProto(String appKeyParam,
                             String roleIdParam,
                             String serverParam,
                             long minTimeParam,
                             long maxTimeParam,
                             int sizeParam) {
        appKey = appKeyParam;
        roleId = roleIdParam;
        server = serverParam;
        minTime = minTimeParam;
        maxTime = maxTimeParam;
        size = sizeParam;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 94617, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(params);
        if (!TextUtils.isEmpty(appKey)) {
            params.addProperty(Util.d(""), appKey);
        }

        if (!TextUtils.isEmpty(roleId)) {
            params.addProperty(Util.d(""), roleId);
        }

        if (!TextUtils.isEmpty(server)) {
            params.addProperty(Util.d(""), server);
        }
        // The time bounds have no emptiness check, so a bound of 0 is still sent.
        params.addProperty(Util.d(""), maxTime);
        params.addProperty(Util.d(""), minTime);
        // For example, size 20 is sent as 20, while size 0 or -1 adds no property.
        if (size > 0) {
            params.addProperty(Util.d(""), size);
        }
    }

    @Override
    public void unpackResults(JsonArray results) {
        if (PatchProxy.proxy(new Object[]{results}, this, changeQuickRedirect, false, 94618, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(results);
        // A null or empty array leaves roleGamePictures untouched: null, or whatever
        // setRoleGamePictures last stored.
        if (results != null) {
            if (results.size() > 0) {
                List<RoleGamePicture> list = new ArrayList<>();
                for (int i = 0; i < results.size(); i++) {
                    JsonElement element = results.get(i);
                    // The instanceof test skips null, JsonNull, primitive and nested array
                    // elements without failing the whole page.
                    if (element instanceof JsonObject) {
                        // Each element is re-serialized and parsed on its own, so a parse failure
                        // is printed and only that picture is lost.
                        try {
                            RoleGamePicture picture = JsonUtil.fromJson(element.toString(), RoleGamePicture.class);
                            list.add(picture);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Even when every element was rejected, an empty list is stored, replacing the
                // previous value.
                sortPicture(list);
                this.roleGamePictures = list;
            }
        }
    }

    public List<RoleGamePicture> getRoleGamePictures() {
        return roleGamePictures;
    }

    /**
     * Sorts the given list in place by createTime, newest first. Null or empty lists are left
     * alone, and any exception thrown while sorting is printed and not rethrown.
     */
    private void sortPicture(@Nullable List<RoleGamePicture> pictures) {
        if (PatchProxy.proxy(new Object[]{pictures}, this, changeQuickRedirect, false, 94619, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pictures != null) {
            try {
                if (pictures.size() > 0) {
                    Collections.sort(pictures, new Comparator<RoleGamePicture>() {
                        @Override
                        public int compare(RoleGamePicture o1, RoleGamePicture o2) {
                            // Inside the comparator the hook receives the anonymous comparator as
                            // its target, while changeQuickRedirect is the enclosing class's
                            // static field.
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 94620, new Class[]{RoleGamePicture.class, RoleGamePicture.class}, Integer.TYPE);
                            if (result.isSupported) {
                                return ((Integer) result.result).intValue();
                            }
                            // Subtracting o1's time from o2's puts newer pictures first. For
                            // example, o1 at 100 and o2 at 200 gives 100, which is positive, so o2
                            // sorts ahead of o1.
                            return (int) (o2.getCreateTime() - o1.getCreateTime());
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The list is stored as given; it is not sorted here.
     */
    public void setRoleGamePictures(List<RoleGamePicture> roleGamePictures) {
        this.roleGamePictures = roleGamePictures;
    }
}
