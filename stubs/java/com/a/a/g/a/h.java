// Stand-in for the image loader's target, which receives the loaded resource.
package com.a.a.g.a;

import com.a.a.g.b.b;

public interface h<R> {
    void a(R resource, b<? super R> transition);
}
