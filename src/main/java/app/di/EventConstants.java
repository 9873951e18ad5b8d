/*
 * Holds one static boxed Long constant in an abstract class with no instance state.
 */
package app.di;

public abstract class EventConstants {
    public static final Long DEFAULT_EVENT_ID = 149L;
}
