// Stand-in for Anko (org.jetbrains.anko, unusable with this build), written from this app's calls.
package org.jetbrains.anko

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import org.jetbrains.anko.internals.AnkoInternals

inline fun <reified T : Activity> Context.startActivity(vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(this, T::class.java, params)

inline fun <reified T : Activity> Activity.startActivityForResult(requestCode: Int, vararg params: Pair<String, Any?>) =
    AnkoInternals.internalStartActivityForResult(this, T::class.java, requestCode, params)

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)

/** Write-only: a colour resource id cannot be read back from a TextView. */
var TextView.textColorResource: Int
    get() = throw UnsupportedOperationException("textColorResource is write-only")
    set(value) = setTextColor(context.resources.getColor(value, context.theme))

/** Write-only: a drawable resource id cannot be read back from an ImageView. */
var ImageView.imageResource: Int
    get() = throw UnsupportedOperationException("imageResource is write-only")
    set(value) = setImageResource(value)

/** Write-only: a drawable resource id cannot be read back from a View. */
var View.backgroundResource: Int
    get() = throw UnsupportedOperationException("backgroundResource is write-only")
    set(value) = setBackgroundResource(value)
