/*
 * Stand-in for Butterknife's Unbinder (not served here): the type the generated view binding
 * implements. The app never unbinds, so it declares nothing.
 */
package butterknife;

public interface Unbinder {
}
