package qn;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks an int that holds a feed list's order type (the order a circle's feed is sorted by). */
@Retention(RetentionPolicy.SOURCE)
public @interface OrderType {
}
