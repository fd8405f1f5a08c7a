/*
 * Declares an application-scoped view model that holds no state or methods yet.
 */
package com.telmero.dae.dataStructures.posting

import android.app.Application

import androidx.lifecycle.AndroidViewModel

class MainViewModel(app: Application) : AndroidViewModel(app) {

}
