/*
 * Models the sign-in home reply as list, then signIn, which holds the remind and info texts and
 * the rule list that WyqHomeAdapter turns into one cell per rule. Each String defaults to "" and
 * each nested bean and list to a new instance. A missing key therefore reads as empty, and an
 * absent ruleList gives an adapter with no cells.
 */
package com.module.SignIn.entity;

import java.util.ArrayList;
import java.util.List;

/** Bean for the sign-in home response. */
public class WyqHomeEntity {
    private ListBean list = new ListBean();

    public ListBean getList() { return list; }
    public void setList(ListBean list) { this.list = list; }

    public static class ListBean {
        private SignInBean signIn = new SignInBean();

        public SignInBean getSignIn() { return signIn; }
        public void setSignIn(SignInBean signIn) { this.signIn = signIn; }

        public static class SignInBean {
            private String remind = "";
            private String info = "";
            private List<RuleListBean> ruleList = new ArrayList<>();

            public String getRemind() { return remind; }
            public void setRemind(String remind) { this.remind = remind; }
            public String getInfo() { return info; }
            public void setInfo(String info) { this.info = info; }
            public List<RuleListBean> getRuleList() { return ruleList; }
            public void setRuleList(List<RuleListBean> ruleList) { this.ruleList = ruleList; }

            public static class RuleListBean {
                /**
                 * The day and score are both text; the adapter puts score behind "+" without any
                 * arithmetic.
                 */
                private String day = "";
                private String score = "";

                public String getDay() { return day; }
                public void setDay(String day) { this.day = day; }
                public String getScore() { return score; }
                public void setScore(String score) { this.score = score; }
            }
        }
    }
}
