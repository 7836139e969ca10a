package com.netease.gl.lottie.bean;

/**
 * One entry of the configured emotion effects: whether the animation named by {@code alias}
 * shakes the phone and plays its sound.
 */
public class ConfigEmotionEffect {
    public String alias;
    public boolean shock;
    public boolean sound;
}
