/*
 * Carries one article's fields as public strings plus an int id, with getters that never return
 * null.
 */
package com.telmero.dae.dataStructures;

public class ArticleDetailDS {
    public int id;
    public String category;
    public String url;
    public String title;
    public String img;
    public String date;
    public String details;
    public String member;
    public String memImg;

    /**
     * Each getter replaces a null field with an empty string and stores it, so after the first
     * call the field itself is "" too; a direct field read before any getter may still see null.
     * Example: with url null, getUrl() returns "" and url now holds "".
     */
    public String getUrl() {
        if(url==null){
            url="";
        }
        return url;
    }

    public String getTitle() {
        if(title==null){
            title="";
        }
        return title;
    }

    public String getImg() {
        if(img==null){
            img="";
        }
        return img;
    }

    public String getDate() {
        if(date==null){
            date="";
        }
        return date;
    }
    public String getDetails() {
        if(details==null){
            details="";
        }
        return details;
    }

    public String getMember() {
        if(member==null){
            member="";
        }
        return member;
    }

    public String getMemImg() {
        if(memImg==null){
            memImg="";
        }
        return memImg;
    }

    public String getCategory() {
        if(category==null){
            category="";
        }
        return category;
    }
}
