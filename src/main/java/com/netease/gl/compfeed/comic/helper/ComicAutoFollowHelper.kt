package com.netease.gl.compfeed.comic.helper

/**
 * The comic auto-follow helper that a stream screen shares with its pages (a page outside that screen owns
 * its own). The pages of this version only hold it; they call nothing on it.
 */
class ComicAutoFollowHelper
