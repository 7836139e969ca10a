/*
 * Submits selected interest tags grouped by their interest group. For each group in groupList,
 * only the tag ids found in selectedTagIdList are kept. Each group with at least one kept tag
 * becomes an object holding the group id and its tag array, and all of these objects go into a
 * single array under groupsKey.
 */
package com.netease.gl.servicefeed.feed.proto;

import android.text.TextUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.servicefeed.feed.model.InterestGroup;
import com.netease.gl.servicefeed.feed.model.InterestTag;
import com.netease.gl.servicenet.proto.GLApiProto;
import com.netease.xcrash.Util;

import java.util.HashSet;
import java.util.List;

/**
 * 我感兴趣的标签提交
 */

public class InterestTagCommitV2Proto extends GLApiProto {

    public static ChangeQuickRedirect changeQuickRedirect;

    private List<InterestGroup> groupList;

    private HashSet<String> selectedTagIdList;

    public InterestTagCommitV2Proto(List<InterestGroup> groupList, HashSet<String> selectedTagIdList) {
        this.groupList = groupList;
        this.selectedTagIdList = selectedTagIdList;
    }

    @Override
    public String api() {
        return Util.d("");
    }

    @Override
    public void packParams(JsonObject post) {
        if (PatchProxy.proxy(new Object[]{post}, this, changeQuickRedirect, false, 105432, new Class[]{JsonObject.class}, Void.TYPE).isSupported) {
            return;
        }
        super.packParams(post);
        JsonArray groupJSONArray = new JsonArray();
        String groupsKey = Util.d("");
        // If either input is null, an empty groups array is still sent, so the key is present once
        // the base fields are added.
        if (this.groupList == null || this.selectedTagIdList == null) {
            post.add(groupsKey, groupJSONArray);
            return;
        }
        for (InterestGroup group : this.groupList) {
            // Groups with a null or empty id or with no tag list are skipped, as are null tags and
            // tags without an id. For example, group g1 with tags t1 and t2, and a selection of
            // {t2, t9}, yields one entry holding g1 and [t2]; t9 is dropped because no group lists
            // it.
            if (group != null && !TextUtils.isEmpty(group.id) && group.tagList != null) {
                JsonArray tagsArray = new JsonArray();
                for (InterestTag tag : group.tagList) {
                    if (tag != null && !TextUtils.isEmpty(tag.id) && this.selectedTagIdList.contains(tag.id)) {
                        tagsArray.add(tag.id);
                    }
                }
                if (tagsArray.size() > 0) {
                    JsonObject groupJSONObject = new JsonObject();
                    groupJSONObject.addProperty(Util.d(""), group.id);
                    groupJSONObject.add(Util.d(""), tagsArray);
                    groupJSONArray.add(groupJSONObject);
                }
            }
        }
        post.add(groupsKey, groupJSONArray);
    }
}
