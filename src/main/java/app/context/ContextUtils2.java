/*
 * Finds the nearest Context of a requested type by unwrapping ContextWrapper base contexts,
 * starting from the given one.
 */
package app.context;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.Nullable;

public class ContextUtils2 {

    /**
     * 沿 ContextWrapper 的 baseContext 链查找指定类型的 Context，找不到时返回 null
     */
    @Nullable
    public static <T> T findContextOfType(@Nullable Context context, Class<? extends T> tClass) {
        while(context != null) {
            if(tClass.isInstance(context)) {
                return (T) context;
            }
            // A plain Context has no base to descend into, so the search ends here.
            if(!(context instanceof ContextWrapper)) {
                return null;
            }
            Context baseContext = ((ContextWrapper) context).getBaseContext();
            // A wrapper whose base is itself would otherwise loop forever.
            if(context == baseContext) {
                return null;
            }
            context = baseContext;

        }
        return null;
    }
}
