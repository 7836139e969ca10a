/*
 * Feed item wrapping a list of InterestGroup entries, whose identity is the set of their non-empty
 * ids. The constructor builds tagIdSet once. isIdSame, isSameTagList and key all read that set,
 * while replace swaps only the group list.
 */
package com.netease.gl.service.base.proto.model;

import android.text.TextUtils;

import com.netease.gl.servicefeed.feed.db.entity.interfaces.IFeed;
import com.netease.gl.servicefeed.feed.model.InterestGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class InterestTagListEntity implements IFeed {
    private List<InterestGroup> interestGroupList;
    private Set<String> tagIdSet;

    public List<InterestGroup> getInterestGroupList() {
        return interestGroupList;
    }

    public InterestTagListEntity(List<InterestGroup> interestGroupList) {
        this.interestGroupList = interestGroupList;
        // A null list yields an empty set, so tagIdSet is never null after construction; groups
        // with null or empty ids are left out.
        if (interestGroupList != null) {
            tagIdSet = new HashSet<>(interestGroupList.size());
            for (InterestGroup interestGroup : interestGroupList) {
                if (!TextUtils.isEmpty(interestGroup.id)) {
                    tagIdSet.add(interestGroup.id);
                }
            }
        } else {
            tagIdSet = new HashSet<>(0);
        }
    }

    @Override
    public int getType() {
        return 19700;
    }

    @Override
    public int getViewType() {
        return getType();
    }

    /**
     * tagIdSet is not rebuilt here, so after a replace the identity and key still reflect the
     * groups given to the constructor; an item of another kind resets the list to empty.
     */
    @Override
    public void replace(IFeed other) {
        if (other instanceof InterestTagListEntity) {
            this.interestGroupList = ((InterestTagListEntity) other).interestGroupList;
        } else {
            this.interestGroupList = new ArrayList<>(0);
        }
    }

    @Override
    public boolean isContentSame(IFeed other) {
        // Content is never reported as the same, even when compared with this same instance.
        return false;
    }

    @Override
    public boolean isIdSame(IFeed other) {
        if (other instanceof InterestTagListEntity) {
            return isSameTagList((InterestTagListEntity) other);
        }
        return false;
    }

    public boolean isSameTagList(InterestTagListEntity o) {
        if (o == null) {
            return false;
        }
        if ((this.tagIdSet == null) != (o.tagIdSet == null)) {
            return false;
        }
        if (this.tagIdSet != null) {
            // Equal sizes plus containsAll means equal sets, ignoring order and duplicates: groups
            // with ids a,b,b and b,a both give {a,b}.
            return o.tagIdSet.size() == this.tagIdSet.size() && this.tagIdSet.containsAll(o.tagIdSet);
        }

        return true;
    }

    public String key() {
        StringBuilder interestTagKey = new StringBuilder();
        // Ids are joined with no separator in HashSet iteration order, so the key does not follow
        // the list order.
        for (String id : tagIdSet) {
            interestTagKey.append(id);
        }
        return interestTagKey.toString();
    }
}
