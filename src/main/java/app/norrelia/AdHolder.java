/*
 * Exposes one public static AdHolder field, which starts as null.
 */
package app.norrelia;

public class AdHolder {
    public static AdHolder instance;
}
