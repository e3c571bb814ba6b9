/*
 * Blurs a bitmap cheaply by resampling it.
 */
package com.obvatec.acgnote.user;

import android.graphics.Bitmap;

public class BlurUtils
{
    //缩小后再放大，得到模糊的背景图
    public static Bitmap blur(Bitmap bitmap)
    {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // A 400×300 image shrinks to 50×37. max(1, …) keeps images under 8 px from getting a zero
        // size.
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, width / 8), Math.max(1, height / 8), true);
        return Bitmap.createScaledBitmap(small, width, height, true);
    }
}
