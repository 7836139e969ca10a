/*
 * Describes one selectable interest tag parsed by Gson, with a selected flag, image, string tags
 * and a sort key, mirroring InterestGroup in ordering and equality. Equality and hash code use
 * only id, so toggling selected does not change its identity in collections. TagComparetor sorts
 * ascending by sort, placing null entries after non-null ones.
 */
package com.netease.gl.servicefeed.feed.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

public class InterestTag implements Serializable {
	public final static TypeToken<List<InterestTag>> LIST_TYPE_TOKEN = new TypeToken<List<InterestTag>>() {
	};
	@SerializedName("itemId")
	public String id;
	@SerializedName("name")
	public String name;
	@SerializedName("selected")
	public boolean selected;
	@SerializedName("imageUrl")
	public String imageUrl;
	@SerializedName("tags")
	public List<String> tags;
	@SerializedName("sort")
	public int sort;

	public InterestTag(String id, String name) {
		this.id = id;
		this.name = name;
	}

	public static class TagComparetor implements Comparator {
		public TagComparetor() {
		}

        public int compare(InterestTag a, InterestTag b) {
            if (a == null) {
                return 1;
            }
            if (b == null) {
                return -1;
            }
            // E.g. sort 4 against sort 1 yields 3, so the second tag comes first.
            return a.sort - b.sort;
        }

		@Override
		public int compare(Object obj0, Object obj1) {
			// Casts both arguments, so a non-InterestTag element throws ClassCastException.
			return compare((InterestTag) obj0, (InterestTag) obj1);
		}
	}

	@Override
	public boolean equals(Object obj) {
		if (obj instanceof InterestTag) {
			String objId = ((InterestTag) obj).id;
			// Two tags with null ids are equal, matching the 0 hash both get.
			if (objId == null) {
				return this.id == null;
			}
			return objId.equals(this.id);
		}

		return false;
	}

	@Override
	public int hashCode() {
		return id == null ? 0 : id.hashCode();
	}
}
