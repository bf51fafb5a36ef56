/*
 * Lists the editor's saved pictures once in onCreate and shows them in a grid of square-ish cells
 * a third of the screen wide. The same pictures list feeds both the adapter and the tap listener,
 * so a grid position is also an index into it. Each cell decodes a shrunken bitmap when it is
 * shown, and a tap hands that file on to the share screen.
 */
package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

/**
 * "My album": the PNGs that the editor saved under external storage ProfilePicMaker/, newest
 * first. A tap opens one in ShareImag; back goes to MainActivity1, which finished on the way here.
 */
public class MyCreation extends AppCompatActivity {

    /**
     * Filled only in onCreate, before the adapter is built on it.
     */
    public ArrayList<File> pictures = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);
        setTitle("My album");
        // listFiles gives null when the folder is missing or unreadable; the list then stays empty
        // and the grid shows its empty view.
        File[] files = new File(Environment.getExternalStorageDirectory() + "/ProfilePicMaker").listFiles();
        if (files != null) {
            // Comparing b to a sorts newest first, e.g. times 100, 300, 200 become 300, 200, 100;
            // sorting happens before the PNG filter, which keeps that order.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                // The suffix check is case-sensitive, so ".PNG" files are skipped.
                if (file.getName().endsWith(".png")) {
                    pictures.add(file);
                }
            }
        }
        // A 1080 px wide screen gives 360 px cells.
        final int cellSize = getResources().getDisplayMetrics().widthPixels / 3;
        GridView grid = findViewById(R.id.my_creation_grid);
        grid.setEmptyView(findViewById(R.id.my_creation_empty));
        grid.setAdapter(new ArrayAdapter<File>(this, 0, pictures) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                ImageView image = (ImageView) convertView;
                if (image == null) {
                    image = new ImageView(MyCreation.this);
                    image.setLayoutParams(new GridView.LayoutParams(GridView.LayoutParams.MATCH_PARENT, cellSize));
                    image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                // A thumbnail about the cell's size, not the full picture.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                String path = getItem(position).getAbsolutePath();
                BitmapFactory.decodeFile(path, options);
                // The shorter side over the cell size, e.g. 1440x1080 with 360 px cells asks for
                // 3; the outer max keeps it at least 1 for small or unreadable files.
                options.inSampleSize = Math.max(1, Math.min(options.outWidth, options.outHeight) / Math.max(1, cellSize));
                options.inJustDecodeBounds = false;
                image.setImageBitmap(BitmapFactory.decodeFile(path, options));
                return image;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyCreation.this, ShareImag.class);
                // ShareImag parses this string back and reads its path.
                intent.putExtra("imageToShare-uri", Uri.fromFile(pictures.get(position)).toString());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // MainActivity1 was finished, so it is started again.
        startActivity(new Intent(this, MainActivity1.class));
        finish();
    }
}
