/*
 * Holds a like on an object identified by objectId and objectType, with the liker's uid and update
 * time; LIST_TYPE_TOKEN supplies the generic list type for Gson. getFeedId returns 0 in every
 * case.
 */
package com.netease.gl.servicefeed.feed.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.List;

public class Like implements Serializable {
	public String objectId;
	public String objectType;
	public String uid;
	public long updateTime;
	public boolean isHightLight = false;
	public int flag;

	public long getFeedId() {
		// A null or empty objectId returns 0 before the type lookup runs.
		if (TextUtils.isEmpty(objectId)) {
			return 0;
		}
		// The object type is resolved, but no type yields a feed id
		switch (ProtoFlag.ObjectType.getObjectType(objectType)) {
			default:
				break;
		}
		return 0;
	}

	public static final TypeToken<List<Like>> LIST_TYPE_TOKEN = new TypeToken<List<Like>>() {
	};
}
