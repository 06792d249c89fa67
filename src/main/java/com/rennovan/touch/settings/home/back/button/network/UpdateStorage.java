/*
 * Saves and loads a force-update JSON string under the preference key "key_force_update", turning
 * it into a ForceUpdateModel with Gson. saveForceUpdate stores the text unchecked, so any parse
 * problem surfaces only when getForceUpdateModel reads it back.
 */
package com.rennovan.touch.settings.home.back.button.network;

import android.content.Context;

import com.rennovan.touch.settings.home.back.button.Share.PreferenceStore;
import com.rennovan.touch.settings.home.back.button.ads.retrofit.model.ForceUpdateModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import kotlin.text.StringsKt;

public final class UpdateStorage {

    public static final ForceUpdateModel getForceUpdateModel(Context context) {
        String forceUpdateJson =
            PreferenceStore.getString(context, "key_force_update", "");
        // A missing key defaults to "", so absent, empty and whitespace-only values all return
        // null rather than reaching Gson.
        if (forceUpdateJson == null || forceUpdateJson.length() == 0
                || StringsKt.isBlank(forceUpdateJson)) {
            return null;
        }
        Type type = new TypeToken<ForceUpdateModel>() {}.getType();
        // Malformed JSON makes Gson throw JsonSyntaxException, which is not caught here.
        return new Gson().fromJson(forceUpdateJson, type);
    }

    public static final void saveForceUpdate(Context context, String forceUpdateJson) {
        // Passing an empty or blank string makes later reads return null.
        PreferenceStore.putString(context, "key_force_update", forceUpdateJson);
    }
}
