package feedstatus;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds the status of a comment event (sending, sent, failed ...). */
@Retention(RetentionPolicy.SOURCE)
public @interface EventStatus {
}
