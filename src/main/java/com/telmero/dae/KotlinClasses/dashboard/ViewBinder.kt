/*
 * Contract for row holders that fill their views from a single item of type T.
 */
package com.telmero.dae.KotlinClasses.dashboard

interface ViewBinder<T> {
    fun bind(item: T)
}
