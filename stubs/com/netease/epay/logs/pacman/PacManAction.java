/*
 * Stand-in for the PacMan log batching SDK (com.netease.epay.logs.pacman), which no registry
 * serves: the uploader of one kind of entries.
 */
package com.netease.epay.logs.pacman;

import java.util.LinkedList;

public abstract class PacManAction {
    /** The action's mode as its owner sets it; the stand-in keeps no modes apart. */
    public abstract int actionMode();

    /** Uploads a batch; false keeps it queued for the next run. */
    public abstract boolean execute(LinkedList<String> list);
}
