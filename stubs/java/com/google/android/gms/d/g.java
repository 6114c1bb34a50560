// Stand-in for the play-services task: done when made, a listener is told at once.
package com.google.android.gms.d;

public class g<T> {
    private final boolean successful;

    public g(boolean successful) {
        this.successful = successful;
    }

    public g<T> a(c<T> listener) {
        listener.a(this);
        return this;
    }

    public boolean b() {
        return successful;
    }
}
