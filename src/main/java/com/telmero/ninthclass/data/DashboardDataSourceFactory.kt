/*
 * Creates a new DashboardDataSource each time Paging asks for one and publishes it through
 * dataSourceLiveData, so observers can reach the current source's state and its retry().
 */
package com.telmero.ninthclass.data

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource
import com.telmero.dae.api.BrainUpApis
import com.telmero.dae.dataStructures.posting.Feed

class DashboardDataSourceFactory(private val apiService: BrainUpApis) : DataSource.Factory<Int, Feed>() {
    val dataSourceLiveData = MutableLiveData<DashboardDataSource>()

    override fun create(): DataSource<Int, Feed> {
        val dataSource = DashboardDataSource(apiService)
        dataSourceLiveData.postValue(dataSource)
        return dataSource
    }

}
