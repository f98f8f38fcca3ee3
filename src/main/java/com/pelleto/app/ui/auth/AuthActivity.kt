/*
 * Hosts the sign-in flow inside a navigation graph whose first screen is picked when the activity
 * starts. onCreate reads the modal flag from the launching intent, sets up the toolbar and hands
 * four view-model streams to observer classes that each receive this activity. onPostCreate then
 * uses the view model's registration-info check and the modal flag to choose the graph's start
 * destination. openHome leaves the flow by starting HomeActivity in a fresh task.
 */
package com.pelleto.app.ui.auth

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem

import androidx.navigation.findNavController
import app.ui.auth.AuthErrorObserver
import app.ui.auth.AuthFinishObserver
import app.ui.auth.AuthProgressObserver
import app.ui.auth.AuthStateObserver

import com.google.android.material.R as MaterialR
import com.pelleto.app.R
import com.pelleto.app.databinding.ActivityAuthBinding
import com.pelleto.app.ui.common.base.BaseActivity
import com.pelleto.app.ui.home.HomeActivity

import org.koin.androidx.viewmodel.ext.android.viewModel

import java.util.Date

class AuthActivity : BaseActivity() {
    private val viewModel: AuthViewModel by viewModel()

    private lateinit var binding: ActivityAuthBinding

    @JvmField
    var isModal = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra or null intent gives false; this must be set here because onPostCreate
        // reads it to pick the start screen.
        isModal = intent?.getBooleanExtra(IS_MODAL, false) ?: false

        // Assigns the toolbar field inherited from BaseActivity before installing it as the action
        // bar.
        toolbar = binding.toolbar
        setSupportActionBar(binding.toolbar)

        viewModel.errorEvent.observe(this, AuthErrorObserver(this))
        viewModel.loadingEvent.observe(this, AuthProgressObserver(this))
        viewModel.syncDone.observe(this, AuthStateObserver(this))
        viewModel.registrationInfoVisible.observe(this, AuthFinishObserver(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // The info menu item asks the view model to show registration info and returns true to
            // mark the item as handled.
            R.id.action_info -> {
                viewModel.showRegistrationInfo()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A function that opens [HomeActivity].
     */
    fun openHome() {
        val intent = Intent(this, HomeActivity::class.java)
        // NEW_TASK with CLEAR_TASK makes HomeActivity the root of a new task, so Back cannot
        // return to this flow; finish() also closes this activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        val navController = findNavController(R.id.fragmentContainerView)

        val graph =
                navController.navInflater.inflate(R.navigation.navigation_auth)

        // Registration info is shown unless it was already shown today
        // No stored date means registration info is shown.
        val isRegistrationInfoVisible = viewModel.shouldShowRegistrationInfo()

        // The date is saved only when the info is about to be shown, so the next check can see it.
        if (isRegistrationInfoVisible) {
            viewModel.setRegistrationInfoShownDate(Date())
        }

        // Registration info takes priority: if it is due, modal callers also see it first;
        // otherwise modal goes to login and non-modal goes to auth.
        graph.startDestination = if (isRegistrationInfoVisible) {
            R.id.navigation_registration_info
        } else if (isModal) {
            R.id.navigation_login
        } else {
            R.id.navigation_auth
        }

        navController.setGraph(graph, null)
    }

    companion object {
        private const val IS_MODAL = "IS_MODAL"

        /**
         * Stores the flag under the same key that onCreate reads back.
         */
        fun createIntent(context: Context, isModal: Boolean): Intent {
            val intent = Intent(context, AuthActivity::class.java)
            intent.putExtra(IS_MODAL, isModal)

            return intent
        }

        // The name the splash screen calls.
        fun newIntent(context: Context, isModal: Boolean) = createIntent(context, isModal)
    }
}
