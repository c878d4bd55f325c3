/*
 * Reads the user JSON from the "user" preferences file under the key "user" and parses it with
 * Gson.
 */
package com.example.ZhongxingLib.utils;

import android.content.Context;

import com.calrolix.ffb.desnnetlib.entity.User;
import com.google.gson.Gson;

public class UserUtils {

    /** The user that the app keeps in its preferences, or null. */
    public static User getUser(Context context) {
        String json = context.getSharedPreferences("user", Context.MODE_PRIVATE).getString("user", null);
        // With no stored string, json is null and Gson returns null for it, which callers check.
        return new Gson().fromJson(json, User.class);
    }
}
