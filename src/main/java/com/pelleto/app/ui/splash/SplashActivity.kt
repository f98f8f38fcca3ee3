package com.pelleto.app.ui.splash

import android.os.Bundle
import com.facebook.applinks.AppLinkData
import com.pelleto.app.databinding.ActivitySplashBinding
import com.pelleto.app.ui.common.ParallaxObserver
import com.pelleto.app.ui.common.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity: BaseActivity() {
    companion object
    /**
     * Resolved lazily through Koin on first access, which happens after super.onCreate.
     */
    private val viewModel: SplashViewModel by viewModel()
    private lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val parallaxImage = binding.splashBackground
        // Tied to the activity lifecycle, so the parallax follows its start and stop events.
        lifecycle.addObserver(ParallaxObserver(parallaxImage))

        // Set observers
        viewModel.viewActions.observe(this, SplashActionObserver(this))
        // Both observers are bound to this activity and stop receiving updates once it is
        // destroyed.
        viewModel.isMorning.observe(this, SplashLogoObserver(this))

        // Fetch deferred app link data
        AppLinkData.fetchDeferredAppLinkData(this) {

        }
    }
}
