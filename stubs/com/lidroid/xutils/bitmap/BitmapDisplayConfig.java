// Stands in for xUtils' bitmap loader (com.lidroid.xutils), which is not served as a Maven artifact.
package com.lidroid.xutils.bitmap;

/**
 * 图片显示配置；本替身不带任何选项，只作为回调参数。
 */
public class BitmapDisplayConfig {
}
