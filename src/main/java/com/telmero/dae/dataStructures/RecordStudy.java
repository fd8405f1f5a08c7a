/*
 * Plain record of a study item with public fields. Its String getters turn a null field into an
 * empty string and store it, so later reads see "" too. getId returns the int as it is, since an
 * int cannot be null.
 */
package com.telmero.dae.dataStructures;

public class RecordStudy {

	public int id;

	public String Name;
	public String Img;
	public String imgBig;
	public String Url;
	public String date;
	public String extra;
	public String FilePath;

	public String EmbedCode;
	public RecordStudy() {
	}

	/**
	 * Sets only id, Name and Img; the other fields stay null until a getter replaces them with "".
	 */
	public RecordStudy(int id, String Name, String Img) {
		super();
		this.id = id;
		this.Name = Name;
		this.Img = Img;
	}

	public RecordStudy(int id, String Name, String Img, String imgBig, String Url) {
		super();
		this.id = id;
		this.Name = Name;
		this.Img = Img;
		this.imgBig = imgBig;
		this.Url = Url;
	}

	public String getName() {
		if(Name==null) Name="";
		return Name;
	}

	public String getImg() {
		if(Img==null) Img="";

		return Img;
	}

	public String getImgBig() {
		if(imgBig==null) imgBig="";

		return imgBig;
	}

	public String getUrl() {
		if(Url==null) Url="";

		return Url;
	}

	public String getDate() {
		if(date==null) date="";

		return date;
	}
    public String getExtra() {
		if(extra==null) extra="";

		return extra;
	}

	public int getId() {
		return id;
	}

	public String getFilePath() {
		if(FilePath==null) FilePath="";

		return FilePath;
	}

	public String getEmbedCode() {
		if(EmbedCode==null) EmbedCode="";

		return EmbedCode;
	}
}
