/*
 * Sets the change-password form's final visibility when its animation ends.
 */
package com.obvatec.acgnote.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ChangePasswordFormAnimListener extends AnimatorListenerAdapter
{
    final ChangePasswordActivity activity;

    final boolean visible;

    ChangePasswordFormAnimListener(ChangePasswordActivity activity, boolean visible)
    {
        this.activity = activity;
        this.visible = visible;
    }

    public void onAnimationEnd(Animator animation)
    {
        // The visible flag describes the progress indicator, so the form takes the opposite state:
        // true sets it GONE and false shows it.
        this.activity.formView.setVisibility(this.visible ? View.GONE : View.VISIBLE);
    }
}
