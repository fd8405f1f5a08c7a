/*
 * Gson root model holding the teachers list and the topic list, read from the keys Teachers and
 * Topic.
 */
package com.telmero.dae.dataStructures;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoLectureTopicDM {

	@SerializedName("Teachers")
	private List<TeachersItem> teachers;

	public List<TeachersItem> getTeachers() {
		return teachers;
	}

	public void setTeachers(List<TeachersItem> teachers) {
		this.teachers = teachers;
	}

	@SerializedName("Topic")
	private List<TopicItem> topic;

	public void setTopic(List<TopicItem> topic){
		this.topic = topic;
	}

	public List<TopicItem> getTopic(){
		return topic;
	}

	/**
	 * Prints only the topic list; the teachers list is left out of the text.
	 */
	@Override
 	public String toString(){
		return 
			"VideoLectureTopicDM{" +
			"topic = '" + topic + '\'' + 
			"}";
		}
}
