/*
 * Writes the stored ids into a JSONObject as one comma-joined string under "eid", e.g. ["a", "b"]
 * becomes "a,b". A JSONException goes to BlurHelper.reportFailure instead of propagating.
 */
package unnamed;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class EidFiller implements BundleFiller {
    public List<String> ids;

    public EidFiller(List<String> ids) {
        this.ids = ids;
    }

    @Override
    public final void fill(Object object) {
        JSONObject jsonObject = (JSONObject) object;
        try {
            jsonObject.put("eid", TextUtils.join(",", this.ids));
        } catch (JSONException ex) {
            BlurHelper.reportFailure();
        }
    }
}
