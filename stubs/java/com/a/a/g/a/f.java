// Stand-in for the image loader's simple target.
package com.a.a.g.a;

public abstract class f<R> implements h<R> {
}
