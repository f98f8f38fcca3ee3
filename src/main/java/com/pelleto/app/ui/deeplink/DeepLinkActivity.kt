/*
 * An activity that inflates its deep-link layout and sets its root as the content view, with no
 * logic beyond BaseActivity.
 */
package com.pelleto.app.ui.deeplink

import android.os.Bundle
import com.pelleto.app.databinding.ActivityDeeplinkBinding
import com.pelleto.app.ui.common.base.BaseActivity

class DeepLinkActivity : BaseActivity() {

  private lateinit var binding: ActivityDeeplinkBinding

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding = ActivityDeeplinkBinding.inflate(layoutInflater)
    setContentView(binding.root)
  }
}
