/*
 * The login form. onViewCreated gives this fragment to five listeners for the submit button, the
 * password field's keyboard action, the Facebook button and the forgot and sign-up texts.
 * attemptLogin checks the fields and passes them to AuthViewModel. Facebook results reach the view
 * model through onActivityResult.
 */
package com.pelleto.app.ui.auth.login

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.auth.login.LoginEditorActionListener
import app.ui.auth.login.LoginForgotClickListener
import app.ui.auth.login.LoginSignupClickListener
import app.ui.auth.login.LoginSocialClickListener
import app.ui.auth.login.LoginSubmitClickListener
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentLoginBinding
import com.pelleto.app.ui.auth.AuthViewModel
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.extensions.showSnackbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoginFragment : BaseFragment() {

    /**
     * sharedViewModel takes the AuthViewModel from the host activity, so login state and its
     * Facebook callback manager are shared with the other auth screens.
     */
    private val viewModel: AuthViewModel by sharedViewModel()
    private var _binding: FragmentLoginBinding? = null
    private val binding get() = _binding!!

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook button's login answers here, and only the callback manager hands it on to
        // AuthViewModel's callback.
        viewModel.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.submitButton.setOnClickListener(LoginSubmitClickListener(this))
        binding.passwordField.setOnEditorActionListener(LoginEditorActionListener(this))
        binding.facebookButton.setOnClickListener(LoginSocialClickListener(this))
        binding.forgotText.setOnClickListener(LoginForgotClickListener(this))
        binding.signupText.setOnClickListener(LoginSignupClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * The sign-up screen's checks for these two fields, in screen order: the first failure shows
     * its message and nothing is sent.
     */
    fun attemptLogin() {
        val email = binding.emailField.text.toString()
        // A malformed address also shows the empty-email message, because this one check covers
        // both cases.
        if (viewModel.isValidEmail(email).not()) {
            showSnackbar(R.string.error_empty_email)
            return
        }

        val password = binding.passwordField.text.toString()
        // Only an empty password is rejected, and spaces count as text. Example: a valid email
        // with an empty password shows error_empty_password, and login is never called.
        if (password.isEmpty()) {
            showSnackbar(R.string.error_empty_password)
            return
        }

        // Both values are passed as typed, without trimming.
        viewModel.login(email, password)
    }
}
