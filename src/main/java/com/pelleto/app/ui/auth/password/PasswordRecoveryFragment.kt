/*
 * Lets the user ask for a password recovery email. The view connects its button and text field to
 * listener objects built around this fragment, and watches the recovery-sent signal from the
 * shared auth view model. submitRecovery rejects an invalid address with a snackbar and otherwise
 * asks the view model to send the recovery.
 */
package com.pelleto.app.ui.auth.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import app.ui.auth.password.listeners.PasswordRecoveryEditorActionListener
import app.ui.auth.password.listeners.PasswordRecoveryNavigateUpObserver
import app.ui.auth.password.listeners.PasswordRecoverySubmitClickListener
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentPasswordRecoveryBinding
import com.pelleto.app.ui.auth.AuthViewModel
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.extensions.showSnackbar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class PasswordRecoveryFragment : BaseFragment() {

    /**
     * Koin's sharedViewModel gives the view model scoped to the host activity, so this is the same
     * instance the other auth fragments use.
     */
    private val viewModel: AuthViewModel by sharedViewModel()
    private var _binding: FragmentPasswordRecoveryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so use it only while the view
     * exists.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPasswordRecoveryBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateHomeButton(BaseFragment.HomeButton.BACK_WHITE)
        // The callback is tied to viewLifecycleOwner, so it goes away with the view. It is created
        // enabled, so while the view is alive every back press navigates up instead of using the
        // default behaviour.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                findNavController().navigateUp()
            }
        })

        binding.button.setOnClickListener(PasswordRecoverySubmitClickListener(this))
        binding.editText.setOnEditorActionListener(PasswordRecoveryEditorActionListener(this))

        // Using the view's lifecycle removes this observer when the view is destroyed.
        viewModel.recoverPasswordSent.observe(viewLifecycleOwner, PasswordRecoveryNavigateUpObserver(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun submitRecovery() {
        val email = binding.editText.text.toString()

        // Invalid input stops here, so recoverPassword only receives addresses the view model
        // accepts.
        if (viewModel.isValidEmail(email).not()) {
            showSnackbar(R.string.error_empty_email)
            return
        }

        viewModel.recoverPassword(email)

    }

    /** The send button's and the keyboard's done action. */
    fun submit() = submitRecovery()

    companion object {
        const val DEFAULT_CODE = 0
    }
}
