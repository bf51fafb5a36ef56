/* Stand-in for the colour picker library's selection listener (not served by any registry). */
package unnamed;

public interface ColorSelectedListener {
    void onColorSelected(int color);
}
