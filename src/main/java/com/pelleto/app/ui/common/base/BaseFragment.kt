/*
 * Base for fragments hosted in an AppCompatActivity. It drives the host action bar's home
 * indicator from a HomeButton choice and sets the host's title. Loading requests go to the host
 * only when it is a BaseActivity; otherwise they are ignored. onViewCreated resets the home button
 * to NONE and clears the title, so a subclass that calls super first can then apply its own.
 */
package com.pelleto.app.ui.common.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.pelleto.app.R

abstract class BaseFragment : Fragment() {

    enum class HomeButton {
        NONE,
        BACK_WHITE,
        BACK_GREEN,
        CLOSE,
        CLOSE_WHITE
    }

    fun updateHomeButton(button: HomeButton) {
        val indicator: Int? = when (button) {
            HomeButton.NONE -> null
            HomeButton.BACK_WHITE -> R.drawable.back
            HomeButton.BACK_GREEN -> R.drawable.back_green
            HomeButton.CLOSE -> R.drawable.close
            HomeButton.CLOSE_WHITE -> R.drawable.close_white
        }
        val ab = (activity as AppCompatActivity?)?.supportActionBar
        // NONE maps to a null indicator, which clears the icon and hides the home button. Every
        // other value shows the button with its drawable. With no activity or action bar, nothing
        // changes.
        if (indicator != null && ab != null) {
            ab.setHomeAsUpIndicator(indicator)
            ab.setDisplayHomeAsUpEnabled(true)
        } else if (ab != null) {
            ab.setHomeAsUpIndicator(null)
            ab.setDisplayHomeAsUpEnabled(false)
        }
    }


    fun setHomeButtonImage(button: HomeButton) = updateHomeButton(button)

    fun setTitleResource(resource: Int) {
        (activity as AppCompatActivity?)?.setTitle(resource)
    }

    fun setTitleText(text: String?) {
        (activity as AppCompatActivity?)?.title = text
    }

    // Loading for fragments: the host BaseActivity's loader dialog.
    fun showLoadingDialog() {
        (activity as? BaseActivity)?.showLoadingDialog()
    }

    fun dismissLoadingDialog() {
        (activity as? BaseActivity)?.dismissLoadingDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateHomeButton(HomeButton.NONE)
        setTitleText(null)
    }
}
