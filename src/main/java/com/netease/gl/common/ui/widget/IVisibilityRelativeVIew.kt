package com.netease.gl.common.ui.widget

/**
 * Marks a view whose visibility drives a related view's (relative_id / relative_rule attributes).
 */
interface IVisibilityRelativeVIew
