/*
 * Exchange record response whose c object lists entries of amount, type and time, as
 * DealExchangeRecordAdapter displays them.
 */
package com.norranex.gamebox.domain;

import java.util.List;

public class ExchangeRecordResult {
    private CBean c;

    public CBean getC() {
        return c;
    }

    public static class CBean {
        private List<ListsBean> lists;

        public List<ListsBean> getLists() {
            return lists;
        }

        public static class ListsBean {
            private String money;
            /**
             * The adapter compares this against "ptb"; every other value shows as 现金.
             */
            private String type;
            private String time;

            public String getMoney() {
                return money;
            }

            public String getType() {
                return type;
            }

            public String getTime() {
                return time;
            }
        }
    }
}
