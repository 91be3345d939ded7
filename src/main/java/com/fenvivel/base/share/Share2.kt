/*
 * Builder collects the activity, MIME type, an optional target package and a file Uri; build()
 * wraps them, and shareBySystem sends them as a single ACTION_SEND intent.
 */
package com.fenvivel.base.share

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.widget.Toast

/**
 * Shares one file through ACTION_SEND, to a given app or through the system chooser.
 */
class Share2 private constructor(private val builder: Builder) {

    fun shareBySystem() {
        val send = Intent(Intent.ACTION_SEND)
        send.type = builder.contentType
        send.putExtra(Intent.EXTRA_STREAM, builder.shareFileUri)
        // This lets the receiving app read the Uri in EXTRA_STREAM.
        send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // setPackage returns the same intent, so with a package the intent goes straight to that
        // app; without one, the chooser wraps it.
        val intent = if (builder.packageName != null) {
            send.setPackage(builder.packageName)
        } else {
            Intent.createChooser(send, null)
        }
        // If no app can handle the intent, for example when the named package isn't installed, a
        // toast is shown instead of a crash.
        try {
            builder.activity.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(builder.activity, "未找到可分享的应用", Toast.LENGTH_SHORT).show()
        }
    }

    class Builder(internal val activity: Activity) {
        internal var contentType: String? = null
        internal var packageName: String? = null
        internal var shareFileUri: Uri? = null

        fun setContentType(contentType: String) = apply { this.contentType = contentType }

        fun setPackageName(packageName: String) = apply { this.packageName = packageName }

        fun setShareFileUri(uri: Uri) = apply { this.shareFileUri = uri }

        fun build() = Share2(this)
    }
}
