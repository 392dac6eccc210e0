/*
 * Holds no members, and the private constructor stops any instance being made.
 */
package app.json;

public final class BuilderUtils {
    private BuilderUtils() { }
}
