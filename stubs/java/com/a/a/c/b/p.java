// Stand-in for the image loader's load failure.
package com.a.a.c.b;

public class p extends Exception {

    public p(Throwable cause) {
        super(cause);
    }
}
