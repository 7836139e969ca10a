package com.netease.gl.serviceim.business.team.model.discuss;

import java.io.Serializable;

/**
 * The message a discussion is attached to, as the discussion detail returns it; no screen reads its
 * fields yet.
 */
public class DiscussRecord implements Serializable {
}
