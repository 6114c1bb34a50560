// Stand-in for the image loader's transition; none is played.
package com.a.a.g.b;

public interface b<R> {
}
