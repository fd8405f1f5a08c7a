/*
 * Gson model for one topic. Each annotation ties a private field to the JSON key of the same
 * spelling, and toString prints every field, nesting the tutors list through each item's own
 * toString.
 */
package com.telmero.dae.dataStructures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TopicItem {

	/**
	 * With Gson, a key missing from the JSON leaves id at 0 and the object fields at null.
	 */
	@SerializedName("id")
	private int id;

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	@SerializedName("TutorsWithLectures")
	private List<TutorsWithLecturesItem> tutorsWithLectures;


	public void setTutorsWithLectures(List<TutorsWithLecturesItem> tutorsWithLectures){
		this.tutorsWithLectures = tutorsWithLectures;
	}

	public List<TutorsWithLecturesItem> getTutorsWithLectures(){
		return tutorsWithLectures;
	}

	@SerializedName("TopicNumber")
	private String topicNumber;

	public void setTopicNumber(String topicNumber){
		this.topicNumber = topicNumber;
	}

	public String getTopicNumber(){
		return topicNumber;
	}

	/**
	 * Held as a String, so the value is kept as the text received.
	 */
	@SerializedName("TopicTimeTotal")
	private String topicTimeTotal;

	public void setTopicTimeTotal(String topicTimeTotal){
		this.topicTimeTotal = topicTimeTotal;
	}

	public String getTopicTimeTotal(){
		return topicTimeTotal;
	}

	@SerializedName("Name")
	private String name;

	public void setName(String name){
		this.name = name;
	}

	public String getName(){
		return name;
	}

	@Override
 	public String toString(){
		return 
			"TopicItem{" +
			"id = '" + id + '\'' + 
			",tutorsWithLectures = '" + tutorsWithLectures + '\'' +
			",topicNumber = '" + topicNumber + '\'' + 
			",topicTimeTotal = '" + topicTimeTotal + '\'' + 
			",name = '" + name + '\'' + 
			"}";
		}
}
