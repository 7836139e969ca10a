/*
 * Reports an "env" issue FC8807 when the current process is not the app's main one, judged by
 * comparing the process name found for this pid with the package name.
 */
package app.diagnostics;

import android.app.ActivityManager;
import android.content.Context;

public class MainProcessCheck implements DiagnosticCheck {

    private Context context;

    public MainProcessCheck(Context context) {
        this.context = context;
    }

    @Override
    public void runCheck(CheckReporter listener) {
        if (!isMainProcess(context)) {
            CheckIssue issue = new CheckIssue();
            issue.category = "env";
            issue.code = "FC8807";
            issue.message = "不支持非主进程调用";
            issue.tip = "请切换到主进程调用支付SDK";
            listener.addIssue(issue);
        }
    }

    /**
     * 获取进程号对应的进程名
     *
     * @return 进程名
     */
    public String getProcessName(Context context) {
        // Scans the running app processes for the entry whose pid is this process's own; if the
        // list is null or nothing matches, the empty string is returned.
        int pid = android.os.Process.myPid();
        String processName = "";
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo process : manager.getRunningAppProcesses()) {
                if (process.pid == pid) {
                    processName = process.processName;
                    break;
                }
            }
        }
        return processName;
    }

    /**
     * 判断是否是主进程（注意区分进程名和包名）
     */
    public boolean isMainProcess(Context context) {
        // A process named "pkg:remote" in package "pkg" is not main, and an empty name from a
        // failed lookup also counts as not main.
        String mainProcessName = context.getApplicationContext().getPackageName();
        String currentProcessName = getProcessName(context);
        return mainProcessName.equals(currentProcessName);
    }
}
