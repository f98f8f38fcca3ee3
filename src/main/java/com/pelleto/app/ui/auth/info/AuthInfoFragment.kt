/*
 * Shows the registration info screen from its view binding and hands the button's tap to
 * AuthInfoNavClickListener, which receives this fragment.
 */
package com.pelleto.app.ui.auth.info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.auth.info.AuthInfoNavClickListener
import com.pelleto.app.databinding.FragmentAuthInfoBinding
import com.pelleto.app.ui.common.base.BaseFragment

/**
 * Registration info: what an account gives. AuthActivity starts here at most once a day; the
 * button goes on to login.
 */
class AuthInfoFragment : BaseFragment() {

    private var _binding: FragmentAuthInfoBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentAuthInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener(AuthInfoNavClickListener(this))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the old view tree can be freed while the fragment itself lives on,
        // for example on the back stack.
        _binding = null
    }
}
