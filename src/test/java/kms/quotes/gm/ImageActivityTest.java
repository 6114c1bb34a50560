/*
 * Robolectric tests of the image screen, of the image loader's failure path, of fetching images by
 * range and of pinch zoom. touch builds a synthetic MotionEvent with one pointer per x value, all
 * at y 100, which the tests feed to the ViewPager as a swipe and to TouchImageView as a pinch.
 * shownColour reads the top-left pixel of the pager's current image, or 0 while none is shown, so
 * a test can tell which image is on screen by its colour.
 */
package kms.quotes.gm;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_INDEX_SHIFT;
import static android.view.MotionEvent.ACTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import org.junit.Test;

import java.util.ArrayList;

import kms.quotes.gm.api.Category;
import kms.quotes.gm.api.ServiceHelper;
import kms.quotes.gm.touchgallery.TouchImageView;

public class ImageActivityTest extends Host {

    private static MotionEvent touch(int action, long time, float... xs) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[xs.length];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xs.length];
        for (int i = 0; i < xs.length; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xs[i];
            coords[i].y = 100;
        }
        // Pointer ids follow argument order, so a finger keeps its id across events. The trailing
        // arguments are meta state, button state, x and y precision 1, device, edge flags, source
        // and flags.
        return MotionEvent.obtain(0, time, action, xs.length, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    private static int shownColour(ViewPager pager) {
        BitmapDrawable image = (BitmapDrawable) ((ImageView) pager.findViewById(R.id.imageView)).getDrawable();
        return image == null ? 0 : image.getBitmap().getPixel(0, 0);
    }

    @Test
    public void imageScreenPagesThroughImagesOnSwipe() throws Exception {
        ImageActivity images = launch(new Intent(context, ImageActivity.class).putExtra("imagePath", "Animals"));
        ViewPager pager = images.findViewById(R.id.viewPager);
        await(() -> shownColour(pager) == 0xFFFF9800);
        assertEquals(View.GONE, pager.findViewById(R.id.progressBar_image).getVisibility());
        // Moving from x 300 to 100 in 20 ms is a leftward fling with negative velocity, which the
        // ViewPager turns into a move to the next page.
        pager.dispatchTouchEvent(touch(ACTION_DOWN, 0, 300));
        pager.dispatchTouchEvent(touch(ACTION_MOVE, 10, 200));
        pager.dispatchTouchEvent(touch(ACTION_UP, 20, 100));
        await(() -> shownColour(pager) == 0xFF795548);
        assertTrue(images.findViewById(R.id.adView).isShown());
        assertTrue(logged("screen Image"));
    }

    @Test
    public void missingImageHidesTheSpinner() throws Exception {
        ProgressBar progressBar = new ProgressBar(context);
        // No file named none.png is served, so this exercises the loader's failure path, which
        // must still hide the spinner.
        ServiceHelper.loadImage(context, "http://www.photoserver.example/onlineimages/images/none.png",
                new ImageView(context), progressBar);
        await(() -> progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void imagesAreFetchedFromStartUpToCount() {
        // Start 1 skips cat.png; a count of 5 still returns only dog.png, the one image left under
        // Animals.
        ArrayList<Category> fromSecond = ServiceHelper.fetchImagesInRange(context, "Animals", 1, 5);
        assertEquals("Animals/dog.png", fromSecond.get(0).getImage());
        assertEquals(1, fromSecond.size());
        assertEquals("Animals/cat.png", ServiceHelper.fetchImages(context, "Animals", 1).get(0).getImage());
    }

    @Test
    public void pinchZoomsWithinBounds() {
        TouchImageView view = new TouchImageView(context, null);
        view.onTouchEvent(touch(ACTION_DOWN, 0, 400));
        // Pointer index 1 shifted into the action marks a second finger going down, at x 600. The
        // span is now 200.
        view.onTouchEvent(touch(ACTION_POINTER_DOWN | 1 << ACTION_POINTER_INDEX_SHIFT, 0, 400, 600));
        // The detector begins the gesture on this move and takes its current span of 400 as the
        // previous span, so onScale sees a factor of 1 and the scale stays 1.
        view.onTouchEvent(touch(ACTION_MOVE, 10, 300, 700));
        // Span 1000 over the previous 400 is a factor of 2.5.
        view.onTouchEvent(touch(ACTION_MOVE, 20, 0, 1000));
        assertEquals(2.5f, view.getScaleX(), 0.01);
        // Span 2000 over 1000 doubles 2.5 to 5, which is clamped to MAX_SCALE 4.
        view.onTouchEvent(touch(ACTION_MOVE, 30, -500, 1500));
        assertEquals(4f, view.getScaleX(), 0);
        // Span 400 over 2000 is a factor of 0.2: 4 × 0.2 = 0.8, raised to the floor of 1.
        view.onTouchEvent(touch(ACTION_MOVE, 40, 300, 700));
        assertEquals(1f, view.getScaleX(), 0);
    }
}
