/*
 * Shows an animated full-screen splash and then moves on. When launched with an imagePath extra,
 * it forwards that path straight to ImageActivity. Otherwise LoadTask fetches the category tree
 * off the main thread and hands it to GalleryActivity. Either way the splash calls finish on
 * itself, so it is not left behind the next screen.
 */
package kms.quotes.gm;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.api.ServiceHelper;

public class SplashActivity extends Activity {
    Animation splashAnimation;
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must be called before setContentView, which is why the title is
        // removed first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        startTime = System.currentTimeMillis();
        ImageView imageView_Logo;
        TextView textView_Upper, textView_Lower;
        imageView_Logo = findViewById(R.id.imageView1);
        textView_Upper = findViewById(R.id.textView1);
        textView_Lower = findViewById(R.id.textView2);
        splashAnimation = AnimationUtils.loadAnimation(getApplicationContext(),
                R.anim.splash_anim);
        Animation fadeInAnimation = AnimationUtils.loadAnimation(
                getApplicationContext(), R.anim.fade_in);
        imageView_Logo.startAnimation(splashAnimation);
        textView_Upper.startAnimation(fadeInAnimation);
        // Both text views share one animation instance, so they fade in together.
        textView_Lower.startAnimation(fadeInAnimation);
        if (getIntent().hasExtra("imagePath")){
            Intent intent=new Intent(SplashActivity.this,ImageActivity.class);
            intent.putExtra("imagePath",getIntent().getStringExtra("imagePath"));
            startActivity(intent);
            finish();
        }
        else
            new LoadTask().execute();
    }

    private class LoadTask extends AsyncTask<Void, String, Void> {
        private ArrayList<Category> categories;

        @Override
        protected Void doInBackground(Void... voids) {
            // This runs on a background thread because fetchCategories blocks on a network
            // request. With no connection or a bad response it yields an empty list rather than
            // null.
            categories = ServiceHelper.fetchCategories(getBaseContext());
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Intent intent = new Intent(SplashActivity.this, GalleryActivity.class);
            // GalleryActivity receives the tree under the "imageData" key. The tree travels
            // through Category's Parcelable implementation, children included.
            intent.putParcelableArrayListExtra("imageData", categories);
            startActivity(intent);
            finish();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Keys are swallowed while the splash screen is shown
        return true;
    }
}
