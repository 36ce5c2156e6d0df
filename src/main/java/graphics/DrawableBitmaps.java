package graphics;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

public final class DrawableBitmaps {
    private DrawableBitmaps() {
    }

    /**
     * Draws the drawable into a bitmap of the given size and config. Bits of mask make an argument
     * take its default: 1 the width and 2 the height (the drawable's intrinsic ones), 4 the config
     * (ARGB_8888). A bitmap drawable of the same size and config gives its own bitmap.
     */
    public static Bitmap toBitmap(Drawable drawable, int width, int height, @Nullable Bitmap.Config config, int mask, @Nullable Object unused) {
        if ((mask & 1) != 0) {
            width = drawable.getIntrinsicWidth();
        }
        if ((mask & 2) != 0) {
            height = drawable.getIntrinsicHeight();
        }
        if ((mask & 4) != 0) {
            config = null;
        }
        if (drawable instanceof BitmapDrawable) {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            if (bitmap != null && (config == null || bitmap.getConfig() == config)) {
                if (bitmap.getWidth() == width && bitmap.getHeight() == height) {
                    return bitmap;
                }
                return Bitmap.createScaledBitmap(bitmap, width, height, true);
            }
        }
        Rect oldBounds = drawable.copyBounds();
        Bitmap bitmap = Bitmap.createBitmap(width, height, config == null ? Bitmap.Config.ARGB_8888 : config);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(new Canvas(bitmap));
        drawable.setBounds(oldBounds);
        return bitmap;
    }
}
