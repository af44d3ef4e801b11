/*
 * Static helpers: two strings, info and phone, kept in the private SharedPreferences file
 * databank; a null-or-empty check; and a request token derived from a customer id.
 */
package com.syratix.databank.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class Util {
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("databank", Context.MODE_PRIVATE);
    }

    // null 清除
    public static void setInfo(Context context, String info) {
        prefs(context).edit().putString("info", info).apply();
    }

    /**
     * A key that is missing or was cleared reads as an empty string, never null.
     */
    public static String getInfo(Context context) {
        return prefs(context).getString("info", "");
    }

    public static void setPhoneInfo(Context context, String phone) {
        prefs(context).edit().putString("phone", phone).apply();
    }

    public static String getPhoneInfo(Context context) {
        return prefs(context).getString("phone", "");
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    // 请求令牌
    public static String getToken(String customerId) {
        // The token is the hex form of String.hashCode: "1" hashes to 49 and gives "31". A
        // negative hash gives eight hex digits, and a null id throws.
        return Integer.toHexString(customerId.hashCode());
    }
}
