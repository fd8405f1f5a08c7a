/*
 * Generic callback reporting a clicked item of type T and its position.
 */
package com.telmero.dae.KotlinClasses.interfaces

interface OnListItemClickListener<T> {
    fun onItemClick(item: T, pos: Int)
}
