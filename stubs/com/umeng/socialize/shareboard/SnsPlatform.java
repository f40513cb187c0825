// Stand-in for Umeng share's com.umeng.socialize.shareboard.SnsPlatform (served by no registry):
// a platform entry on the share board; the app reads none of its members.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
