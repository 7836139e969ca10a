/*
 * Holds the interest-tag selection state for a screen. fetchInterestPageV2Config loads groups from
 * the feed repository, seeds selectedTags from the tags already flagged selected, copies them into
 * preSelectedTags as a baseline, then publishes the groups. Add and remove calls edit the selected
 * id set and a parallel list of tag objects, and post the set to observers. tagsChanged compares
 * the current set with the baseline, and commitInterestTags sends the current set to the
 * repository.
 */
package com.netease.gl.ui.viewmodel.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.netease.gl.service.base.base.GLViewModel;
import com.netease.gl.servicefeed.feed.model.InterestGroup;
import com.netease.gl.servicefeed.feed.model.InterestTag;
import com.netease.gl.servicefeed.feed.proto.InterestTagListV2Proto;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class InterestTagsViewModel extends GLViewModel {
    private MutableLiveData<List<InterestGroup>> ldInterestGroupList = new MutableLiveData<>();

    /**
     * Every post passes the same selectedTags instance, so observers read the set as it stands at
     * that moment, including any later edits.
     */
    private MutableLiveData<HashSet<String>> ldSelectedTags = new MutableLiveData<>();
    private HashSet<String> selectedTags = new HashSet<>();
    /**
     * A list allows duplicates, so adding one tag twice stores it twice here while selectedTags
     * keeps a single id.
     */
    private List<InterestTag> interestTags = new ArrayList<>();
    private HashSet<String> preSelectedTags;

    public InterestTagsViewModel(@NonNull Application application) {
        super(application);

    }

    public LiveData<List<InterestGroup>> observeInterestGroupList() {
        return ldInterestGroupList;
    }

    public List<InterestGroup> getInterestGroupList() {
        return ldInterestGroupList.getValue();
    }

    public LiveData<HashSet<String>> observeSelectedTags() {
        return ldSelectedTags;
    }

    public void addSelectTag(InterestTag interestTag) {
        addSelectTag(interestTag.id, true);
        interestTags.add(interestTag);
    }

    public void removeSelectTag(InterestTag interestTag) {
        removeSelectTag(interestTag.id, true);
        interestTags.remove(interestTag);
    }

    /**
     * Tags are added without posting. The baseline copy is taken only when groups is non-null; for
     * null, the set is left empty and preSelectedTags keeps its previous value.
     */
    private void preSelectTag(List<InterestGroup> groups) {
        selectedTags.clear();
        if (groups != null) {
            for (InterestGroup g : groups) {
                if (g != null && g.tagList != null) {
                    for (InterestTag t : g.tagList) {
                        if (t != null && t.selected) {
                            addSelectTag(t.id, false);
                        }
                    }
                }
            }
            preSelectedTags = new HashSet<>(selectedTags);
        }
    }

    public void addSelectTag(String tag, boolean post) {
        selectedTags.add(tag);
        if (post) {
            ldSelectedTags.postValue(selectedTags);
        }
    }

    private void removeSelectTag(String tag, boolean post) {
        selectedTags.remove(tag);
        if (post) {
            ldSelectedTags.postValue(selectedTags);
        }
    }

    public HashSet<String> getSelectedTags() {
        return selectedTags;
    }

    public List<InterestTag> getInterestTags() {
        return interestTags;
    }

    /**
     * Neither posts the emptied set nor resets preSelectedTags, so tagsChanged then compares
     * against the last fetched baseline.
     */
    public void clearSelectTag() {
        selectedTags.clear();
        interestTags.clear();
    }

    public void fetchInterestPageV2Config(String productFlag) {
        final LiveData<InterestTagListV2Proto> liveData = getUserRepos().getFeedRepo().getInterestListConfigV2(productFlag);
        // The observer removes itself on its first callback, so each fetch handles exactly one
        // result, and postValue lets that callback run off the main thread.
        liveData.observeForever(new Observer<InterestTagListV2Proto>() {
            @Override
            public void onChanged(@Nullable final InterestTagListV2Proto proto) {
                liveData.removeObserver(this);
                final List<InterestGroup> groups = proto == null ? null : proto.getInterestGroupList();

                preSelectTag(groups);

                ldInterestGroupList.postValue(groups);
            }
        });
    }

    public LiveData<Boolean> commitInterestTags(List<InterestGroup> selectInterestGroups) {
        return getUserRepos().getFeedRepo().commitInterestTagsV2(selectInterestGroups, selectedTags);
    }

    public void reportFollowState(List<String> tags, boolean follow) {
        getUserRepos().getDiscoveryRepo().reportFollowState(tags, follow);
    }

    /**
     * Equal sizes plus every baseline id being present means the sets are equal. Example: baseline
     * {a,b} and current {a,c} have equal size, but b is missing, so the result is true. Before any
     * non-null fetch the baseline is null, which also gives true.
     */
    public boolean tagsChanged() {
        if (preSelectedTags == null || selectedTags == null || preSelectedTags.size() != selectedTags.size()) {
            return true;
        }
        for (String s : preSelectedTags) {
            if (!selectedTags.contains(s)) {
                return true;
            }
        }
        return false;
    }


}
