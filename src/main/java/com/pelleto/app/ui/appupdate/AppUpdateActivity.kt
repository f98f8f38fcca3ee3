/*
 * Shows a single screen built from its view binding and passes clicks on its button to an
 * AppUpdateClickListener that is given this activity.
 */
package com.pelleto.app.ui.appupdate

import android.os.Bundle
import app.ui.appupdate.AppUpdateClickListener

import com.pelleto.app.databinding.ActivityAppUpdateBinding
import com.pelleto.app.ui.common.base.BaseActivity

class AppUpdateActivity : BaseActivity() {
    private lateinit var binding: ActivityAppUpdateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppUpdateBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The listener receives the activity itself.
        binding.button.setOnClickListener(AppUpdateClickListener(this))
    }

    companion object {}
}
