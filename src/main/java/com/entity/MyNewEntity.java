/*
 * Models the reply of the "my" page as list, then a list of sections, then each section's items,
 * as plain getters and setters that FragmentMyNewMoban fills through JSON.parseObject. Every
 * String starts as "" and every list and nested bean as a new empty instance. A key missing from
 * the reply therefore leaves an empty value rather than null, and chains such as
 * getList().getSection() work on a sparse reply. Snake-case names are kept so that the property
 * names taken from the get and set methods match the reply's keys.
 */
package com.entity;

import java.util.ArrayList;
import java.util.List;

/** Bean for the "my" page sections response. */
public class MyNewEntity {
    /**
     * Non-null from the start, because FragmentMyNewMoban calls getSection() on the result of
     * getList() without a check.
     */
    private ListBean list = new ListBean();

    public ListBean getList() { return list; }
    public void setList(ListBean list) { this.list = list; }

    public static class ListBean {
        private List<SectionBean> section = new ArrayList<>();

        public List<SectionBean> getSection() { return section; }
        public void setSection(List<SectionBean> section) { this.section = section; }

        /**
         * One section of the page: its type, texts, image links and link, plus the items inside
         * it, which MyNewItemAdapterMoban binds one cell each.
         */
        public static class SectionBean {
            private String section_type = "";
            private String section_title = "";
            private String section_sub = "";
            private String section_bottom = "";
            private String section_bgimg = "";
            private String section_icon = "";
            private String section_href = "";
            private List<SectionItemsBean> section_items = new ArrayList<>();

            public String getSection_type() { return section_type; }
            public void setSection_type(String section_type) { this.section_type = section_type; }
            public String getSection_title() { return section_title; }
            public void setSection_title(String section_title) { this.section_title = section_title; }
            public String getSection_sub() { return section_sub; }
            public void setSection_sub(String section_sub) { this.section_sub = section_sub; }
            public String getSection_bottom() { return section_bottom; }
            public void setSection_bottom(String section_bottom) { this.section_bottom = section_bottom; }
            public String getSection_bgimg() { return section_bgimg; }
            public void setSection_bgimg(String section_bgimg) { this.section_bgimg = section_bgimg; }
            public String getSection_icon() { return section_icon; }
            public void setSection_icon(String section_icon) { this.section_icon = section_icon; }
            public String getSection_href() { return section_href; }
            public void setSection_href(String section_href) { this.section_href = section_href; }
            public List<SectionItemsBean> getSection_items() { return section_items; }
            public void setSection_items(List<SectionItemsBean> section_items) { this.section_items = section_items; }

            /**
             * num stays a String and is shown as it is, so "12" and "" need no parsing. An icon
             * left at "" makes MyNewItemAdapterMoban skip the image load for that cell.
             */
            public static class SectionItemsBean {
                private String title = "";
                private String num = "";
                private String icon = "";
                private String href = "";
                private String bgimg = "";

                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
                public String getNum() { return num; }
                public void setNum(String num) { this.num = num; }
                public String getIcon() { return icon; }
                public void setIcon(String icon) { this.icon = icon; }
                public String getHref() { return href; }
                public void setHref(String href) { this.href = href; }
                public String getBgimg() { return bgimg; }
                public void setBgimg(String bgimg) { this.bgimg = bgimg; }
            }
        }
    }
}
