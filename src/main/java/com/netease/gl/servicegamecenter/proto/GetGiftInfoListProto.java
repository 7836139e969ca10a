/*
 * Fetches a page of gift info from the welfare service. The constructors set optional app keys,
 * page and page size, and packParams writes only the values that were supplied. The array response
 * is parsed into GiftInfo items for getGiftList.
 */
package com.netease.gl.servicegamecenter.proto;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicegamecenter.bean.GiftInfo;
import com.netease.gl.servicenet.proto.GLWelfareProto;
import com.netease.xcrash.Util;

import java.util.List;

public class GetGiftInfoListProto extends GLWelfareProto {
    private List<String> appKeyList;
    /**
     * A value of -1 marks page and pageSize as unset; the single-argument constructor leaves
     * pageSize at -1, so no size is sent.
     */
    private int page = -1;
    private int pageSize= -1;

    public GetGiftInfoListProto(List<String> appKeyList, int page, int pageSize) {
        this.appKeyList = appKeyList;
        this.page = page;
        this.pageSize = pageSize;
    }

    public GetGiftInfoListProto(int page) {
        this.page = page;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        super.packParams(params);
        // Any exception while building parameters is swallowed, so every field after the failing
        // step is left out of the request.
        try {
        if (appKeyList!=null&&appKeyList.size()>0){
            JsonArray jsonArray=new JsonArray();
            for (String game:appKeyList){
                jsonArray.add(game);
            }
            params.add(Util.d(""),jsonArray);
        }

        if (page!=-1) {
            params.addProperty(Util.d(""), page);
        }
        if (pageSize!=-1) {
            params.addProperty(Util.d(""), pageSize);
        }}catch (Exception e){

        }

    }

    @Override
    public void unpackResults(JsonArray record) {
        super.unpackResults(record);
        mGiftList = JsonUtil.fromJson(record, new TypeToken<List<GiftInfo>>() {});
    }

    private List<GiftInfo> mGiftList;

    public List<GiftInfo> getGiftList() {
        return mGiftList;
    }

}
