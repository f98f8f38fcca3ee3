/*
 * Collects sign-up data (name, email, country, password and two consent checkboxes) and passes it
 * to the shared auth view model. setupViews connects the views to listener objects built around
 * this fragment. submitSignup then checks the fields in a fixed order and stops at the first
 * failure with one snackbar. The country text is filled by OpenCountryPickerCallback. A back press
 * calls showRegistrationInfo on the view model instead of the default back behaviour.
 */
package com.pelleto.app.ui.auth.signup

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import app.ui.auth.signup.listeners.SignupAuthClickListener
import app.ui.auth.signup.listeners.SignupCountryPickerClickListener
import app.ui.auth.signup.listeners.SignupEditorActionListener
import app.ui.auth.signup.listeners.SignupNavigateClickListener
import app.ui.auth.signup.listeners.SignupSubmitClickListener
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentSignupBinding
import com.pelleto.app.domain.models.MTCountry
import com.pelleto.app.ui.auth.AuthViewModel
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.extensions.createClickableText
import com.pelleto.app.ui.common.extensions.openUrl
import com.pelleto.app.ui.common.extensions.showSnackbar
import com.pelleto.app.ui.common.picker.PickerDialog
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignupFragment : BaseFragment() {

    private val viewModel: AuthViewModel by sharedViewModel()
    private var _binding: FragmentSignupBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is not called and the sign-up menu never appears.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_signup, menu)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result goes to the view model's callback manager before the default handling,
        // whatever the request code.
        viewModel.facebookCallbackManager.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSignupBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // While the view lives, this takes every back press and hands it to the view model instead
        // of popping the back stack.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                viewModel.showRegistrationInfo()
            }
        })
        setupViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupViews() {
        val termsUri = Uri.parse("https://app.example/terminos-y-condiciones/")
        // The label plus a trailing space becomes clickable text whose action opens the terms page
        // with requireContext(). requireContext() throws if the fragment is no longer attached
        // when the text is tapped.
        binding.termsText.text = SpannableStringBuilder().append(
            (getString(R.string.signup_terms) + " ").createClickableText {
                termsUri.openUrl(requireContext())
            }
        )
        // Without LinkMovementMethod the TextView does not pass taps to its clickable spans, so
        // the link would not respond.
        binding.termsText.movementMethod = LinkMovementMethod.getInstance()

        val privacyUri = Uri.parse("https://app.example/politica-de-privacidad-app/")
        binding.privacyText.text = SpannableStringBuilder().append(
            (getString(R.string.signup_privacy) + " ").createClickableText {
                privacyUri.openUrl(requireContext())
            }
        )
        binding.privacyText.movementMethod = LinkMovementMethod.getInstance()

        binding.loginText.setOnClickListener(SignupNavigateClickListener(this))
        binding.submitButton.setOnClickListener(SignupSubmitClickListener(this))
        binding.facebookButton.setOnClickListener(SignupAuthClickListener(this))
        binding.countryText.setOnClickListener(SignupCountryPickerClickListener(this))
        binding.passwordField.setOnEditorActionListener(SignupEditorActionListener(this))
    }

    /**
     * The checks run in this order: name, email, country, password, terms, privacy. For example, a
     * filled name with an email the view model rejects shows only the email error, and nothing
     * after it is checked.
     */
    fun submitSignup() {
        // isNotEmpty accepts whitespace, so a name made of one space passes.
        val validName = binding.nameField.text.toString().isNotEmpty()
        if (validName.not()) {
            showSnackbar(R.string.error_empty_name)
            return
        }

        val validEmail = viewModel.isValidEmail(binding.emailField.text.toString())
        if (validEmail.not()) {
            showSnackbar(R.string.error_empty_email)
            return
        }

        // The country is judged only by the text the field shows. OpenCountryPickerCallback is
        // what fills it here.
        val validCountry = binding.countryText.text.toString().isNotEmpty()
        if (validCountry.not()) {
            showSnackbar(R.string.error_empty_country)
            return
        }

        // Only emptiness is checked here; any non-empty password passes.
        val validPassword = binding.passwordField.text.toString().isNotEmpty()
        if (validPassword.not()) {
            showSnackbar(R.string.error_empty_password)
            return
        }

        val validTerms = binding.termsCheckbox.isChecked
        if (validTerms.not()) {
            showSnackbar(R.string.error_empty_terms)
            return
        }

        val validPrivacy = binding.privacyCheckbox.isChecked
        if (validPrivacy.not()) {
            showSnackbar(R.string.error_policy)
            return
        }

        // The argument order is email, password, name, country, which is not the order of the
        // checks above.
        viewModel.signup(
            binding.emailField.text.toString(),
            binding.passwordField.text.toString(),
            binding.nameField.text.toString(),
            binding.countryText.text.toString())
    }

    /** The submit button's and the keyboard's done action. */
    fun submit() = submitSignup()

    /**
     * Sets the country field to the text the picked item gives for the fragment's context.
     * onSelected reads the binding, so it must only run while the fragment's view exists.
     */
    class OpenCountryPickerCallback(private val fragment: SignupFragment) : PickerDialog.Callback<MTCountry> {
        override fun onSelected(item: MTCountry) {
            fragment.binding.countryText.text = item.getText(fragment.requireContext())
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
