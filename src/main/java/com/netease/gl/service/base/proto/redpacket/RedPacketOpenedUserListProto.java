/*
 * Paged request for the users who opened one red packet. The constructor fixes the packet id, a
 * start cursor, an end cursor and the sort direction. packParams sends these together with a fixed
 * page size. unpackResults maps one response array into RedPacketOpenedInfo objects, which
 * getOpenInfoList returns, or null if nothing was parsed.
 */
package com.netease.gl.service.base.proto.redpacket;

import android.util.Log;

import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.serviceim.business.pay.model.RedPacketOpenedInfo;
import com.netease.gl.servicenet.proto.GLRedPacketProto;
import com.netease.xcrash.Util;

import java.util.List;

public class RedPacketOpenedUserListProto extends GLRedPacketProto {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final int PAGE_SIZE = 20;
    private String redPacketId;
    private List<RedPacketOpenedInfo> openInfoList;
    private long lastItemOrder;
    private boolean sortByTimeDesc;
    private long endItemOrder;

    /**
     * Public value for callers to pass as a cursor; this class never reads it.
     */
    public static final int LAST_ORDER_DEFAULT = -1;

    /**
     * Wire values for the direction: sortByTimeDesc true sends -1, false sends 1.
     */
    private static final int SORT_DESC = -1;
    private static final int SORT_ASC = 1;

    public RedPacketOpenedUserListProto(String redPacketId, long itemOrder, long endItemOrder, boolean sortByTimeDesc) {
        this.redPacketId = redPacketId;
        this.lastItemOrder = itemOrder;
        this.sortByTimeDesc = sortByTimeDesc;
        this.endItemOrder = endItemOrder;
    }

    public List<RedPacketOpenedInfo> getOpenInfoList() {
        return openInfoList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89030, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        object.addProperty(Util.d(""), redPacketId);
        // Both cursors are sent as longs exactly as given; their range and their relation to each
        // other are not checked here.
        object.addProperty(Util.d(""), lastItemOrder);
        // Every request asks for 20 items; callers cannot change the page size.
        object.addProperty(Util.d(""), PAGE_SIZE);
        int sortType = sortByTimeDesc ? SORT_DESC : SORT_ASC;
        object.addProperty(Util.d(""), sortType);
        object.addProperty(Util.d(""), endItemOrder);
    }

    @Override
    public void unpackResults(JsonObject object) {
        Object objArray[] = {object};
        Class clsArray[] = {JsonObject.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89031, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        try {
            // getAsJsonArray throws when the field holds a non-array value. Any failure here is
            // logged and leaves openInfoList unchanged, which is null on a first call.
            openInfoList = JsonUtil.fromJson(object.getAsJsonArray(Util.d("")), RedPacketOpenedInfo.LIST_TYPE_TOKEN);
        } catch (Exception e) {
            Log.e(RedPacketOpenedUserListProto.class.getSimpleName(), Util.d(""), e);
        }
    }
}
