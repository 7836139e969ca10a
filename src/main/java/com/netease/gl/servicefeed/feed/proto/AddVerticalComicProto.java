/*
 * Collects the fields for one create request through a Builder and reads one id string back from
 * the response. A caller chains Builder setters and calls create(), which is the only way to get
 * an instance because the constructor is private. create() copies the builder's values into a new
 * proto. packParams then writes the non-empty text fields and the tags into the request JSON, and
 * unpackResults stores the id that getVerticalComicId returns. Each override first asks
 * PatchProxy.proxy and returns at once when the proxy reports the call as supported.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.List;

public class AddVerticalComicProto extends GLApiProto {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String body;
    private String desc;
    private String title;
    private String parentId;
    private String iconUrl;
    private String groupId;
    private String original;
    private String[] comicRoleIds;
    private List<String> tags;

    @Override
    public String api() {
        return Util.d("");
    }

    /**
     * The builder holds values without checking them. Each setter returns this so calls can be
     * chained, and null or empty strings are only filtered later, in packParams.
     */
    public static class Builder{
        public static ChangeQuickRedirect changeQuickRedirect;

        private String mBody;
        private String mDesc;
        private String mTitle;
        private String mParentId;
        private String mIconUrl;
        private String mGroupId;
        private String mOriginal;
        private String[] mComicRoleIds;
        private List<String> mTags;

        public Builder setBody(String body) {
            mBody = body;
            return this;
        }

        public Builder setComicRoleIds(String[] comicRoleIds) {
            mComicRoleIds = comicRoleIds;
            return this;
        }

        public Builder setDesc(String desc) {
            mDesc = desc;
            return this;
        }

        public Builder setGroupId(String groupId) {
            mGroupId = groupId;
            return this;
        }

        public Builder setIconUrl(String iconUrl) {
            mIconUrl = iconUrl;
            return this;
        }

        public Builder setOriginal(String original) {
            mOriginal = original;
            return this;
        }

        public Builder setParentId(String parentId) {
            mParentId = parentId;
            return this;
        }

        public Builder setTags(List<String> tags) {
            mTags = tags;
            return this;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * The assignments copy references only. The tags list and the role-id array stay shared
         * with whoever passed them in, so a change made later through the caller's reference is
         * visible in the built proto.
         */
        public AddVerticalComicProto create() {
            // When PatchProxy reports isSupported, its result is cast and returned in place of the
            // object built below.
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 105285, new Class[]{}, AddVerticalComicProto.class);
            if (proxyResult.isSupported) {
                return (AddVerticalComicProto)proxyResult.result;
            }
            AddVerticalComicProto proto = new AddVerticalComicProto();
            proto.body = mBody;
            proto.desc = mDesc;
            proto.title = mTitle;
            proto.parentId = mParentId;
            proto.iconUrl = mIconUrl;
            proto.tags = mTags;
            proto.groupId = mGroupId;
            proto.original = mOriginal;
            proto.comicRoleIds = mComicRoleIds;
            return proto;
        }
    }

    /**
     * Being private, this constructor forces every outside caller to go through Builder.create().
     */
    private AddVerticalComicProto() {
    }

    /**
     * This stays null until unpackResults finds its key in a non-null response.
     */
    private String verticalComicId;
    public String getVerticalComicId(){
        return verticalComicId;
    }

    @Override
    public void packParams(JsonObject params) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 105283, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // The base class adds its own parameters first, and the fields below are added after them.
        super.packParams(params);
        // TextUtils.isEmpty treats null and "" the same way, so a field that was never set, or was
        // set to "", is left out of the request instead of being sent empty.
        if(!TextUtils.isEmpty(body)) {
            params.addProperty(Util.d(""), body);
        }
        if(!TextUtils.isEmpty(desc)) {
            params.addProperty(Util.d(""), desc);
        }
        if(!TextUtils.isEmpty(title)) {
            params.addProperty(Util.d(""), title);
        }
        if(!TextUtils.isEmpty(iconUrl)) {
            params.addProperty(Util.d(""), iconUrl);
        }
        if(!TextUtils.isEmpty(parentId)) {
            params.addProperty(Util.d(""), parentId);
        }
        if(!TextUtils.isEmpty(groupId)) {
            params.addProperty(Util.d(""), groupId);
        }
        // Tags are sent only when CollectionUtil reports the list as non-empty. Each tag becomes
        // one array element in list order, so the tags a and b give a two-element array.
        if(CollectionUtil.isNoEmpty(tags)) {
            JsonArray jsonArray = new JsonArray();
            for(String tag:tags){
                jsonArray.add(tag);
            }
            params.add(Util.d(""), jsonArray);
        }
    }

    @Override
    public void unpackResults(JsonObject result) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 105284, new Class[]{JsonObject.class}, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        super.unpackResults(result);
        if (result != null){
            String key = Util.d("");
            // The has check keeps a response without the key from reaching get, and
            // verticalComicId keeps its previous value in that case.
            if (result.has(key)){
                verticalComicId = result.get(key).getAsString();
            }
        }
    }
}
