/*
 * Requires each subclass, such as City, to supply id, title and imageName.
 */
package com.telmero.dae.dataStructures

abstract class DashboardItem {

    abstract val id: Int
    abstract val title: String
    abstract val imageName: String
}
