package brinofen.nocropforwhatsappfullsizeprofilepicture.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import brinofen.nocropforwhatsappfullsizeprofilepicture.R;

/**
 * The exit screen that MainActivity1's back press opens as the only activity of the task: one
 * button leaves the app, the other goes back to MainActivity1.
 */
public class BackActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        findViewById(R.id.back_exit_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.back_home_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BackActivity.this, MainActivity1.class));
                finish();
            }
        });
    }
}
