/*
 * Swaps the fragment shown in the R.id.fragments container, with no animation, a fade, or a slide
 * that is also pushed on the back stack, or removes a fragment. Every transaction commits with
 * state loss allowed, so it still runs after the activity has saved its state, though that change
 * may be lost on restore.
 */
package com.velmevia.mobile.autocity.core.flow

import androidx.fragment.app.FragmentManager

import com.lanlalor.framework.fragments.BaseFragment
import com.velmevia.mobile.autocity.R

object FlowFragment {

    fun moveTo(fragmentManager: FragmentManager, fragment: BaseFragment) {
        fragmentManager.beginTransaction().replace(R.id.fragments, fragment).commitAllowingStateLoss()
    }

    fun moveToWithAnimation(fragmentManager: FragmentManager, fragment: BaseFragment) {
        fragmentManager.beginTransaction()
            .setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out)
            .replace(R.id.fragments, fragment).commitAllowingStateLoss()
    }

    /**
     * The back-stack entry and the fragment tag are both the fragment's class name, and the last
     * two animations play when back pops this entry.
     */
    fun moveToWithStackAndAnimation(fragmentManager: FragmentManager, fragment: BaseFragment) {
        fragmentManager.beginTransaction()
            .addToBackStack(fragment::class.java.name)
            .setCustomAnimations(
                R.anim.enter_from_right,
                R.anim.exit_to_left,
                R.anim.enter_from_left,
                R.anim.exit_to_right)
            .replace(R.id.fragments, fragment,  fragment::class.java.name)
            .commitAllowingStateLoss()
    }

    fun removeFragment(fragmentManager: FragmentManager, fragment: BaseFragment) {
        fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
