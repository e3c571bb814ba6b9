/*
 * Sets the change-password progress view's final visibility when its animation ends.
 */
package com.obvatec.acgnote.user;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ChangePasswordProgressAnimListener extends AnimatorListenerAdapter
{
    final ChangePasswordActivity activity;

    final boolean visible;

    ChangePasswordProgressAnimListener(ChangePasswordActivity activity, boolean visible)
    {
        this.activity = activity;
        this.visible = visible;
    }

    public void onAnimationEnd(Animator animation)
    {
        // The visible flag maps directly here, the reverse of the form listener: true shows the
        // progress view and false removes it from the layout with GONE.
        this.activity.progressView.setVisibility(this.visible ? View.VISIBLE : View.GONE);
    }
}
