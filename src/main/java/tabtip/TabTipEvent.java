package tabtip;

/** Posted with a tip to show on the self page's tab. */
public class TabTipEvent {

    public String tip;

    public TabTipEvent(String tip) {
        this.tip = tip;
    }

    public String getTip() {
        return tip;
    }
}
