// Stand-in for the image loader's bitmap transformation, applied to a decoded image before it is shown.
package com.a.a.c;

import android.graphics.Bitmap;

public interface Transformation {
    Bitmap transform(Bitmap source);
}
