/*
 * Base for the app's activities. It maps the toolbar home item to back navigation and copies
 * titles into the optional MTToolbar. It also owns one LoaderDialog, created on first show and
 * then reused. onStart and onStop raise and lower the application's background-music request count
 * and ask it to update playback, so playback tracks how many activities are started.
 */
package com.pelleto.app.ui.common.base

import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import com.pelleto.app.MTApp
import com.pelleto.app.ui.common.LoaderDialog
import com.pelleto.app.ui.common.views.MTToolbar

abstract class BaseActivity : AppCompatActivity() {
    var toolbar: MTToolbar? = null
    var loadingDialog: LoaderDialog? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        super.onStart()
        val backgroundMusic = (application as MTApp).backgroundMusic
        // A counter rather than a flag covers the hand-off between screens, because a new activity
        // starts before the old one stops. For example, A started gives 1, B starting gives 2 and
        // A stopping gives 1, so the count never falls to zero in between.
        backgroundMusic.playRequestCount++
        backgroundMusic.updatePlayback()
    }

    override fun onStop() {
        super.onStop()
        val backgroundMusic = (application as MTApp).backgroundMusic
        backgroundMusic.playRequestCount--
        backgroundMusic.updatePlayback()
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        toolbar?.setTitle(title)
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        toolbar?.setTitle(titleId)
    }

    // The user screen's loading observer calls these.
    fun showLoading() = showLoadingDialog()

    fun hideLoading() = dismissLoadingDialog()

    fun dismissLoadingDialog() {
        // Dialog calls on a destroyed activity can fail because its window is gone, so the
        // dismiss is skipped then; a finishing activity still dismisses, so no window leaks.
        if (!isDestroyed) {
            if (loadingDialog != null && loadingDialog!!.isShowing) {
                loadingDialog!!.dismiss()
            }
        }
    }

    fun showLoadingDialog() {
        // Skipped while finishing or destroyed, since the dialog then has no usable activity
        // window to attach to.
        if (!isFinishing && !isDestroyed) {
            if (loadingDialog == null) {
                // Created only once and reused, so repeated shows never stack a second loader.
                loadingDialog = LoaderDialog(this)
            }
            if (!loadingDialog!!.isShowing) {
                loadingDialog!!.show()
            }
        }
    }
}
