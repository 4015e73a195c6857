/*
 * Models the shop classify reply as list, then company_list. Each company has its id, name,
 * summary and counts, plus a list of products reduced to an id and an image link. Strings default
 * to "", and the lists and the list bean default to new instances, so a missing key reads as empty
 * rather than null.
 */
package moban10.entity;

import java.util.ArrayList;
import java.util.List;

/** Bean for the shop classify (company list) response. */
public class ShopClassifyEntityMoban {
    private ListBean list = new ListBean();

    public ListBean getList() { return list; }
    public void setList(ListBean list) { this.list = list; }

    public static class ListBean {
        private List<CompanyListBean> company_list = new ArrayList<>();

        public List<CompanyListBean> getCompany_list() { return company_list; }
        public void setCompany_list(List<CompanyListBean> company_list) { this.company_list = company_list; }

        public static class CompanyListBean {
            private String company_id = "";
            private String name = "";
            private String summary = "";
            /**
             * The only int field, so a missing key leaves it at 0, while the String product_num
             * reads "" in that case.
             */
            private int show_count;
            private String product_num = "";
            /**
             * Nothing here ties product_num to the size of product_list. The two are filled from
             * the reply separately and can differ, for example product_num "8" with an empty list.
             */
            private List<ProductListBean> product_list = new ArrayList<>();

            public String getCompany_id() { return company_id; }
            public void setCompany_id(String company_id) { this.company_id = company_id; }
            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getSummary() { return summary; }
            public void setSummary(String summary) { this.summary = summary; }
            public int getShow_count() { return show_count; }
            public void setShow_count(int show_count) { this.show_count = show_count; }
            public String getProduct_num() { return product_num; }
            public void setProduct_num(String product_num) { this.product_num = product_num; }
            public List<ProductListBean> getProduct_list() { return product_list; }
            public void setProduct_list(List<ProductListBean> product_list) { this.product_list = product_list; }

            /**
             * Each product carries just its id and its image link, both "" when the reply leaves
             * them out.
             */
            public static class ProductListBean {
                private String product_id = "";
                private String img = "";

                public String getProduct_id() { return product_id; }
                public void setProduct_id(String product_id) { this.product_id = product_id; }
                public String getImg() { return img; }
                public void setImg(String img) { this.img = img; }
            }
        }
    }
}
