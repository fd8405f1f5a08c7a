/*
 * Loads the stored user and the city list at construction, finds the picker position of the user's
 * city and exposes all three as LiveData. updateProfile sends edits under the loaded user's member
 * id. In init, _cities must be filled before getUserCityPos runs, since it reads cities.value with
 * !!.
 */
package com.telmero.dae.loginsignup.viewModel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.telmero.dae.KotlinClasses.RequestState
import com.telmero.dae.api.RetrofitLiveData
import com.telmero.dae.data.DAERepository
import com.telmero.dae.dataStructures.City
import com.telmero.dae.loginsignup.Models.User
import com.telmero.ninthclass.data.Repository

import java.io.File

class UpdateProfileViewModel(val prefRepository: Repository,private val repository: DAERepository):ViewModel(){
    private val _user = MutableLiveData<User>()
    private val _cities = MutableLiveData<List<City>>()
    private val _cityPos = MutableLiveData<Int>()
    private val _state = MutableLiveData<RequestState>()

    val user:LiveData<User>
    get() = _user

    val cities:LiveData<List<City>>
    get() = _cities

    val cityPos :LiveData<Int>
        get() = _cityPos

     val state:LiveData<RequestState>
        get() = _state


    init {
        _user.value = getTheUser()
        val list = arrayListOf<City>()
        list.add(City(0,"","Select A City"))
        list.addAll(prefRepository.cities)
        _cities.value = list
        // With no profile or cityId, id 0 is used, which the placeholder carries at position 0.
        getUserCityPos(user.value?.profile?.cityId ?: 0)

    }


    /**
     * Reads the stored user again on each call; _user keeps the value loaded in init, and saveUser
     * does not refresh it.
     */
    fun getTheUser() = prefRepository.user

    fun saveUser(user: User){
        prefRepository.saveUser(user)
    }



    fun updateProfile(fullName:String,phone:String,cityId: Int,profileImage: File?):RetrofitLiveData<User>{
        // Sends member id 0 when no user or profile was loaded.
        return repository.updateProfile(user.value?.profile?.memberID ?: 0, fullName, phone,cityId, profileImage)
    }



    /**
     * Returns the first index whose city id matches and sets _cityPos through value, which needs
     * the main thread. For [placeholder 0, city 5, city 9], id 9 gives 2 and id 7 gives 0.
     */
    private fun getUserCityPos(id: Int):Int{
        cities.value!!.forEachIndexed{ index, city->
                if (city.id ==id){
                    _cityPos.value = index
                    return index
                }
        }

        _cityPos.value = 0

        return 0
    }



    /**
     * postValue lets callers on background threads set the state.
     */
    fun setSate(state: RequestState) {
        _state.postValue(state)
    }

}
