// Stands in for xUtils' bitmap loader (com.lidroid.xutils), which is not served as a Maven artifact.
package com.lidroid.xutils.bitmap.callback;

/**
 * 图片的来源。
 */
public enum BitmapLoadFrom {
    MEMORY_CACHE, DISK_CACHE, URI
}
