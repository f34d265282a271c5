/*
 * Reads QR codes from image files and draws QR or Code 128 images with ZXing. Reading runs decode
 * on a new background thread and posts the outcome to the main looper, so callers get sucessResult
 * or failedResult on the UI thread. decode shrinks the image, copies its pixels and runs the QR
 * reader. Generation goes through encode, which turns the module matrix into an opaque
 * black-and-white bitmap.
 */
package com.cytevan.skkkt.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.HashMap;
import java.util.Map;

/**
 * 二维码识别与生成(zxing)
 */
public class QRCodeUtil {

    public interface recognitionResult {
        void sucessResult(String content);

        void failedResult();
    }

    /**
     * 在后台线程识别图片文件中的二维码，结果在主线程回调
     */
    public static void recognitionQrCode(final String imagePath, final recognitionResult cb) {
        // A new thread for each call keeps file reading and decoding off the caller's thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String content = decode(imagePath);
                // Posting to the main looper lets the callbacks touch views directly.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (content != null) {
                            cb.sucessResult(content);
                        } else {
                            cb.failedResult();
                        }
                    }
                });
            }
        }).start();
    }

    private static String decode(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the dimensions and allocates no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        // 大图缩小到边长1024以内再识别
        int sample = 1;
        // Power-of-two steps: a 4000 by 3000 image gives 4000, then 2000, then 1000, so sample
        // ends at 4. A file whose size cannot be read leaves sample at 1, and the second decode
        // then returns null.
        while (Math.max(options.outWidth, options.outHeight) / sample > 1024) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new HashMap<DecodeHintType, Object>();
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        // TRY_HARDER spends more time searching, trading speed for fewer missed codes.
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        try {
            Result result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels))), hints);
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 生成边长sizePx的二维码图片，失败返回null
     */
    public static Bitmap createQRCode(String content, int sizePx) {
        return encode(content, BarcodeFormat.QR_CODE, sizePx, sizePx);
    }

    /**
     * 生成Code128条形码图片，失败返回null
     */
    public static Bitmap createBarCode(String content, int widthPx, int heightPx) {
        return encode(content, BarcodeFormat.CODE_128, widthPx, heightPx);
    }

    private static Bitmap encode(String content, BarcodeFormat format, int width, int height) {
        Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        // A margin of 1 keeps only a narrow blank border around the code.
        hints.put(EncodeHintType.MARGIN, 1);
        try {
            BitMatrix matrix = new MultiFormatWriter().encode(content, format, width, height, hints);
            // The matrix can differ from the requested size, so the matrix's own size sets the
            // bitmap size.
            int w = matrix.getWidth();
            int h = matrix.getHeight();
            int[] pixels = new int[w * h];
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    // Pixels are filled row by row: set modules become opaque black and all others
                    // opaque white.
                    pixels[y * w + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            LogUtils.e("QRCodeUtil encode error: " + e.getMessage());
            return null;
        }
    }
}
