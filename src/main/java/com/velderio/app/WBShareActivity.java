/*
 * Subclasses the Umeng social library's share callback activity without adding any members.
 */
package com.velderio.app;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity{

}
