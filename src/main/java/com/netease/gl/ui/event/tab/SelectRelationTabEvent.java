package com.netease.gl.ui.event.tab;

/**
 * Tells the relation tabs that one of them was selected; the followed list starts its work on the
 * first one.
 */
public class SelectRelationTabEvent {
}
