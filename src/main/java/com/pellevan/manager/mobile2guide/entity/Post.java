/*
 * Holds the five strings of one post, set once in the constructor; only the title and the content
 * have getters, and these are what the home list shows for the post.
 */
package com.pellevan.manager.mobile2guide.entity;

/**
 * One post of post_item_json.json; contentApk already ends with the date.
 */
public class Post {
    private final String judulContentApk;
    private final String contentApk;
    private final String imgApk;
    private final String sysdate;
    private final String appName;

    public Post(String judulContentApk, String contentApk, String imgApk, String sysdate, String appName) {
        this.judulContentApk = judulContentApk;
        this.contentApk = contentApk;
        this.imgApk = imgApk;
        this.sysdate = sysdate;
        this.appName = appName;
    }

    public String getJudulContentApk() {
        return judulContentApk;
    }

    public String getContentApk() {
        return contentApk;
    }
}
