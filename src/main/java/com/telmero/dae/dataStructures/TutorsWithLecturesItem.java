/*
 * Gson model for one tutor and that tutor's lectures, read from the keys TutorName, TutorID,
 * TutorImage and Lectures. toString lists all four fields.
 */
package com.telmero.dae.dataStructures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TutorsWithLecturesItem {

	@SerializedName("TutorName")
	private String tutorName;
	public void setTutorName(String tutorName){
		this.tutorName = tutorName;
	}

	public String getTutorName(){
		return tutorName;
	}

	/**
	 * An int, so it reads 0 when the key is absent.
	 */
	@SerializedName("TutorID")
	private int tutorID;
	public void setTutorID(int tutorID){
		this.tutorID = tutorID;
	}

	public int getTutorID(){
		return tutorID;
	}

	@SerializedName("TutorImage")
	private String tutorImage;
	public void setTutorImage(String tutorImage){
		this.tutorImage = tutorImage;
	}

	public String getTutorImage(){
		return tutorImage;
	}

	/**
	 * Null when the JSON has no Lectures key; otherwise Gson builds the list from the array.
	 */
	@SerializedName("Lectures")
	private List<LecturesItem> lectures;

	public void setLectures(List<LecturesItem> lectures){
		this.lectures = lectures;
	}

	public List<LecturesItem> getLectures(){
		return lectures;
	}

	@Override
 	public String toString(){
		return 
			"TutorsWithLecturesItem{" + 
			"tutorName = '" + tutorName + '\'' + 
			",tutorID = '" + tutorID + '\'' + 
			",tutorImage = '" + tutorImage + '\'' + 
			",lectures = '" + lectures + '\'' + 
			"}";
		}
}
