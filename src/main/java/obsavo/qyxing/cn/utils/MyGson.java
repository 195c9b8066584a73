package obsavo.qyxing.cn.utils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Shared Gson, reading and writing dates as yyyy-MM-dd HH:mm:ss like the server.
 */
public class MyGson {

    public static Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
}
