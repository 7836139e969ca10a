package com.netease.gl.compfeed.exoplayer.definition;

/**
 * The outcome of a definition switch started by VideoContainerLayout.switchDefinition.
 */
public interface DefinitionCallback {

    /** Another switch is still pending; this one did not start. */
    void onSwitchIgnored(DefinitionItem target);

    void onSwitchSuccess(DefinitionItem target);

    void onSwitchFailed(DefinitionItem target, String message);
}
