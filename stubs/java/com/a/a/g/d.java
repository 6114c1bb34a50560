// Stand-in for the image loader's request listener; returning true keeps the result from the target.
package com.a.a.g;

import com.a.a.c.a_2;
import com.a.a.c.b.p;
import com.a.a.g.a.h;

public interface d<R> {
    boolean a(R resource, Object model, h<R> target, a_2 dataSource, boolean isFirstResource);

    boolean a(p e, Object model, h<R> target, boolean isFirstResource);
}
