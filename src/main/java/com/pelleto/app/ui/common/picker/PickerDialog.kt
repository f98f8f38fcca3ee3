/*
 * A bottom sheet that lists the options for one PickerViewModel.Type and returns the tapped one.
 * onCreate reads the type from the arguments. onViewCreated sets up the list, observes the view
 * model and requests the options. A tap comes back through onItemSelected, which closes the sheet
 * and passes the item to callback as T. Callers must put the type under TYPE_NAME and set callback
 * before showing the dialog.
 */
package com.pelleto.app.ui.common.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.pelleto.app.databinding.DialogPickerBinding
import org.koin.androidx.viewmodel.ext.android.viewModel

class PickerDialog<T : PickerAdapter.PickerItem>() : BottomSheetDialogFragment(), PickerAdapter.Callback {

    var callback: Callback<T>? = null
    private var binding: DialogPickerBinding? = null
    /**
     * The view model comes from Koin and is scoped to this fragment.
     */
    private val viewModel: PickerViewModel by viewModel()
    private val adapter: PickerAdapter = PickerAdapter(this)
    // PickerListObserver's way to the adapter.
    val pickerAdapter get() = adapter
    private lateinit var type: PickerViewModel.Type

    interface Callback<T : PickerAdapter.PickerItem> {
        fun onSelected(item: T)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments must hold a serializable Type under TYPE_NAME; if it is missing, the cast
        // of null throws.
        type = arguments?.getSerializable(TYPE_NAME) as PickerViewModel.Type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val inflaterBinding = DialogPickerBinding.inflate(inflater, container, false)
        binding = inflaterBinding
        return inflaterBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The view can be destroyed while the fragment lives on, so the binding is dropped here.
        binding = null
    }

    override fun onItemSelected(item: PickerAdapter.PickerItem) {
        dismiss()
        // The cast is unchecked: T must match what getList produces for the type. For GENDER,
        // those are MTGender values, so T must be MTGender.
        callback?.onSelected(item as T)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.apply {
            recyclerView.adapter = adapter
            recyclerView.layoutManager = LinearLayoutManager(
                requireContext(),
                RecyclerView.VERTICAL,
                false
            )
        }
        // Observing with viewLifecycleOwner ties the observer to this view, not to the whole
        // fragment.
        viewModel.items.observe(viewLifecycleOwner, Observer {
            adapter.items = it
            adapter.notifyDataSetChanged()
        })
        // Requested after the observer is registered, so the result reaches this view.
        viewModel.getList(type)
    }

    companion object {
        const val TYPE_NAME = "TYPE"
    }

}
