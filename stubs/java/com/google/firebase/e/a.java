// Stand-in for Firebase Remote Config: there is no config server, so a fetch brings nothing new
// and a value is 0 until a test sets it.
package com.google.firebase.e;

import com.google.android.gms.d.g;

import java.util.HashMap;

public class a {
    private static a instance;
    private final HashMap<String, Long> values = new HashMap<>();

    public static a a() {
        if (instance == null)
            instance = new a();
        return instance;
    }

    public void a(e settings) {
    }

    public g<Void> c() {
        return new g<>(true);
    }

    public boolean b() {
        return false;
    }

    public long a(String key) {
        Long value = values.get(key);
        return value == null ? 0 : value;
    }

    public void a(String key, long value) {
        values.put(key, value);
    }
}
