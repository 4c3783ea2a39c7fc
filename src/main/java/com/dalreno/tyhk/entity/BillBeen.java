/*
 * Wraps a list of bill rows, each with a type name, a creation time and an amount.
 */
package com.dalreno.tyhk.entity;

import java.util.List;

public class BillBeen {
    private List<MemberListBean> memberList;

    public List<MemberListBean> getMemberList() {
        return memberList;
    }

    /**
     * Static, so a row can be created without an enclosing BillBeen.
     */
    public static class MemberListBean {
        private String typeName;
        private String createTime;
        private double price;

        public String getTypeName() {
            return typeName;
        }

        public String getCreateTime() {
            return createTime;
        }

        public double getPrice() {
            return price;
        }
    }
}
