package com.netease.gl.compfeed.exoplayer.definition;

import java.util.Collections;
import java.util.List;

/**
 * What the definition panel shows: whether it is shown and its items.
 */
public class DefinitionPanelModel {

    public static final DefinitionPanelModel HIDDEN =
            new DefinitionPanelModel(false, Collections.<DefinitionItem>emptyList());

    private final boolean visible;
    private final List<DefinitionItem> items;

    public DefinitionPanelModel(boolean visible, List<DefinitionItem> items) {
        this.visible = visible;
        this.items = items;
    }

    public boolean isVisible() {
        return visible;
    }

    public List<DefinitionItem> getItems() {
        return items;
    }
}
