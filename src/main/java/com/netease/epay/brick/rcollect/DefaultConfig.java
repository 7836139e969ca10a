package com.netease.epay.brick.rcollect;

/**
 * The config built by {@link Builder}: both checks on, logging what they find, unless set
 * otherwise.
 */
public class DefaultConfig implements IConfig {
    private boolean javaCrashEnable = true;
    private IAnalyzer javaCrashAnalyzer = new DefaultAnalyzer();
    private IDisposer javaCrashDisposer = new LogDisposer();
    private boolean blockEnable = true;
    private IAnalyzer blockAnalyzer = new DefaultAnalyzer();
    private IDisposer blockDisposer = new LogDisposer();
    private long blockThreshold = 1000;

    private DefaultConfig() {
    }

    @Override
    public boolean isJavaCrashEnable() {
        return javaCrashEnable;
    }

    @Override
    public IAnalyzer getJavaCrashAnalyzer() {
        return javaCrashAnalyzer;
    }

    @Override
    public IDisposer getJavaCrashDisposer() {
        return javaCrashDisposer;
    }

    @Override
    public boolean isBlockEnable() {
        return blockEnable;
    }

    @Override
    public IAnalyzer getBlockAnalyzer() {
        return blockAnalyzer;
    }

    @Override
    public IDisposer getBlockDisposer() {
        return blockDisposer;
    }

    @Override
    public long getBlockThreshold() {
        return blockThreshold;
    }

    public static class Builder {
        private final DefaultConfig config = new DefaultConfig();

        private Builder() {
        }

        public static Builder create() {
            return new Builder();
        }

        public Builder enableJavaCrashCheck(boolean enable) {
            config.javaCrashEnable = enable;
            return this;
        }

        public Builder javaCrashAnalyzer(IAnalyzer analyzer) {
            config.javaCrashAnalyzer = analyzer;
            return this;
        }

        public Builder javaDisposer(IDisposer disposer) {
            config.javaCrashDisposer = disposer;
            return this;
        }

        public Builder enableBlockCheck(boolean enable) {
            config.blockEnable = enable;
            return this;
        }

        public Builder blockAnalyzer(IAnalyzer analyzer) {
            config.blockAnalyzer = analyzer;
            return this;
        }

        public Builder blockDisposer(IDisposer disposer) {
            config.blockDisposer = disposer;
            return this;
        }

        public Builder blockThreshold(long threshold) {
            config.blockThreshold = threshold;
            return this;
        }

        public DefaultConfig build() {
            return config;
        }
    }
}
