// Stand-in for Firebase Remote Config settings and their builder; with no config server they change nothing.
package com.google.firebase.e;

public class e {

    public static class a {
        public a a(boolean developerMode) {
            return this;
        }

        public e a() {
            return new e();
        }
    }
}
