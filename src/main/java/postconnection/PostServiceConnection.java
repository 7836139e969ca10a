package postconnection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.netease.gl.compfeed.feed.post.service.binder.PostBinder;

/**
 * The connection to FeedPostService: holds its binder while connected, and runs the action that waited
 * for it (an authorization asked for before the service connected) once it comes.
 */
public class PostServiceConnection implements ServiceConnection {

    public PostBinder binder;
    public Runnable runAfterConnected;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        binder = (PostBinder) service;
        Runnable pending = runAfterConnected;
        runAfterConnected = null;
        if (pending != null) {
            pending.run();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        binder = null;
    }
}
