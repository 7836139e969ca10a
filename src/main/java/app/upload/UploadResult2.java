/*
 * Outcome of one upload: a success flag, an HTTP status or negative stage code, and a message. For
 * failures it also holds the exception's simple class name and the exception itself. fromError
 * fills every field from a stage code and a throwable.
 */
package app.upload;

public final class UploadResult2 {
    public boolean success;
    public int code;
    public String errorMessage;
    public String errorName;
    public Throwable throwable;

    public static UploadResult2 fromError(int stage, Throwable throwable) {
        UploadResult2 result = new UploadResult2();
        // The uploaders pass only negative stage codes here, so for them success comes out false.
        result.success = stage >= 200 && stage < 300;
        result.code = stage;
        // throwable must not be null, because both its message and its class are read.
        result.errorMessage = throwable.getMessage();
        result.errorName = throwable.getClass().getSimpleName();
        result.throwable = throwable;
        return result;
    }

    @Override
    public String toString() {
        return "UploadResult{" +
                "success=" + this.success +
                ", code=" + this.code +
                ", errorMessage='" + this.errorMessage + '\'' +
                ", errorName='" + this.errorName + '\'' +
                ", throwable=" + this.throwable +
                '}';
    }
}
