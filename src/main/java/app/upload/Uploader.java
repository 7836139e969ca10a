/*
 * Contract for sending a list of byte-array batches in one call and reporting the outcome as an
 * UploadResult2.
 */
package app.upload;

import java.util.ArrayList;

public interface Uploader<T> {

    UploadResult2 upload(ArrayList<byte[]> batches);
}
