/*
 * Looks up a string by id, falling back to a supplied default.
 */
package app.resource;

public interface StringLookup {
    String getString(String id, String defaultValue);
}
