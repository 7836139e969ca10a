package feedstatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds the status of a feed draft event (posting, posted, failed ...). */
@Retention(RetentionPolicy.SOURCE)
public @interface DraftStatus {
}
