/*
 * Shows the mood levels in a three-column grid and wires the send button, the skip menu item and
 * the view model's events to listener and observer classes. The adapter and view model outlive the
 * view. binding exists only from onCreateView to onDestroyView, and the observers follow the
 * view's lifecycle.
 */
package com.pelleto.app.ui.home.mood

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.pelleto.app.R
import com.pelleto.app.databinding.FragmentMoodsBinding
import com.pelleto.app.domain.models.MTMood
import com.pelleto.app.ui.common.base.BaseFragment
import com.pelleto.app.ui.common.decorations.GridMarginItemDecoration
import mood.listeners.MoodErrorObserver
import mood.listeners.MoodLoadingObserver
import mood.listeners.MoodNavigateObserver
import mood.listeners.MoodResultNavigateObserver
import mood.listeners.MoodSendClickListener
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.util.Date

class MoodsFragment : BaseFragment() {

    /**
     * Views
     * =====
     */

    var binding: FragmentMoodsBinding? = null

    /**
     * Dependencies
     * ============
     */

    @JvmField
    val adapter = MoodsAdapter(MTMood.Level.getAllLevels())

    /**
     * Koin scopes this instance to this fragment, so the tutorial fragment gets its own
     * MoodsViewModel, not this one.
     */
    val viewModel: MoodsViewModel by viewModel()

    /**
     * Fragment overrides
     * ==================
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the skip item never shows.
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.toolbar_moods, menu)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMoodsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the skip item is handled; returning false lets other items go to default handling.
        if (item.itemId == R.id.moodSkip) {
            viewModel.moodSetOrSkippedUseCase.execute(Date())
            // closeEvent carries no data, so assigning null is itself the signal; it comes after
            // the skip so the skip is recorded first.
            viewModel.closeEvent.value = null
        } else return false
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.recyclerView.adapter = adapter
        // The span of 3 must match the 3 given to the margin decoration below.
        binding!!.recyclerView.layoutManager = GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false)
        val marginVertical = resources.getDimensionPixelSize(R.dimen.spacing_m)
        val marginHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_xxxl)
        binding!!.recyclerView.addItemDecoration(GridMarginItemDecoration(marginHorizontal, marginVertical, 3))
        binding!!.button.setOnClickListener(MoodSendClickListener(this))
        // Bound to viewLifecycleOwner, so these observers go when the view is destroyed and are
        // added again on each new view.
        viewModel.errorEvent.observe(viewLifecycleOwner, MoodErrorObserver(this))
        viewModel.loadingEvent.observe(viewLifecycleOwner, MoodLoadingObserver(this))
        viewModel.moodSentEvent.observe(viewLifecycleOwner, MoodNavigateObserver(this))
        viewModel.closeEvent.observe(viewLifecycleOwner, MoodResultNavigateObserver(this))
    }

    /**
     * Companion objects
     * =================
     */

    companion object

}
