package task;

/**
 * Posted when a circle task's state changes, so that the circle header's components tick.
 */
public class TaskEvent {
}
