// Stand-in for the image loader's request options.
package com.a.a.g;

import com.a.a.c.Transformation;

public class e {
    public Transformation transformation;

    public e a(Transformation transformation) {
        this.transformation = transformation;
        return this;
    }

    public e e() {
        return this;
    }
}
