package com.netease.gl.service.base.nim;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The commands a {@link DraftCommandEvent} carries to the post service: 1 posts the draft again, 2 drops its
 * task, 3 opens the posted feed, 4 sends the draft again (by its media id, row id, or the post screen).
 */
@IntDef({1, 2, 3, 4})
@Retention(RetentionPolicy.SOURCE)
public @interface DraftPostCommand {
}
