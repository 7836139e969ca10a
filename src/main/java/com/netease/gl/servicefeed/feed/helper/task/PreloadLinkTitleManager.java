/*
 * Resolves link titles in a single string synchronously on the caller's thread, without starting
 * the AsyncTask, and returns the rewritten string or "" when anything fails.
 */
package com.netease.gl.servicefeed.feed.helper.task;

import android.content.Context;

import androidx.annotation.WorkerThread;
import androidx.lifecycle.MutableLiveData;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 必须后台Thread中执行
 */
public class PreloadLinkTitleManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    @WorkerThread
    public static String preload(String url, Context context) {
        if (PatchProxy.isSupport(new Object[]{url, context}, null, changeQuickRedirect, true, 104358, new Class[]{String.class, Context.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{url, context}, null, changeQuickRedirect, true, 104358, new Class[]{String.class, Context.class}, String.class);
        }
        try {
            // The LiveData exists only because getLinkTitleToContent returns null without one;
            // nothing observes it here.
            MutableLiveData<String> liveData = new MutableLiveData<>();
            ProloadLinkTitleTask proloadLinkTitleTask = new ProloadLinkTitleTask(url, context, liveData);
            // Called directly rather than through execute, so onPostExecute never runs and the
            // result is read back through getText.
            proloadLinkTitleTask.getLinkTitleToContent();
            String text = proloadLinkTitleTask.getText();
            return text == null ? "" : text;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static class ProloadLinkTitleTask extends GetLinkTitleBaseTask<String> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public ProloadLinkTitleTask(String content, Context context, MutableLiveData<String> liveData) {
            super(content, context, liveData);
        }

        @Override
        String getText() {
            return content == null ? "" : content;
        }

        @Override
        void updateText(String text) {
            // The string is replaced as a whole, since the rewrite produces a new string at each
            // step.
            content = text;
        }

        @Override
        public void onPostExecute(String s) {
            if (PatchProxy.isSupport(new Object[]{s}, this, changeQuickRedirect, false, 104359, new Class[]{String.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{s}, this, changeQuickRedirect, false, 104359, new Class[]{String.class}, Void.TYPE);
            } else {
                super.onPostExecute(s);
            }
        }
    }

}
