/*
 * Robolectric tests of app start-up and the splash screen. They cover the banner loaded at
 * start-up, the intent the splash screen passes on with or without an image path, fetching while
 * offline, and parcelling a Category tree. Expected names and counts come from the photo folder
 * that Host serves.
 */
package kms.quotes.gm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Parcel;
import android.view.KeyEvent;
import android.view.View;

import com.google.android.gms.ads.AdView;

import org.junit.Test;

import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.api.ServiceHelper;

public class SplashActivityTest extends Host {

    @Test
    public void appStartLoadsTheBanner() {
        assertTrue(context instanceof app);
        // The banner is expected to be loaded already, before any activity has been launched.
        assertTrue(((AdView) ServiceHelper.bannerAdLayout.findViewById(R.id.adView)).isLoaded());
    }

    @Test
    public void splashOpensGalleryWithCategoryTree() throws Exception {
        SplashActivity splash = (SplashActivity) launcher();
        assertEquals(1, shadowOf(splash.<View>findViewById(R.id.imageView1)).getAnimations().size());
        // Back during the splash screen is expected to be handled and to lead to the splash
        // finishing, after which the gallery intent is read.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, null));
        await(splash::isFinishing);
        Intent intent = started();
        assertEquals(GalleryActivity.class.getName(), intent.getComponent().getClassName());
        // The tree is checked three levels deep: Nature's first child has its own child Roses, so
        // nested children must survive the parcelled extra.
        ArrayList<Category> top = intent.getParcelableArrayListExtra("imageData");
        assertEquals("Animals", top.get(0).getName());
        assertEquals(2, top.get(0).imageCount);
        Category nature = top.get(1);
        assertEquals(2, nature.childCount);
        assertEquals("Sea", nature.children.get(1).getName());
        assertEquals("Roses", nature.children.get(0).children.get(0).getName());
    }

    @Test
    public void splashWithImagePathOpensImages() throws Exception {
        launch(new Intent(context, SplashActivity.class).putExtra("imagePath", "Sea"));
        Intent intent = started();
        assertEquals(ImageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("Sea", intent.getStringExtra("imagePath"));
    }

    @Test
    public void offlineMakesNoRequest() {
        // With the default network marked inactive, both fetches are expected to return empty
        // lists rather than fail.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(false);
        assertTrue(ServiceHelper.fetchCategories(context).isEmpty());
        assertTrue(ServiceHelper.fetchImages(context, "Animals", 5).isEmpty());
    }

    @Test
    public void categoryParcelKeepsChildren() {
        Category nature = ServiceHelper.fetchCategories(context).get(1);
        Parcel parcel = Parcel.obtain();
        nature.writeToParcel(parcel, 0);
        // Writing leaves the parcel's position at its end, so it is rewound to 0 before reading.
        parcel.setDataPosition(0);
        Category copy = Category.CREATOR.createFromParcel(parcel);
        assertEquals("Nature", copy.getName());
        assertEquals("Roses", copy.children.get(0).children.get(0).getName());
    }
}
