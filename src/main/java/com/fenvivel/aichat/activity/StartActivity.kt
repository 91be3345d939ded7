/*
 * Activity with no layout whose startActivity(String) resolves a class by name and launches it,
 * throwing ClassNotFoundException for unknown names.
 */
package com.fenvivel.aichat.activity

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class StartActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
    @Throws(ClassNotFoundException::class)
    fun startActivity(className: String) {
        startActivity(Intent(this,Class.forName(className)))

    }
}
