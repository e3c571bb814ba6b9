/*
 * Sets the sign-up progress view's final visibility when its animation ends.
 */
package com.obvatec.acgnote.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SignProgressAnimListener extends AnimatorListenerAdapter
{
    final SignActivity activity;

    final boolean visible;

    SignProgressAnimListener(SignActivity activity, boolean visible)
    {
        this.activity = activity;
        this.visible = visible;
    }

    public void onAnimationEnd(Animator animation)
    {
        // The flag maps directly, the reverse of the form listener: true shows the progress view
        // and false sets it GONE.
        this.activity.progressView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
}
