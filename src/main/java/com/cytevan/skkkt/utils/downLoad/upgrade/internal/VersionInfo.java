/*
 * Holds the version, content text and download link as plain strings. The content and link getters
 * URL-decode the stored value as UTF-8 on every call. If decoding throws
 * UnsupportedEncodingException, they fall back to the raw stored value.
 */
package com.cytevan.skkkt.utils.downLoad.upgrade.internal;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class VersionInfo
{
    private String version;

    private String content;

    /**
     * Stored exactly as passed to setHref; only getHref decodes it.
     */
    private String downloadhref;

    public        String getContent() {
        String content = this.content;
        try
        {
            // For example, a stored "a%20b" or "a+b" returns "a b", while the field keeps its
            // encoded form.
            content = URLDecoder.decode(this.content, "utf-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return content;
    }
    public String getHref() {
        String href = this.downloadhref;
        try
        {
            href = URLDecoder.decode(this.downloadhref, "utf-8");
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        return href;
    }
    public String getVersion() {
        return version;
    }

    public void setContent(String content) {
        this.content = content;
    }
    public void setHref(String href) {
        this.downloadhref = href;
    }
    public void setVersion(String version) {
        this.version = version;
    }
}
