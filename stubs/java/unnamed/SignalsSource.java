/* Stand-in for the ads SDK's signals interface (not served by any registry). */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

/**
 * Declares the calls that take touches and a view in and give signal strings out for plain, click
 * and view requests.
 */
public interface SignalsSource {
    String getClickSignals(Context context, String clickString, View view, Activity activity);

    String getClickSignalsWithoutActivity(Context context, String clickString, View view);

    String getSignals(Context context);

    String getViewSignals(Context context, View view, Activity activity);

    void registerView(View view);

    void addTouchEvent(MotionEvent event);

    void addTouchCoordinates(int x, int y, int type);
}
