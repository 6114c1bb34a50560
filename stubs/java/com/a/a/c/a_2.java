// Stand-in for the image loader's data source: where a loaded image came from.
package com.a.a.c;

public enum a_2 {
    MEMORY_CACHE, DATA_DISK_CACHE, REMOTE
}
