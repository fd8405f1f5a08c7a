/*
 * Single-method contract for handling a back-press event, returning nothing.
 */
package com.telmero.dae.KotlinClasses.interfaces

interface FragmentsOnBackPressed {
    fun onBackPressed()
}
