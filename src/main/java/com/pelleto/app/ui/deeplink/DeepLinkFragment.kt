/*
 * Resolves a link id from the navigation arguments to a deep link. onCreate asks DeepLinkViewModel
 * to fetch the link, and onViewCreated observes the view model's actions, which
 * DeepLinkActionObserver handles. navigateToSplash restarts the app at the splash screen.
 */
package com.pelleto.app.ui.deeplink

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.ui.deeplink.DeepLinkActionObserver
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentDeeplinkBinding
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.splash.SplashActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class DeepLinkFragment : BaseFragment() {
  private val navArgs by navArgs<DeepLinkFragmentArgs>()
  private val viewModel by viewModel<DeepLinkViewModel>()

  /**
   * Holds the binding only between onCreateView and onDestroyView and is null outside that span.
   */
  private var binding: FragmentDeeplinkBinding? = null

  fun navigateToSplash() {
    setTitleResource(R.string.app_name)

    startActivity(
      Intent(requireContext(), SplashActivity::class.java).apply {
        // CLEAR_TASK together with NEW_TASK empties the current task, so SplashActivity starts as
        // the only activity in it.
        flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
      }
    )
    // The ?. call skips finish when the fragment has no activity.
    activity?.finish()
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    viewModel.getDynamicLink(navArgs.dynamicLinkId)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    binding = FragmentDeeplinkBinding.inflate(inflater, container, false)
    return binding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Uses the view's lifecycle, so the observer is dropped when the view is destroyed while the
    // fragment lives on.
    viewModel.actions.observe(viewLifecycleOwner, DeepLinkActionObserver(this))
  }
}
