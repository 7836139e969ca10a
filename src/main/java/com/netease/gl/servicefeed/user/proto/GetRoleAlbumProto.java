/*
 * Requests a role's picture album for an app key, role id and server within a min/max time window,
 * and turns the reply array into a list sorted newest first. The constructor stores the query and
 * packParams writes it into the request object. unpackResults parses each object element into a
 * RoleGamePicture, sorts the list, then publishes it through getRoleGamePictures. The list stays
 * null until a non-empty array is unpacked, and setRoleGamePictures can replace it from outside.
 */
package com.netease.gl.servicefeed.user.proto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.service.sdk.base.NeteaseJ2CProtect;
import com.netease.gl.serviceuser.proto.model.RoleGamePicture;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

@NeteaseJ2CProtect
public class GetRoleAlbumProto extends GLApiProto {
    /**
     * Static patch hook checked at the start of the overridden methods; when PatchProxy reports
     * the call as supported, the patch handles it and the body below is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Null until unpackResults sees a non-empty array; a null or empty array leaves any earlier
     * value in place.
     */
    private List<RoleGamePicture> roleGamePictures;

    private String appKey;
    private String roleId;
    private String server;
    private long maxTime = 0;
    private long minTime = 0;
    private long count = 0;
    /**
     * Stored as long from the constructor's int argument; it is sent only when positive.
     */
    private long size = 0;
    public static final int DEFAULT_SIZE = 20;

    public GetRoleAlbumProto(String appKey, String roleId, String server, long minTime, long maxTime, int size) {
        this.appKey = appKey;
        this.roleId = roleId;
        this.server = server;
        this.minTime = minTime;
        this.maxTime = maxTime;
        this.size = size;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    public List<RoleGamePicture> getRoleGamePictures() {
        return roleGamePictures;
    }

    @Override
    public void packParams(JsonObject object) {
        if (PatchProxy.proxy(new Object[]{object}, this, changeQuickRedirect, false, 94617, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(object);
        if (!TextUtils.isEmpty(appKey)) {
            object.addProperty(Util.d(""), appKey);
        }

        if (!TextUtils.isEmpty(roleId)) {
            object.addProperty(Util.d(""), roleId);
        }

        if (!TextUtils.isEmpty(server)) {
            object.addProperty(Util.d(""), server);
        }
        // Both time bounds are always sent, even when zero, while the three string fields above
        // are skipped when null or empty.
        object.addProperty(Util.d(""), maxTime);
        object.addProperty(Util.d(""), minTime);
        // A size of zero or less leaves the size key out of the request entirely.
        if (size > 0) {
            object.addProperty(Util.d(""), size);
        }
    }

    @Override
    public void unpackResults(JsonArray array) {
        if (PatchProxy.proxy(new Object[]{array}, this, changeQuickRedirect, false, 94618, new Class[]{JsonArray.class}, Void.TYPE).isSupported) {
            return;
        }
        super.unpackResults(array);
        if (array != null) {
            if (array.size() > 0) {
                List<RoleGamePicture> list = new ArrayList<>();
                for (int i = 0; i < array.size(); i++) {
                    JsonElement element = array.get(i);
                    // Elements that are not objects, such as primitives, JSON nulls or nested
                    // arrays, are skipped. A parse failure on one element is printed and that
                    // element dropped, so the list can be shorter than the array.
                    if (element instanceof JsonObject) {
                        try {
                            RoleGamePicture picture = JsonUtil.fromJson(element.toString(), RoleGamePicture.class);
                            list.add(picture);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Sorting runs before the field is assigned, so getRoleGamePictures never returns
                // this list unsorted.
                sortPicture(list);
                this.roleGamePictures = list;
            }
        }
    }


    public void setRoleGamePictures(List<RoleGamePicture> roleGamePictures) {
        this.roleGamePictures = roleGamePictures;
    }

    // Newest pictures first
    private void sortPicture(@Nullable List<RoleGamePicture> roleGamePictures) {
        if (PatchProxy.proxy(new Object[]{roleGamePictures}, this, changeQuickRedirect, false, 94619, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Sorts the given list in place; a null or empty list is left as is.
        if (roleGamePictures != null) {
            try {
                if (roleGamePictures.size() > 0) {
                    Collections.sort(roleGamePictures, new Comparator<RoleGamePicture>() {
                        @Override
                        public int compare(RoleGamePicture o1, RoleGamePicture o2) {
                            PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 94620, new Class[]{RoleGamePicture.class, RoleGamePicture.class}, Integer.TYPE);
                            if (result.isSupported) {
                                return ((Integer) result.result).intValue();
                            }
                            // Descending by create time: with o1 at 100 and o2 at 250 the result
                            // is 150, positive, so o1 goes after o2 and the 250 picture comes
                            // first.
                            return (int) (o2.getCreateTime() - o1.getCreateTime());
                        }
                    });
                }
            } catch (Exception e) {
                // Exceptions from the sort are printed and not rethrown, so unpackResults still
                // goes on to assign the list.
                e.printStackTrace();
            }
        }
    }
}
