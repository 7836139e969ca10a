package zzprobe;
import android.app.Application;
import android.view.LayoutInflater;
import android.view.View;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProbeTest {
    @Test public void tag() {
        View v = LayoutInflater.from(RuntimeEnvironment.getApplication()).inflate(com.netease.gl.R.layout.zz_probe_tag, null);
        System.out.println("PROBE tag=[" + v.getTag() + "] class=" + (v.getTag() == null ? null : v.getTag().getClass()));
    }
}
