package levelup;

/** Posted when the user's level goes up. */
public class LevelUpEvent {

    public int level;

    public LevelUpEvent(int level) {
        this.level = level;
    }

    public int getLevel() {
        return level;
    }
}
