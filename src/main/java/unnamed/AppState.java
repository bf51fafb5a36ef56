/*
 * Holds one static counter that any code can read and change.
 */
package unnamed;

public class AppState {
    public static int counter;
}
