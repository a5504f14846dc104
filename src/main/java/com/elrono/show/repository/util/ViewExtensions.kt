package com.elrono.show.repository.util

import android.graphics.Rect
import android.text.Editable
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Hands each insets pass the view, the insets and the padding the view had when this was called.
 */
fun View.doOnApplyWindowInsets(block: (View, WindowInsetsCompat, Rect) -> WindowInsetsCompat) {
    val initialPadding = Rect(paddingLeft, paddingTop, paddingRight, paddingBottom)
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets -> block(view, insets, initialPadding) }
    ViewCompat.requestApplyInsets(this)
}

/**
 * The insets a view returns once it has applied them itself, so none reach its children.
 */
fun WindowInsetsCompat.makeDefault(): WindowInsetsCompat = WindowInsetsCompat.CONSUMED

fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)
