// Stand-in for the ads SDK's AdSize; a blank ad takes the size of its layout.
package com.google.android.gms.ads;

public class AdSize {

    public AdSize(int width, int height) {
    }
}
