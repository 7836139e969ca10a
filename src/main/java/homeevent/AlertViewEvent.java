package homeevent;

import com.netease.gl.compfeed.alert.AbsAlertView;

/** Posted with an alert view to show on the home page. */
public class AlertViewEvent {

    public AbsAlertView view;

    public AlertViewEvent(AbsAlertView view) {
        this.view = view;
    }

    public AbsAlertView getView() {
        return view;
    }
}
