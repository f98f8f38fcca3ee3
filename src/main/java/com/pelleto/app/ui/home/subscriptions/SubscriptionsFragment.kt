/*
 * Shows the subscription plans screen. It inflates a view binding and gives each plan button its
 * own click listener object: three of them get the fragment and the binding, and the buy button
 * gets only the fragment. It then subscribes four observer objects to the view model's LiveData
 * streams. The binding exists only between onCreateView and onDestroyView, so anything that reads
 * it must run inside that window.
 */
package com.pelleto.app.ui.home.subscriptions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.pelleto.app.databinding.FragmentSubscriptionsBinding
import com.pelleto.app.ui.common.base.BaseFragment
import app.subscriptions.listeners.BuyClickListener
import app.subscriptions.listeners.MonthlyPlanClickListener
import app.subscriptions.listeners.HalfYearPlanClickListener
import app.subscriptions.listeners.PromotionsObserver
import app.subscriptions.listeners.SkuDetailsObserver
import app.subscriptions.listeners.SubscriptionActionObserver
import app.subscriptions.listeners.SubscriptionStateObserver
import app.subscriptions.listeners.YearlyPlanClickListener

import org.koin.androidx.viewmodel.ext.android.viewModel

class SubscriptionsFragment : BaseFragment() {
    private var _binding: FragmentSubscriptionsBinding? = null
    /**
     * This non-null accessor throws NullPointerException if read before onCreateView or after
     * onDestroyView.
     */
    val binding get() = _binding!!

    val viewModel: SubscriptionsViewModel by viewModel()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentSubscriptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the reference lets the view tree be freed while the fragment instance itself
        // stays alive, for example on the back stack.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        updateHomeButton(BaseFragment.HomeButton.CLOSE_WHITE)
        setTitleText(null)

        binding.apply {
            priceMonthlyPlan.setOnClickListener(
                MonthlyPlanClickListener(this@SubscriptionsFragment, this)
            )
            priceYearlyPlan.setOnClickListener(
                YearlyPlanClickListener(this@SubscriptionsFragment, this)
            )
            btnSub.setOnClickListener(
                HalfYearPlanClickListener(this@SubscriptionsFragment, this)
            )
            btnPlanner.setOnClickListener(
                BuyClickListener(this@SubscriptionsFragment)
            )
        }

        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // observers do not run against a cleared binding. It also drops the old observers when the
        // view is recreated, so they do not pile up.
        viewModel.viewStateLiveData.observe(viewLifecycleOwner, SubscriptionStateObserver(this))
        viewModel.actionLiveData.observe(viewLifecycleOwner, SubscriptionActionObserver(this))
        viewModel.skuDetailsLiveData.observe(viewLifecycleOwner, SkuDetailsObserver(this))
        viewModel.promotionsLiveData.observe(viewLifecycleOwner, PromotionsObserver(this))
    }
}
