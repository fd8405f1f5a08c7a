/*
 * Gson model for one teacher. The annotation maps the JSON key TName onto tName, and toString
 * prints that field.
 */
package com.telmero.dae.dataStructures;

import com.google.gson.annotations.SerializedName;

public class TeachersItem {

	@SerializedName("TName")
	private String tName;
	public void setTName(String tName){
		this.tName = tName;
	}

	public String getTName(){
		return tName;
	}


	@Override
 	public String toString(){
		return 
			"TeachersItem{" + 
			"tName = '" + tName + '\'' + 
			"}";
		}
}
