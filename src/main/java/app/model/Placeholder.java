/*
 * Takes a text argument but stores nothing; instances carry no state.
 */
package app.model;

public class Placeholder {
    public Placeholder(String text) {
    }
}
