package unnamed;

/**
 * Text bubbles added since the app started.
 */
public class TextCounter {
    public static int count;
}
