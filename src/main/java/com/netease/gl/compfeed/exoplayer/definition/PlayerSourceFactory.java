package com.netease.gl.compfeed.exoplayer.definition;

/**
 * The definition panel of a video: shown in the definition scene when the video offers more than
 * one definition.
 */
public final class PlayerSourceFactory {

    private PlayerSourceFactory() {
    }

    public static DefinitionPanelModel create(boolean videoDefinitionScene, VideoSource source) {
        if (!videoDefinitionScene || source == null || source.getItems().size() < 2) {
            return DefinitionPanelModel.HIDDEN;
        }
        return new DefinitionPanelModel(true, source.getItems());
    }
}
