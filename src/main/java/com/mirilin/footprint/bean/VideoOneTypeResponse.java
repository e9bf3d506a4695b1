/*
 * Reply shape holding a code, a message and a list of video items, each carrying an id, title,
 * cover and URL. All fields are private with getters only, and data stays null unless it is
 * filled.
 */
package com.mirilin.footprint.bean;

import java.util.List;

/**
 * Answer of AppService.getHomeData: a page of videos.
 */
public class VideoOneTypeResponse {
    private int code;
    private String msg;
    private List<Item> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Item> getData() {
        return data;
    }

    public static class Item {
        private int id;
        private String title;
        private String cover;
        private String url;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getCover() {
            return cover;
        }

        public String getUrl() {
            return url;
        }
    }
}
