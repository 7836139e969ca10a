/*
 * Holds a list of question entries, each a title and content pair, together with one URL. Both the
 * outer class and Questions have no-arg constructors beside the all-field ones. The constructor
 * and setQuestions store the given list reference directly rather than copying it.
 */
package com.netease.gl.serviceconfig.game;

import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;
import java.util.List;

public class ZennoRioFAQInfo implements Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;
    private List<Questions> questions;
    private String url;

    public static class Questions {
        public String content;
        public String title;

        public Questions() {
        }

        /**
         * Arguments are title first, then content, which is the reverse of the field declaration
         * order.
         */
        public Questions(String title, String content) {
            this.title = title;
            this.content = content;
        }
    }

    public ZennoRioFAQInfo() {
    }

    public ZennoRioFAQInfo(List<Questions> questions, String url) {
        this.questions = questions;
        this.url = url;
    }

    public List<Questions> getQuestions() {
        return this.questions;
    }

    public String getUrl() {
        return this.url;
    }

    public void setQuestions(List<Questions> questions) {
        this.questions = questions;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
