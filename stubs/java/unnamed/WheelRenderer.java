/* Stand-in for the colour picker library's wheel renderer (not served by any registry): lays the
 * wheel out as rings of dots around a white centre, hue by angle and saturation by ring, draws
 * them and finds the dot under a touch. FLOWER dots grow towards the rim; CIRCLE dots are even. */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.flask.colorpicker.ColorPickerView;

import java.util.ArrayList;
import java.util.List;

public class WheelRenderer {
    public final ColorPickerView.WHEEL_TYPE type;
    public final List<Dot> dots = new ArrayList<>();

    public static class Dot {
        public final float x, y, radius;
        public final int color;

        Dot(float x, float y, float radius, int color) {
            this.x = x;
            this.y = y;
            this.radius = radius;
            this.color = color;
        }
    }

    public WheelRenderer(ColorPickerView.WHEEL_TYPE type) {
        this.type = type;
    }

    /** Lays out density rings of dots in a wheel of the given centre and radius. */
    public void layout(float centerX, float centerY, float radius, int density) {
        dots.clear();
        float step = radius / (density + 0.5f);
        dots.add(new Dot(centerX, centerY, step / 2, Color.WHITE));
        for (int ring = 1; ring <= density; ring++) {
            float ringRadius = ring * step;
            float dotRadius = type == ColorPickerView.WHEEL_TYPE.FLOWER
                    ? step * (0.3f + 0.4f * ring / density) : step * 0.45f;
            int count = Math.round((float) (2 * Math.PI * ring));
            for (int i = 0; i < count; i++) {
                double angle = 2 * Math.PI * i / count;
                int color = Color.HSVToColor(new float[]{(float) Math.toDegrees(angle),
                        (float) ring / density, 1f});
                dots.add(new Dot(centerX + (float) (ringRadius * Math.cos(angle)),
                        centerY - (float) (ringRadius * Math.sin(angle)), dotRadius, color));
            }
        }
    }

    public void draw(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        for (Dot dot : dots) {
            paint.setColor(dot.color);
            canvas.drawCircle(dot.x, dot.y, dot.radius, paint);
        }
    }

    /** The dot nearest to the point, or null before the first layout. */
    public Dot dotAt(float x, float y) {
        Dot nearest = null;
        float best = Float.MAX_VALUE;
        for (Dot dot : dots) {
            float distance = (dot.x - x) * (dot.x - x) + (dot.y - y) * (dot.y - y);
            if (distance < best) {
                best = distance;
                nearest = dot;
            }
        }
        return nearest;
    }
}
