package com.pelleto.app.player

import i.e.a.b.i2.z
import i.e.a.b.n2.j_2

class MTDownloadService: z(1, 1000L, "exoplayer_channel", 2131951830, 0) {
  lateinit var notificationHelper: j_2

  override fun onCreate() {
    super.onCreate()
    // Uses the same channel id passed to the superclass constructor.
    notificationHelper = j_2(applicationContext, "exoplayer_channel")
  }

  companion object
}
