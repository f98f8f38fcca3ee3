/*
 * Shows the mood tutorial screen and hands its button clicks to TutorialNextClickListener, which
 * is given the fragment itself. binding is set in onCreateView and cleared in onDestroyView, so it
 * is non-null only while the view exists.
 */
package com.pelleto.app.ui.home.mood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.pelleto.app.databinding.FragmentMoodsTutorialBinding
import com.pelleto.app.ui.common.base.BaseFragment
import mood.listeners.TutorialNextClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel

class MoodsTutorialFragment : BaseFragment() {

    /**
     * Views
     * =====
     */

    var binding: FragmentMoodsTutorialBinding? = null

    /**
     * Dependencies
     * ============
     */

    val viewModel: MoodsViewModel by viewModel()

    /**
     * Fragment overrides
     * ==================
     */

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoodsTutorialBinding.inflate(inflater, container, false)
        // The !! relies on the assignment just above; after onDestroyView binding is null again.
        return binding!!.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to a destroyed view.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.button.setOnClickListener(TutorialNextClickListener(this))
    }

    /**
     * Companion objects
     * =================
     */

    private companion object {
        const val DEFAULT_INDEX = 0
    }

}
