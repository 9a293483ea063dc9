// Stand-in for a ShareSDK platform: share() keeps the params by platform name and tells the listener it completed.
package cn.sharesdk.framework;

import java.util.HashMap;
import java.util.Map;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_SHARE = 9;

    private static final Map<String, ShareParams> LAST_SHARED = new HashMap<>();

    private final String name;
    private PlatformActionListener listener;

    protected Platform(String name) {
        this.name = name;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** The params last shared to the platform of this name, or null. */
    public static ShareParams getLastShareParams(String name) {
        return LAST_SHARED.get(name);
    }

    public void share(ShareParams params) {
        LAST_SHARED.put(name, params);
        if (listener != null) listener.onComplete(this, ACTION_SHARE, new HashMap<String, Object>());
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String url;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /** Every share here is of a web page: nothing reads the type. */
        public void setShareType(int shareType) {
        }
    }
}
