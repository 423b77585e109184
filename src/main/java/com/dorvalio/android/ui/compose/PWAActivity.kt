/*
 * Full-screen host of the PWA that DorvaLio.openPWA starts: one PWAFragment filling the window.
 */
package com.dorvalio.android.ui.compose

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.dorvalio.android.DorvaLio

class PWAActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, DorvaLio.createFragment(), "PWA_FRAGMENT")
                .commit()
        }
    }
}
