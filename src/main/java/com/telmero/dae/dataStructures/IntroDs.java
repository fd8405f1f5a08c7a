/*
 * Record for one intro item with title, image, HTML body and link. All four are set once by the
 * constructor, there are no setters, and the getters return the values unchanged, null included.
 */
package com.telmero.dae.dataStructures;

public class IntroDs {

    String title, image, html, url;

    public IntroDs(String title, String image, String html, String url) {
        this.title = title;
        this.image = image;
        this.html = html;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getHtml() {
        return html;
    }

    public String getUrl() {
        return url;
    }
}
