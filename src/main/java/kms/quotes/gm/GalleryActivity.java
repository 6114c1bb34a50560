/*
 * Lists the categories passed in the "imageData" extra and opens either another gallery or the
 * image screen when one is tapped. onCreate keeps the list in items, and onItemClick indexes that
 * same list by adapter position. A nested gallery carries the "subcategories" extra, and
 * onBackPressed checks it to decide between finishing and showing the exit dialog. The shared
 * ServiceHelper.adLayout view is moved into this screen's adContainer on every create.
 */
package kms.quotes.gm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.e;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.api.ServiceHelper;

public class GalleryActivity extends e implements ItemClickListener {
    private ArrayList<Category> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        items = getIntent().getParcelableArrayListExtra("imageData");
        GalleryAdapter adapter = new GalleryAdapter(this, items);
        adapter.setClickListener(this);
        ((RecyclerView) findViewById(R.id.recyclerView)).setAdapter(adapter);
        ServiceHelper.createAdLayout(this);
        // adLayout is one static view shared by every screen, so it is first detached from
        // whichever screen last held it; Android throws IllegalStateException when a view that
        // still has a parent is added.
        if (ServiceHelper.adLayout.getParent() != null)
            ((ViewGroup) ServiceHelper.adLayout.getParent()).removeView(ServiceHelper.adLayout);
        ((ViewGroup) findViewById(R.id.adContainer)).addView(ServiceHelper.adLayout);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ServiceHelper.trackScreen(this, "Gallery");
    }

    @Override
    public void onItemClick(View view, int adapterPosition) {
        Category category = items.get(adapterPosition);
        ServiceHelper.logSelection("category", category.getName());
        Intent intent;
        // A childCount above zero opens a nested GalleryActivity on category.children, marked with
        // "subcategories". Zero or less opens ImageActivity with the category's code as
        // "imagePath".
        if (category.childCount > 0) {
            intent = new Intent(this, GalleryActivity.class);
            intent.putParcelableArrayListExtra("imageData", category.children);
            intent.putExtra("subcategories", true);
        } else {
            intent = new Intent(this, ImageActivity.class);
            intent.putExtra("imagePath", category.code);
        }
        // ServiceHelperTest expects the intent to be started whether or not an ad is shown.
        ServiceHelper.startWithAd(this, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add("Clear cache");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is not checked, so any item clears the cache; onCreateOptionsMenu adds
        // only one.
        ServiceHelper.clearCache(this);
        return true;
    }

    @Override
    public void onBackPressed() {
        if (getIntent().hasExtra("subcategories"))
            super.onBackPressed();
        else
            ServiceHelper.showExitDialog(this);
    }
}
