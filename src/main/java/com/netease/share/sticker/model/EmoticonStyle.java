package com.netease.share.sticker.model;

/**
 * Which tabs the emoticon picker shows: emoji or popo faces, bun, and stickers.
 */
public enum EmoticonStyle {
    ONLY_EMOJI,
    ONLY_POPO,
    ONLY_BUN,
    EMOJI_BUN,
    POPO_BUN,
    EMOJI_STICKER,
    POPO_STICKER,
    BUN_STICKER,
    EMOJI_BUN_STICKER,
    POPO_BUN_STICKER
}
