package com.netease.gl.compfeed.exoplayer.definition;

import androidx.annotation.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * The definitions one video can be played in (lowest first), under the media key the definition
 * store uses, with the definition it is pinned to (null: none) and the network it was built on.
 */
public class VideoSource {

    private final String mediaKey;
    private final List<DefinitionItem> items;
    @Nullable
    private final VideoDefinition pinned;
    private final VideoNetworkType networkType;

    public VideoSource(String mediaKey, List<DefinitionItem> items, @Nullable VideoDefinition pinned,
                       VideoNetworkType networkType) {
        this.mediaKey = mediaKey;
        this.items = items == null ? Collections.<DefinitionItem>emptyList() : items;
        this.pinned = pinned;
        this.networkType = networkType;
    }

    public String getMediaKey() {
        return mediaKey;
    }

    public List<DefinitionItem> getItems() {
        return items;
    }

    public VideoNetworkType getNetworkType() {
        return networkType;
    }

    @Nullable
    public DefinitionItem findItem(@Nullable VideoDefinition definition) {
        if (definition == null) return null;
        for (DefinitionItem item : items) {
            if (item.getDefinition() == definition) return item;
        }
        return null;
    }

    /**
     * The item of the pinned definition, null when the source is not pinned or lacks it.
     */
    @Nullable
    public DefinitionItem getPinnedItem() {
        return findItem(pinned);
    }
}
