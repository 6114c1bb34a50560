package kms.quotes.gm;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;

import java.io.FileOutputStream;

// Starts the app from its launcher intent on the photo-server stand-in (-Dphotos=DIR, else stubs/photos),
// runs until the gallery shows, prints its rows and writes a screenshot to target/gallery.png.
// Run with: mvn -q test -Dtest=StartApp
public class StartApp extends Host {

    @Test
    public void start() throws Exception {
        Activity splash = launcher();
        await(splash::isFinishing);
        Activity gallery = launch(started());
        ListView list = gallery.findViewById(R.id.recyclerView);
        await(() -> {
            for (int i = 0; i < list.getChildCount(); i++) {
                View row = list.getChildAt(i);
                if (row.findViewById(R.id.progressBar).getVisibility() == View.VISIBLE && !text(row, R.id.title).equals("Loading..."))
                    return false;
            }
            return true;
        });
        for (int i = 0; i < list.getChildCount(); i++)
            System.out.println(text(list.getChildAt(i), R.id.title) + ": " + text(list.getChildAt(i), R.id.photoCount));
        View decor = gallery.getWindow().getDecorView();
        Bitmap screenshot = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(screenshot));
        try (FileOutputStream out = new FileOutputStream("target/gallery.png")) {
            screenshot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
