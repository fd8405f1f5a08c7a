/*
 * The three states of a request: finished, in progress, or failed.
 */
package com.telmero.dae.KotlinClasses

enum class RequestState {
    DONE, LOADING, ERROR
}
