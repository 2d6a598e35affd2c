/*
 * Stand-in for Butterknife's Unbinder (not served here): the type the generated view binding
 * implements, which lets go of the bound views.
 */
package butterknife;

public interface Unbinder {
    void unbind();
}
