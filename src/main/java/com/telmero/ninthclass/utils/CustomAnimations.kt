/*
 * Slides a view vertically by its own height with a translate animation. slideUp shows the view
 * and moves it up into place over 400 ms. slideDown moves it down over 500 ms and, when the
 * animation ends, hides it together with a second view.
 */
package com.telmero.ninthclass.utils

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation

object CustomAnimations {
    fun slideUp(view: View) {
        view.visibility = View.VISIBLE
        // The offset is read from the view's measured height, so a view not yet laid out has
        // height 0 and does not move.
        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            view.height.toFloat(),  // fromYDelta
            0f
        ) // View will stay visible after Animation

        animate.duration = 400
        // fillAfter keeps the final translated position instead of snapping back.
        animate.fillAfter = true
        view.startAnimation(animate)
    }

    fun slideDown(view: View, editText: View) {
        val animate = TranslateAnimation(
            0f,  // fromXDelta
            0f,  // toXDelta
            0f,  // fromYDelta
            view.height.toFloat()
        ) // toYDelta

        animate.duration = 500
        animate.fillAfter = true
        animate.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                // Both views are only set to GONE once the slide has finished.
                view.visibility = View.GONE
                editText.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        view.startAnimation(animate)
    }
}
