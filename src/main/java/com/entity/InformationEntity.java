/*
 * Holds the parsed news response in three levels: the outer object's list, which holds carousel
 * entries and news items. InformationAdapter reads each news item's title.
 */
package com.entity;

import java.util.ArrayList;
import java.util.List;

/** Bean for the information (carousel + news list) response. */
public class InformationEntity {
    /**
     * Every field starts as an empty list or empty string, so a fresh bean reads as empty rather
     * than null; setters store whatever they get, null included.
     */
    private ListBean list = new ListBean();

    public ListBean getList() { return list; }
    public void setList(ListBean list) { this.list = list; }

    public static class ListBean {
        private List<CarouselBean> carousel = new ArrayList<>();
        private List<NewslistBean> newslist = new ArrayList<>();

        public List<CarouselBean> getCarousel() { return carousel; }
        public void setCarousel(List<CarouselBean> carousel) { this.carousel = carousel; }
        public List<NewslistBean> getNewslist() { return newslist; }
        public void setNewslist(List<NewslistBean> newslist) { this.newslist = newslist; }

        public static class CarouselBean {
            private String name = "";
            private String thumbnail = "";
            private String url = "";

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getThumbnail() { return thumbnail; }
            public void setThumbnail(String thumbnail) { this.thumbnail = thumbnail; }
            public String getUrl() { return url; }
            public void setUrl(String url) { this.url = url; }
        }

        /**
         * A news row: an id and the title the list shows.
         */
        public static class NewslistBean {
            private String id = "";
            private String title = "";

            public String getId() { return id; }
            public void setId(String id) { this.id = id; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
