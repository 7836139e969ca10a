/*
 * Holds, for the whole process, which feed tab type is currently selected, so that other helpers
 * such as the post launcher can read it later. The value starts at 0 until setCurrentSelectedType
 * is called.
 */
package com.netease.gl.compfeed.circle.helper;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.compfeed.circle.event.CheckFragmentEvent;

public class FeedTabSelectStateRecorder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static FeedTabSelectStateRecorder Instance;
    private FeedTabSelectStateRecorder(){}
    /**
     * Creates the single instance lazily, using a null check inside a lock on the class. A patched
     * result is taken first when one is supported.
     */
    public static FeedTabSelectStateRecorder getInstance(){
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 17319,
                new Class[0], FeedTabSelectStateRecorder.class);
        if (proxyResult.isSupported){
            return (FeedTabSelectStateRecorder) proxyResult.result;
        }
        if (Instance==null){
            synchronized (FeedTabSelectStateRecorder.class){
                if (Instance==null){
                    Instance=new FeedTabSelectStateRecorder();
                }
            }
        }
        return Instance;
    }
    /**
     * The last tab type written by setCurrentSelectedType, a CheckFragmentEvent.Type value.
     * Readers get whatever was stored most recently.
     */
    @CheckFragmentEvent.Type
    private int currentSelectedType = 0;

    @CheckFragmentEvent.Type
    public int getCurrentSelectedType() {
        return currentSelectedType;
    }

    public void setCurrentSelectedType(@CheckFragmentEvent.Type int currentSelectedType) {
        if (PatchProxy.proxy(new Object[]{new Integer(currentSelectedType)},this,changeQuickRedirect,  false, 17320,
                new Class[]{int.class},void.class).isSupported){
            return;
        }
        try {
            this.currentSelectedType = currentSelectedType;
        }catch (Exception e){
            e.printStackTrace();
        }

    }
}
