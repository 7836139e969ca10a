package com.netease.gl.service.sdk.environment;

import com.netease.gl.service.sdk.environment.bean.ReviewResult;
import com.netease.gl.service.sdk.environment.interfaces.EnvCheckCallBack;

/**
 * The outcome of a text review in two cases: passed (codes 100 and 200) or not (the others).
 */
public interface ReviewCallBack {
    void onCheckPass(ResultContent resultContent);

    void onCheckUnPassed(ResultContent resultContent);

    /** Takes the review service's answer by code and tells it as passed or not passed. */
    abstract class DefaultCallBack implements ReviewCallBack, EnvCheckCallBack {
        @Override
        public void is100() {
            onCheckPass(new ResultContent(100, null));
        }

        @Override
        public void is200() {
            onCheckPass(new ResultContent(200, null));
        }

        @Override
        public void is201(ReviewResult reviewResult) {
            onCheckUnPassed(new ResultContent(201, reviewResult));
        }

        @Override
        public void is202(ReviewResult reviewResult) {
            onCheckUnPassed(new ResultContent(202, reviewResult));
        }

        @Override
        public void is206(ReviewResult reviewResult) {
            onCheckUnPassed(new ResultContent(206, reviewResult));
        }

        @Override
        public void is207(ReviewResult reviewResult) {
            onCheckUnPassed(new ResultContent(207, reviewResult));
        }
    }
}
