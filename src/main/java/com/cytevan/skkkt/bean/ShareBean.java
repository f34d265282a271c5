/*
 * Mutable holder for share title, text, image and link. shareImage has a setter but no getter, so
 * it cannot be read back through this class.
 */
package com.cytevan.skkkt.bean;

/**
 * 分享内容
 */
public class ShareBean {
    private String title;
    private String content;
    private String shareImage;
    private String url;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
