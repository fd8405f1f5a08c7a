/*
 * Gson-mapped item for one lecture. File path, video time, embed code, id and name are bound to
 * JSON keys through @SerializedName, while TopicName is matched by its own field name. Each field
 * has a plain getter and setter with no defaults. toString prints every field except TopicName in
 * a fixed brace format.
 */
package com.telmero.dae.dataStructures;

import com.google.gson.annotations.SerializedName;

public class LecturesItem {
    private String TopicName;

    public String getTopicName() {
        return TopicName;
    }

    public void setTopicName(String topicName) {
        TopicName = topicName;
    }

    /**
     * Null fields print as the text null. For example, with no embed code the output is
     * LecturesItem{filePath = 'a.mp4',lectureVideoTime = '10:00',embedCode = 'null',id = '3',name
     * = 'Intro'}.
     */
    @Override
    public String toString() {
        return
                "LecturesItem{" +
                        "filePath = '" + filePath + '\'' +
                        ",lectureVideoTime = '" + lectureVideoTime + '\'' +
                        ",embedCode = '" + embedCode + '\'' +
                        ",id = '" + id + '\'' +
                        ",name = '" + name + '\'' +
                        "}";
    }

    @SerializedName("FilePath")
    private String filePath;

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFilePath() {
        return filePath;
    }

    @SerializedName("LectureVideoTime")
    private String lectureVideoTime;

    public void setLectureVideoTime(String lectureVideoTime) {
        this.lectureVideoTime = lectureVideoTime;
    }

    public String getLectureVideoTime() {
        return lectureVideoTime;
    }

    @SerializedName("EmbedCode")
    private String embedCode;

    public void setEmbedCode(String embedCode) {
        this.embedCode = embedCode;
    }

    public String getEmbedCode() {
        return embedCode;
    }

    /**
     * When the id key is absent from the JSON, this int stays at 0.
     */
    @SerializedName("id")
    private int id;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    @SerializedName("Name")
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }


}
