/*
 * Holds a dark-mode LiveData flag, set to false when the view model is created.
 */
package com.telmero.dae.KotlinClasses.imagezoom

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class ImageZoomViewModel : ViewModel() {
    internal val darkMode = MutableLiveData<Boolean>()


    init {
        darkMode.value = false
    }

}
