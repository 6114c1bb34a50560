/*
 * Crops a bitmap to its centred square. For 300×200, size is 200 and the crop starts at x 50, y 0.
 */
package kms.quotes.gm.transform;

import android.graphics.Bitmap;

import com.a.a.c.Transformation;

public class ImageTransformation implements Transformation {

    @Override
    public Bitmap transform(Bitmap source) {
        int size = Math.min(source.getWidth(), source.getHeight());
        return Bitmap.createBitmap(source, (source.getWidth() - size) / 2,
                (source.getHeight() - size) / 2, size, size);
    }
}
