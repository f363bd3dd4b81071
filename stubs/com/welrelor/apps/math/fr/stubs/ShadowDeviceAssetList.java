// Stand-in for part of the Android host: under Robolectric, AssetManager.list() on an apk returns
// every file below a folder with its relative path ("1_Les-fractions/cours.html"). This shadow
// makes it return the folder's direct children, each once, as a device does.
package com.welrelor.apps.math.fr.stubs;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager10;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Below SDK 34 this shadow is not applied, so listing there returns whatever Robolectric itself
 * gives.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowDeviceAssetList extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> children = new LinkedHashSet<String>();
        for (String name : ShadowArscAssetManager10.nativeList(ptr, path)) {
            children.add(name.split("/")[0]);
        }
        return children.toArray(new String[0]);
    }
}
