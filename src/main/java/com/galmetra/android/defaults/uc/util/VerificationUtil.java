/*
 * Renders a code as black anti-aliased 48px text onto a transparent 200x80 bitmap, with the
 * baseline at (30, 58). Text wider than the bitmap is clipped at the right edge, and the singleton
 * keeps no state between calls.
 */
package com.galmetra.android.defaults.uc.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class VerificationUtil {

    private static final VerificationUtil instance = new VerificationUtil();

    public static VerificationUtil getInstance() {
        return instance;
    }

    public Bitmap createOpenBitmap(String code) {
        Bitmap bitmap = Bitmap.createBitmap(200, 80, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(48);
        new Canvas(bitmap).drawText(code, 30, 58, paint);
        return bitmap;
    }
}
