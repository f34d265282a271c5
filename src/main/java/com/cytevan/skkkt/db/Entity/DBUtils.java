/*
 * Opens a prebuilt SQLite file shipped as a raw resource. On first use it is copied into a
 * subfolder of the app's database directory, and every later call just opens the copy.
 * openDatabase drives the copy and the open, and getDbFile gives both the same path, so the
 * existence check and the open always look at the same file.
 */
package com.cytevan.skkkt.db.Entity;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.cytevan.skkkt.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 号段库：随应用带的 raw 数据库拷贝到应用数据库目录下再打开
 */
public class DBUtils {
    /**
     * 号段库所在目录，相对于应用的数据库目录（context.getDatabasePath 的上级目录）
     */
    public static final String APK_DB_PATH = "numbersegment";
    private static final String DB_NAME = "numberinfozst.db";

    /**
     * 文件不存在时先从 R.raw.numbersegment 拷贝，再打开；拷贝失败时打开（新建）一个空库
     */
    public static SQLiteDatabase openDatabase(Context context) {
        try {
            // overwrite is false, so once the file exists a newer raw resource is never copied
            // over it.
            copyRawDBToApkDb2(context, R.raw.numbersegment, APK_DB_PATH, DB_NAME, false);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return SQLiteDatabase.openOrCreateDatabase(getDbFile(context, APK_DB_PATH, DB_NAME), null);
    }

    /**
     * 把 raw 资源拷贝为 dirPath 目录下的 fileName；文件已存在且 overwrite 为 false 时不拷贝
     */
    public static void copyRawDBToApkDb2(Context context, int rawResId, String dirPath, String fileName,
                                         boolean overwrite) throws IOException {
        File dbFile = getDbFile(context, dirPath, fileName);
        if (dbFile.exists() && !overwrite) {
            return;
        }
        // Creates the numbersegment folder on the first copy; FileOutputStream would throw if it
        // were missing.
        dbFile.getParentFile().mkdirs();
        InputStream in = context.getResources().openRawResource(rawResId);
        OutputStream out = new FileOutputStream(dbFile);
        try {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at the end of the stream, and len is the number of bytes actually
            // read, so only that part of the buffer is written.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        } finally {
            in.close();
            out.close();
        }
    }

    private static File getDbFile(Context context, String dirPath, String fileName) {
        // getDatabasePath(fileName) is used only for its parent, the app's database directory; the
        // result is that directory plus numbersegment/numberinfozst.db.
        File dir = new File(context.getDatabasePath(fileName).getParentFile(), dirPath);
        return new File(dir, fileName);
    }
}
