package imageupload;

/** Posted when report images finish uploading; {@code isUpdate} tells that the list changed. */
public class ImageUploadEvent {

    public boolean isUpdate;

    public ImageUploadEvent(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

    public boolean isUpdate() {
        return isUpdate;
    }
}
