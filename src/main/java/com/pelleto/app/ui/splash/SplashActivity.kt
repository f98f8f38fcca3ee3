/*
 * Splash screen. It inflates its binding and adds a ParallaxObserver for the parallax image to the
 * activity's lifecycle. It observes the view model's viewActions and isMorning LiveData through
 * observers given this activity. It also starts a Facebook deferred app link fetch that reports to
 * a shared callback instance.
 */
package com.pelleto.app.ui.splash

import android.os.Bundle
import app.ui.splash.listeners.DeferredAppLinkCallback
import app.ui.splash.listeners.SplashActionObserver
import app.ui.splash.listeners.SplashLogoObserver
import com.facebook.applinks.AppLinkData
import com.pelleto.app.databinding.ActivitySplashBinding
import com.pelleto.app.ui.common.ParallaxObserver
import com.pelleto.app.ui.common.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

class SplashActivity: BaseActivity() {
    companion object
    /**
     * Koin's viewModel delegate creates this lazily on first access, which happens in onCreate.
     */
    private val viewModel: SplashViewModel by viewModel()
    lateinit var binding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val parallaxImage = binding.parallaxImage
        lifecycle.addObserver(ParallaxObserver(parallaxImage))

        // Set observers
        viewModel.viewActions.observe(this, SplashActionObserver(this))
        // With this activity as the owner, LiveData delivers updates only while the activity is at
        // least started and drops the observers when it is destroyed.
        viewModel.isMorning.observe(this, SplashLogoObserver(this))

        // Fetch deferred app link data
        AppLinkData.fetchDeferredAppLinkData(this, DeferredAppLinkCallback.INSTANCE)
    }
}
