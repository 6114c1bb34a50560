/*
 * Robolectric tests of the gallery screen, run against the photo server that Host starts.
 * gallery() builds the launch list from ServiceHelper.fetchCategories plus one empty Category, so
 * each test sees the fetched categories followed by a placeholder row. The tests cover row binding
 * and thumbnails, taps into subcategories and images, the exit dialog on the top-level screen, the
 * cache-clearing menu item, and the banner following the ads switch.
 */
package kms.quotes.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.api.ServiceHelper;

public class GalleryActivityTest extends Host {

    private GalleryActivity gallery() throws Exception {
        ArrayList<Category> items = ServiceHelper.fetchCategories(context);
        // The blank Category becomes the third row, which the first test expects to show
        // "Loading..." with its spinner visible.
        items.add(new Category());
        return launch(new Intent(context, GalleryActivity.class).putParcelableArrayListExtra("imageData", items));
    }

    @Test
    public void galleryListsCategoriesWithSquareThumbnails() throws Exception {
        // RecyclerView extends ListView in the stubs, so the view is read as a ListView and its
        // rows are taken with getChildAt.
        ListView list = gallery().findViewById(R.id.recyclerView);
        View animals = list.getChildAt(0);
        assertEquals("Animals", text(animals, R.id.title));
        assertEquals("2 Images", text(animals, R.id.photoCount));
        assertEquals("2 Subcategories", text(list.getChildAt(1), R.id.photoCount));
        assertEquals("Loading...", text(list.getChildAt(2), R.id.title));
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.progressBar).getVisibility());
        // Thumbnails arrive asynchronously, so await polls until the row's spinner is gone before
        // the drawable's width is read.
        await(() -> animals.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(32, animals.<ImageView>findViewById(R.id.imageMain).getDrawable().getIntrinsicWidth());
        assertTrue(logged("screen Gallery"));
    }

    @Test
    public void tapOpensSubcategoriesOrImages() throws Exception {
        ListView list = gallery().findViewById(R.id.recyclerView);
        // Row 1 has subcategories, so the click records a GalleryActivity intent; started() takes
        // that intent and launch() runs it as Android would.
        list.getChildAt(1).performClick();
        GalleryActivity subcategories = launch(started());
        assertEquals("Flowers", text(subcategories.<ListView>findViewById(R.id.recyclerView).getChildAt(0), R.id.title));
        assertEquals(3, list.getAdapter().getCount());
        // The nested screen carries the "subcategories" extra, so back finishes it instead of
        // asking to exit.
        subcategories.onBackPressed();
        assertTrue(subcategories.isFinishing());
        list.getChildAt(0).performClick();
        // Row 0 has no children, so its code goes out as imagePath.
        assertEquals("Animals", started().getStringExtra("imagePath"));
        assertTrue(logged("select_content"));
    }

    @Test
    public void backOnFirstGalleryAsksToExitOrRate() throws Exception {
        gallery().onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs anything the negative button's click posted to the main looper before the started
        // intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=kms.quotes.gm", started().getDataString());
    }

    @Test
    public void clearCacheEmptiesMemoryAndDisk() throws Exception {
        GalleryActivity gallery = gallery();
        Menu menu = new RoboMenu(gallery);
        gallery.onCreateOptionsMenu(menu);
        MenuItem clearCache = menu.getItem(0);
        assertEquals("Clear cache", clearCache.getTitle());
        gallery.onOptionsItemSelected(clearCache);
        // The first clear only checks the toast. The second comes after loadImage has written a
        // file under cacheDir/images and must leave that folder empty.
        await(() -> ShadowToast.shownToastCount() == 1);
        assertEquals("Cache cleared.", ShadowToast.getTextOfLatestToast());
        File cache = new File(context.getCacheDir(), "images");
        ServiceHelper.loadImage(gallery, "http://www.photoserver.example/onlineimages/images/Animals/cat.png",
                new ImageView(gallery), new ProgressBar(gallery));
        await(() -> cache.list().length > 0);
        gallery.onOptionsItemSelected(clearCache);
        await(() -> ShadowToast.shownToastCount() == 2);
        assertEquals(0, cache.list().length);
    }

    @Test
    public void bannerFollowsAdsSwitch() throws Exception {
        // Each setting is followed by a fresh gallery(), since onCreate is where
        // ServiceHelper.createAdLayout is called.
        ServiceHelper.setAdsEnabled(context, false);
        assertFalse(gallery().findViewById(R.id.adView).isShown());
        ServiceHelper.setAdsEnabled(context, true);
        assertTrue(gallery().findViewById(R.id.adView).isShown());
        assertTrue(((com.google.android.gms.ads.AdView) ServiceHelper.adLayout.findViewById(R.id.adView)).isLoaded());
    }
}
