/*
 * Sends a list of media ids as one JSON array parameter and maps an array field of the response
 * into MediaResult objects. The constructor replaces a null id list with an empty one. That lets
 * packParams iterate without a null check, and in that case it sends an empty array.
 */
package com.netease.gl.servicefeed.feed.proto;

import androidx.annotation.NonNull;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.ArrayList;
import java.util.List;

public class FeedCheckoutMediasProto extends GLApiProto {

    List<String> mediaIds;
    /**
     * Null until unpackResults finds the array field. It stays null when the response is null or
     * JSON null, or when the field is absent.
     */
    List<MediaResult> result;
    public FeedCheckoutMediasProto(List<String> mediaIds){
        this.mediaIds=mediaIds;
        if(mediaIds==null){
            this.mediaIds=new ArrayList<>();
        }
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject params) {
        JsonArray array=new JsonArray();
        if(!mediaIds.isEmpty()){
            for(String s:mediaIds){
                array.add(s);
            }
        }

        params.add(Util.d(""), array);
    }

    @Override
    public void unpackResults(JsonObject resultJson) {
        super.unpackResults(resultJson);
        // The response is only mapped when it exists and the expected array field is present;
        // otherwise result keeps its previous value.
        if(resultJson!=null&&!resultJson.isJsonNull()){
            JsonArray array= resultJson.getAsJsonArray(Util.d(""));
            if(array!=null&&array.isJsonArray()){
                result= JsonUtil.fromJson(array, new TypeToken<List<MediaResult>> (){});
            }
        }

    }

    /**
     * Plain data holder with only public String fields, filled by name from each element of the
     * response array. It is a non-static inner class, so each instance belongs to an enclosing
     * proto.
     */
    public class MediaResult{
        public String id;
        public String mediaId;
        public String uid;
        public String origin;
        public String state;
        public String content;
        public String type;
        public String target;
        public String clientType;
        public String createTime;
        public String deleteTime;
        public String updateTime;
        public String publishTime;
        public String feedId;
        public String coverOriginal;
    }

    @NonNull
    public List<MediaResult> getMediaResults() {
        return result;
    }
}
