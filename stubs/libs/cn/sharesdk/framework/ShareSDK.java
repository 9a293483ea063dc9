// Stand-in for the ShareSDK share service (cn.sharesdk): an outside service, so no network here; a share is kept
// (Platform.getLastShareParams) and reported complete.
package cn.sharesdk.framework;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

public class ShareSDK {

    /** A new platform object each time, so a listener set on one does not hear later shares. */
    public static Platform getPlatform(String name) {
        switch (name) {
            case Wechat.NAME:
                return new Wechat();
            case WechatMoments.NAME:
                return new WechatMoments();
            case SinaWeibo.NAME:
                return new SinaWeibo();
            case ShortMessage.NAME:
                return new ShortMessage();
            default:
                return null;
        }
    }
}
