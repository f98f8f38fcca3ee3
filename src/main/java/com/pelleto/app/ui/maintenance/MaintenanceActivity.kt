/*
 * Shows a single text screen whose message comes from the launching intent's MAINTENANCE_TEXT
 * string extra, using view binding.
 */
package com.pelleto.app.ui.maintenance

import android.os.Bundle
import com.pelleto.app.databinding.ActivityMaintenanceBinding
import com.pelleto.app.ui.common.base.BaseActivity

class MaintenanceActivity : BaseActivity() {
    companion object
    private lateinit var binding: ActivityMaintenanceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMaintenanceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Set the text from extra information
        val text = intent?.getStringExtra("MAINTENANCE_TEXT")
        // A null intent or missing extra yields null, which leaves the text view empty.
        binding.textView.text = text
    }
}
