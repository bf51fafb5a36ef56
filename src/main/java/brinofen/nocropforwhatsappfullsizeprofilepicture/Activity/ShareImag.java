package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

/**
 * Shows the picture whose uri string comes in the extra "imageToShare-uri"; the share button
 * hands it to any app that takes a PNG.
 */
public class ShareImag extends AppCompatActivity {

    public Uri imageUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_imag);
        imageUri = Uri.parse(getIntent().getStringExtra("imageToShare-uri"));
        // Both callers hand on a file uri (Uri.fromFile).
        ((ImageView) findViewById(R.id.share_image)).setImageBitmap(BitmapFactory.decodeFile(imageUri.getPath()));
        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(intent, "Share picture"));
            }
        });
    }
}
