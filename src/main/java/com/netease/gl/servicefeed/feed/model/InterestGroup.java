/*
 * Describes an interest group parsed by Gson, with LIST_TYPE_TOKEN giving the generic list type,
 * holding a sort key and its InterestTag list. Equality and hash code rest on id alone, so two
 * groups with the same id but different names or tags are equal in sets and maps. GroupComparetor
 * orders groups by ascending sort.
 */
package com.netease.gl.servicefeed.feed.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class InterestGroup implements Serializable {
    public final static TypeToken<List<InterestGroup>> LIST_TYPE_TOKEN = new TypeToken<List<InterestGroup>>() {
    };
    @SerializedName("groupId")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("sort")
    public int sort;
    @SerializedName("interestItems")
    public ArrayList<InterestTag> tagList;
    @SerializedName("imageUrl")
    public String imageUrl;

    public InterestGroup(String id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Raw Comparator: the Object overload casts and forwards, so passing anything other than
     * InterestGroup throws ClassCastException.
     */
    public static class GroupComparetor implements Comparator {
        public GroupComparetor() {
        }

        public int compare(InterestGroup a, InterestGroup b) {
            // A null first argument sorts after any group and a null second argument before it,
            // e.g. compare(null, g) is 1.
            if (a == null) {
                return 1;
            }

            if (b == null) {
                return -1;
            }

            // Ascending by sort, e.g. sort 2 against sort 5 gives -3, placing the first group
            // earlier.
            return a.sort - b.sort;
        }

        @Override
        public int compare(Object obj0, Object obj1) {
            return compare((InterestGroup) obj0, (InterestGroup) obj1);
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof InterestGroup) {
            String objId = ((InterestGroup) obj).id;
            // Two groups with null ids are equal, consistent with hashCode returning 0 for both.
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
