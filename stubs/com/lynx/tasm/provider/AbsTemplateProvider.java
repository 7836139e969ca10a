/*
 * Stand-in for the Lynx renderer's template loader (com.lynx.tasm.provider.AbsTemplateProvider): the app's
 * provider fetches a template's bytes and answers through the callback.
 */
package com.lynx.tasm.provider;

public abstract class AbsTemplateProvider {
    public interface Callback {
        void onSuccess(byte[] template);

        void onFailed(String msg);
    }

    public abstract void loadTemplate(String uri, Callback callback);
}
