/*
 * A Robolectric shadow for Settings.Secure that supplies a fixed ANDROID_ID when none is stored;
 * all other names come from the normal shadow.
 */
package ru.pelrorex;

import android.content.ContentResolver;
import android.provider.Settings;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSettings;

@Implements(Settings.Secure.class)
public class ShadowSecureSettings extends ShadowSettings.ShadowSecure {
    @Implementation
    protected static String getString(ContentResolver resolver, String name) {
        String value = ShadowSettings.ShadowSecure.getString(resolver, name);
        // The fallback applies only when the stored value is null, so a test that sets ANDROID_ID
        // sees its own value; crashLogsKeepTheContext expects this fixed value.
        return value == null && Settings.Secure.ANDROID_ID.equals(name) ? "5c1e6d2a9b3f4e70" : value;
    }
}
