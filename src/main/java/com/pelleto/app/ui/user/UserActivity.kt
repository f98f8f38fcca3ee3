package com.pelleto.app.ui.user

import android.content.Intent
import android.os.Bundle
import app.ui.user.listeners.UserErrorObserver
import app.ui.user.listeners.UserLoadingObserver
import app.ui.user.listeners.UserRefreshObserver
import app.ui.user.listeners.UserReloadObserver
import com.pelleto.app.databinding.ActivityUserBinding
import com.pelleto.app.ui.auth.AuthActivity
import com.pelleto.app.ui.common.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * The user screen: the profile and its edit screen (navigation_user), which share this activity's
 * UserViewModel. The home graph opens it as its profileFragment destination.
 */
class UserActivity : BaseActivity() {
    private val viewModel: UserViewModel by viewModel()

    private lateinit var binding: ActivityUserBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityUserBinding.inflate(layoutInflater)
        setContentView(binding.root)

        toolbar = binding.toolbar
        setSupportActionBar(binding.toolbar)

        viewModel.errorEvent.observe(this, UserErrorObserver(this))
        viewModel.loadingEvent.observe(this, UserLoadingObserver(this))
        viewModel.loggedOutEvent.observe(this, UserRefreshObserver(this))
        viewModel.localeChangedEvent.observe(this, UserReloadObserver(this))
    }

    /**
     * Shows the screens anew: the auth screen once logged out (nothing before it stays), else this
     * screen again, in the language just set.
     */
    fun refresh() {
        if (viewModel.loggedOutEvent.value == true) {
            val intent = AuthActivity.createIntent(this, false)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(intent)
            finish()
        } else {
            recreate()
        }
    }
}
