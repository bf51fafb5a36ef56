package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.List;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

/**
 * Grid of promoted apps: each cell shows the app's name and its icon. The three lists are
 * index-aligned; the item at a position is the app's store url.
 */
public class SplashAppsAdapter extends BaseAdapter {
    public Context context;
    public List<String> urls;
    public List<String> images;
    public List<String> names;
    /**
     * Icons already loaded, by image url, so a cell shown again is not fetched again.
     */
    public HashMap<String, Bitmap> icons = new HashMap<>();
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public SplashAppsAdapter(Context context, List<String> urls, List<String> images, List<String> names) {
        this.context = context;
        this.urls = urls;
        this.images = images;
        this.names = names;
    }

    @Override
    public int getCount() {
        return names.size();
    }

    @Override
    public Object getItem(int position) {
        return urls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cell = convertView;
        if (cell == null) {
            cell = LayoutInflater.from(context).inflate(R.layout.splash_app_item, parent, false);
        }
        ((TextView) cell.findViewById(R.id.splash_app_name)).setText(names.get(position));
        ImageView icon = cell.findViewById(R.id.splash_app_icon);
        String imageUrl = images.get(position);
        // The tag tells a recycled cell's late load that the cell now shows another app.
        icon.setTag(imageUrl);
        icon.setImageBitmap(icons.get(imageUrl));
        if (!icons.containsKey(imageUrl)) {
            loadIcon(imageUrl, icon);
        }
        return cell;
    }

    /**
     * Fetches and decodes the icon on a new thread, then sets it on the main thread if the view
     * still shows that url. A failed load leaves the icon empty.
     */
    public void loadIcon(final String imageUrl, final ImageView icon) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try {
                    InputStream in = new URL(imageUrl).openStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        icons.put(imageUrl, loaded);
                        if (imageUrl.equals(icon.getTag())) {
                            icon.setImageBitmap(loaded);
                        }
                    }
                });
            }
        }).start();
    }
}
