/* Stand-in for the ads SDK's signals collector (not served by any registry; ads are not rebuilt): it
 * keeps the touches and the view it is given, in order, and its signals are a plain summary of them
 * instead of the ad service's encoded ones. */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import java.util.List;
import java.util.Vector;

public final class SignalsClient implements SignalsSource {
    public final String clientId;
    public final boolean requestFlag;
    /** MotionEvents and int[]{x, y, type} coordinates, in the order they came. */
    public final List<Object> touches = new Vector<>();
    public View registeredView;

    public SignalsClient(String clientId, boolean requestFlag) {
        this.clientId = clientId;
        this.requestFlag = requestFlag;
    }

    public static SignalsSource create(String clientId, Context context, boolean requestFlag) {
        return new SignalsClient(clientId, requestFlag);
    }

    @Override
    public String getSignals(Context context) {
        return clientId + ";" + context.getPackageName() + ";touches=" + touches.size();
    }

    @Override
    public String getClickSignals(Context context, String clickString, View view, Activity activity) {
        return getSignals(context) + ";click=" + clickString;
    }

    @Override
    public String getClickSignalsWithoutActivity(Context context, String clickString, View view) {
        return getClickSignals(context, clickString, view, null);
    }

    @Override
    public String getViewSignals(Context context, View view, Activity activity) {
        return getSignals(context) + ";view=" + (view == null ? View.NO_ID : view.getId());
    }

    @Override
    public void registerView(View view) {
        registeredView = view;
    }

    @Override
    public void addTouchEvent(MotionEvent event) {
        touches.add(event);
    }

    @Override
    public void addTouchCoordinates(int x, int y, int type) {
        touches.add(new int[]{x, y, type});
    }
}
