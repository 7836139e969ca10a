/*
 * Lazily opens an InputStream through the subclass's get and keeps it, so repeated loadInputStream
 * calls return the same stream until close.
 */
package app.resource;

import android.content.Context;

import java.io.InputStream;

import com.netease.gl.glbase.util.file.FileUtils;

@Deprecated
public abstract class StreamLoader {
    private final Context mContext;
    private InputStream mInput;

    public StreamLoader(Context context) {
        this.mContext = context;
    }

    public final void close() {
        FileUtils.closeQuietly(this.mInput);
    }

    public abstract InputStream get(Context context);

    public InputStream loadInputStream() {
        if (this.mInput == null) {
            // If get returns null, the next call tries again.
            this.mInput = this.get(this.mContext);
        }

        return this.mInput;
    }
}
