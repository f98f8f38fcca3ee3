/*
 * Timer screen fragment. It inflates its binding, switches the home button to CLOSE, and sends
 * confirm clicks to a TimerConfirmClickListener. Its two number pickers span 0–23 and 0–59 and
 * start at 2 and 0.
 */
package com.pelleto.app.ui.player.timer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.player.timer.listeners.TimerConfirmClickListener
import com.pelleto.app.databinding.FragmentTimerBinding
import com.pelleto.app.ui.common.base.BaseFragment

class TimerFragment: BaseFragment() {
    companion object {

    }

    @JvmField
    var binding: FragmentTimerBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        FragmentTimerBinding.inflate(inflater, container, false)
            .also { binding = it }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the field stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateHomeButton(HomeButton.CLOSE)

        val binding = binding!!

        // Set the confirm button click listener
        binding.button.setOnClickListener(TimerConfirmClickListener(this))

        // Set the number pickers ranges and default values
        binding.numberPicker1.minValue = 0
        // The range is set before the value, because a NumberPicker clamps its value to the
        // current range.
        binding.numberPicker1.maxValue = 23
        binding.numberPicker1.value = 2
        binding.numberPicker2.minValue = 0
        binding.numberPicker2.maxValue = 59
        binding.numberPicker2.value = 0
    }
}
