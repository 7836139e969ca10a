package holder;

/** A list item holder that releases its own state (players, requests ...) when its view is recycled. */
public interface RecyclableHolder {

    void onRecycled();
}
