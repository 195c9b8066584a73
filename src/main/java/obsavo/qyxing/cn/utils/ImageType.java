package obsavo.qyxing.cn.utils;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

import obsavo.qyxing.cn.myApplication.DemoApplication;

public class ImageType {

    /**
     * 1 for an image over 500 KB (or one whose file is not found), to be compressed before upload;
     * 2 for a smaller one, uploaded as it is.
     */
    public static int getIvTypeFromUri(Uri uri) {
        String path = getIvPathFromUri(uri);
        long size = path == null ? 0 : new File(path).length();
        return size > 0 && size <= 500 * 1024 ? 2 : 1;
    }

    /**
     * The file path of a content:// or file:// image Uri, or null when it is not found.
     */
    public static String getIvPathFromUri(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = DemoApplication.applicationContext.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(0);
            }
            cursor.close();
        }
        return path;
    }
}
