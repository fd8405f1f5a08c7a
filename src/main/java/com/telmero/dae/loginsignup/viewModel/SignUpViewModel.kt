/*
 * Backs the sign-up screen with a city list for a picker, headed by a placeholder entry.
 * Registration goes to DAERepository, while saving the user and reading the device token go to the
 * preference repository. state changes only through setSate, which no method here calls.
 */
package com.telmero.dae.loginsignup.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.api.RetrofitLiveData
import com.telmero.dae.data.DAERepository
import com.telmero.dae.dataStructures.City
import com.telmero.dae.dataStructures.SignUpModel
import com.telmero.dae.loginsignup.Models.User
import com.telmero.ninthclass.data.Repository

class SignUpViewModel(
    private val prefRepository: Repository,
    private val repository: DAERepository
) : ViewModel() {
    private val _cities = MutableLiveData<List<City>>()
    private val _state = MutableLiveData<RequestState>()
    val cities: LiveData<List<City>>
        get() = _cities

    val state:LiveData<RequestState>
        get() = _state

    /**
     * The placeholder with id 0 sits at index 0 as the picker prompt, so real cities start at
     * index 1. Cities are read once, at construction.
     */
    init {
        val  list = arrayListOf<City>()
        list.add(City(0,"","Select A City"))
        list.addAll(prefRepository.cities)
        _cities.value = list
    }

    fun registerNewUser(signUpOptions: SignUpModel): RetrofitLiveData<User> {
        return repository.signUp(signUpOptions)
    }

    fun saveUser(user: User) {
        prefRepository.saveUser(user)
    }

    fun getDeviceToken() = prefRepository.deviceToken


    /**
     * postValue lets callers on background threads set the state.
     */
    fun setSate(state: RequestState) {
        _state.postValue(state)
    }
}
