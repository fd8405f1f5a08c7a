/*
 * Mutable holder for one study item: text fields, two int counts and several URL and image
 * strings, each with a plain getter and setter.
 */
package com.telmero.dae.dataStructures;

public class ClassStudyDs {
    private String Title,Name;
    /**
     * VideoCount and ChapterTest are ints, so an item that was never given them reads 0, not null;
     * the string fields read null until set.
     */
    private int id,VideoCount,ChapterTest;
    private String Img;
    /**
     * Kept as raw text; nothing here parses or checks it.
     */
    private String Colour;
    /**
     * ChatperUrl is separate from Url, and AppImage from Img, so setting one leaves the other
     * unchanged.
     */
    private String Url,ChatperUrl,AppImage,LectureVideos;

    public String getAppImage() {
        return AppImage;
    }

    public void setAppImage(String appImage) {
        AppImage = appImage;
    }

    public int getChapterTest() {
        return ChapterTest;
    }

    public void setChapterTest(int chapterTest) {
        ChapterTest = chapterTest;
    }

    public String getChatperUrl() {
        return ChatperUrl;
    }

    public void setChatperUrl(String chatperUrl) {
        ChatperUrl = chatperUrl;
    }

    public String getLectureVideos() {
        return LectureVideos;
    }

    public void setLectureVideos(String lectureVideos) {
        LectureVideos = lectureVideos;
    }

    public int getVideoCount() {
        return VideoCount;
    }

    public void setVideoCount(int videoCount) {
        VideoCount = videoCount;
    }

    public String getUrl() {
        return Url;
    }

    public void setUrl(String url) {
        Url = url;
    }

    public String getImg() {
        return Img;
    }

    public void setImg(String img) {
        Img = img;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getColour() {
        return Colour;
    }

    public void setColour(String colour) {
        Colour = colour;
    }
}
