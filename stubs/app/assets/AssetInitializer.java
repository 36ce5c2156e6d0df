package app.assets;

import android.content.Context;

/**
 * Stands in for the part of the app's asset protection that prepares the native side before
 * {@link AssetDecoder} links to it. That native code is not part of this tree, so there is nothing
 * to prepare here.
 */
final class AssetInitializer {
    private AssetInitializer() {
    }

    static void initialize(Context context) {
    }
}
