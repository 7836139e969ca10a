package pg;

/** Posted when video autoplay turns on ({@code isPlay}) or off. */
public class AutoPlayEvent {

    public boolean isPlay;

    public AutoPlayEvent(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean isPlay() {
        return isPlay;
    }
}
