// Stand-in for the play-services task completion listener.
package com.google.android.gms.d;

public interface c<T> {
    void a(g<T> task);
}
