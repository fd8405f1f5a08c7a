/*
 * Names a topic and holds its lectures as RecordStudy items, with getters that replace a null
 * field by "".
 */
package com.telmero.dae.dataStructures;

import java.util.ArrayList;

public class Topic {
	public ArrayList<RecordStudy>    Lecture= new ArrayList<RecordStudy>();
	public int id;
	public String TopicNumber;
	public String Name;
	public String img;



	public Topic(int id, String Name,String TopicNumber,ArrayList<RecordStudy>  Lecture) {
		super();
		this.id = id;
		this.Name = Name;
		this.TopicNumber = TopicNumber;
		// Stores the caller's list itself, replacing the empty list made by the field initializer;
		// a null argument leaves Lecture null.
		this.Lecture  =  Lecture;
	}
	public String getName() {
		if(Name==null) Name="";
		return Name;
	}

	public String getImg() {
		if(img==null) img="";

		return img;
	}



}
