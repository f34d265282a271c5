package com.cytevan.skkkt.utils.http.Navote;

import android.content.Context;

import com.cytevan.skkkt.utils.LogUtils;

import java.io.InputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

/**
 * description:信任raw中证书的SSLSocketFactory
 */
public class HTTPSUtils
{
    /**
     * 失败时返回null，不抛出异常
     */
    public static SSLSocketFactory getSSLSocketFactory(Context context, int rawCertResId) {
        try {
            InputStream in = context.getResources().openRawResource(rawCertResId);
            Certificate ca;
            try {
                ca = CertificateFactory.getInstance("X.509").generateCertificate(in);
            } finally {
                in.close();
            }
            KeyStore keyStore = KeyStore.getInstance(KeyStore.getDefaultType());
            keyStore.load(null, null);
            keyStore.setCertificateEntry("ca", ca);
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext.getSocketFactory();
        } catch (Exception e) {
            LogUtils.e("getSSLSocketFactory error: " + e.getMessage());
            return null;
        }
    }
}
