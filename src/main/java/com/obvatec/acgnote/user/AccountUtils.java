/*
 * Static helpers for the account screens: an MD5 hex digest of a password, launching the system
 * image picker, drawing a Drawable into a Bitmap, and cross-fading a form with a progress view.
 */
package com.obvatec.acgnote.user;

import android.animation.Animator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class AccountUtils
{
    //密码的MD5摘要，服务器只保存和比对它
    public static String encryptPassword(String password)
    {
        try
        {
            StringBuilder builder = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(password.getBytes("utf-8")))
            {
                // The mask maps a signed byte onto 0..255, so -1 prints as "ff". %02x keeps the
                // leading zero, so the 16 digest bytes always give 32 characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        }
        catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e)
        {
            // Standard Java platforms must support both MD5 and UTF-8, so these checked exceptions
            // are rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static void pickImage(Activity activity, int requestCode)
    {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // The chosen image comes back to the activity's onActivityResult with this requestCode.
        activity.startActivityForResult(intent, requestCode);
    }

    public static Bitmap drawableToBitmap(Drawable drawable)
    {
        // A Drawable without an intrinsic size, such as a plain color, reports -1. Clamping to 1
        // keeps createBitmap from getting a non-positive size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    //表单与进度条之间的淡入淡出，由各自的监听器在动画结束时定下可见性
    static void showProgress(View formView, View progressView, boolean show,
            Animator.AnimatorListener formListener, Animator.AnimatorListener progressListener)
    {
        // Both views use the same platform short duration, so the two fades run in step.
        int duration = formView.getResources().getInteger(android.R.integer.config_shortAnimTime);

        // With show true, the form turns GONE at once and its fade to 0 is not seen, while the
        // progress view becomes VISIBLE before it fades in.
        formView.setVisibility(show ? View.GONE : View.VISIBLE);
        formView.animate().setDuration(duration).alpha(show ? 0 : 1).setListener(formListener);

        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
        progressView.animate().setDuration(duration).alpha(show ? 1 : 0).setListener(progressListener);
    }
}
