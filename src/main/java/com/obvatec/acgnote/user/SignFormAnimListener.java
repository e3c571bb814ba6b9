/*
 * Sets the sign-up form's final visibility when its animation ends.
 */
package com.obvatec.acgnote.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class SignFormAnimListener extends AnimatorListenerAdapter
{
    final SignActivity activity;

    final boolean visible;

    SignFormAnimListener(SignActivity activity, boolean visible)
    {
        this.activity = activity;
        this.visible = visible;
    }

    public void onAnimationEnd(Animator animation)
    {
        // The visible flag describes the progress indicator, so true hides the form with GONE and
        // false shows it.
        this.activity.formView.setVisibility(this.visible ? View.GONE : View.VISIBLE);
    }
}
