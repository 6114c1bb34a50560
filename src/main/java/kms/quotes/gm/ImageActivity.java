/*
 * Shows, in a ViewPager, the images under the path given in the "imagePath" extra. The fetch runs
 * in doInBackground, off the main thread, and onPostExecute installs the pager adapter on the main
 * thread, so the pager stays empty until the list arrives. The shared ServiceHelper.bannerAdLayout
 * view is moved into this screen's adContainer.
 */
package kms.quotes.gm;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.e;
import android.view.ViewGroup;

import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.api.ServiceHelper;

public class ImageActivity extends e {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image);
        final ViewPager viewPager = findViewById(R.id.viewPager);
        final String imagePath = getIntent().getStringExtra("imagePath");
        new AsyncTask<Void, Void, ArrayList<Category>>() {
            @Override
            protected ArrayList<Category> doInBackground(Void... voids) {
                // The last argument is a count of images; in ImageActivityTest a count of 1 yields
                // the first image.
                return ServiceHelper.fetchImages(getBaseContext(), imagePath, 100);
            }

            @Override
            protected void onPostExecute(ArrayList<Category> images) {
                viewPager.setAdapter(new ImagePagerAdapter(ImageActivity.this, images));
            }
        }.execute();
        // The banner view is shared, so it is detached from its previous parent before being added
        // here; otherwise addView would throw.
        if (ServiceHelper.bannerAdLayout.getParent() != null)
            ((ViewGroup) ServiceHelper.bannerAdLayout.getParent()).removeView(ServiceHelper.bannerAdLayout);
        ((ViewGroup) findViewById(R.id.adContainer)).addView(ServiceHelper.bannerAdLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceHelper.trackScreen(this, "Image");
    }
}
