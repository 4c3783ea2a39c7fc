/*
 * Detail of one drug order as received: an order header with people, money, status and delivery
 * data, the drug lines, and the member's address. OrderInfoBean holds the delivery address
 * flattened into name, phone, address text and ids, while the outer address is a whole
 * AddressEntity. Logistics sit one level further down, in LogicticsBeen. Only LogicticsBeen is
 * Parcelable, so it alone can be put into an Intent or Bundle while the rest stays in memory.
 */
package com.dalreno.tyhk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * address is the member's own address (may be null); the order's delivery address is in
 * orderInfo.
 */
public class DrugOrderInfoEntity {
    private OrderInfoBean orderInfo;
    /**
     * Drug lines of the order; null if absent, so check before iterating.
     */
    private List<DrugOrderListBean> list;
    private AddressEntity address;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public List<DrugOrderListBean> getList() {
        return list;
    }

    public AddressEntity getAddress() {
        return address;
    }

    /**
     * type: 0 online revisit, 1 follow-up. memberVoice is a relative path, memberVoiceTimes in ms.
     */
    public static class OrderInfoBean {
        private String id;
        private int type;
        /**
         * A plain int; nothing here limits its range, and it reads 0 when absent.
         */
        private int status;
        private String sn;
        private String createTime;
        private String name;
        private String phone;
        private String address;
        private String areaId;
        private String addressId;
        private String memberContent;
        private String memberVoice;
        /**
         * A long, so large millisecond counts don't overflow; an int would overflow past
         * 2147483647 ms, about 24.8 days.
         */
        private long memberVoiceTimes;
        private String doctorMemo;
        private String refusalReason;
        /**
         * The money fields are stored exactly as sent; nothing here recomputes them or checks that
         * drug price, freight, registration and discounts add up to paymentPrice or totalAmount.
         */
        private double drugPrice;
        private double freight;
        private double registrationPrice;
        private double discountsPrice;
        private double paymentPrice;
        private double totalAmount;
        private double refundMoney;
        private int paymentMethod;
        /**
         * Null when the key is missing, so check it before reading express data.
         */
        private LogicticsBeen logicticsBeen;

        public String getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public int getStatus() {
            return status;
        }

        public String getSn() {
            return sn;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getAddress() {
            return address;
        }

        public String getAreaId() {
            return areaId;
        }

        public String getAddressId() {
            return addressId;
        }

        public String getMemberContent() {
            return memberContent;
        }

        public String getMemberVoice() {
            return memberVoice;
        }

        public long getMemberVoiceTimes() {
            return memberVoiceTimes;
        }

        public String getDoctorMemo() {
            return doctorMemo;
        }

        public String getRefusalReason() {
            return refusalReason;
        }

        public double getDrugPrice() {
            return drugPrice;
        }

        public double getFreight() {
            return freight;
        }

        public double getRegistrationPrice() {
            return registrationPrice;
        }

        public double getDiscountsPrice() {
            return discountsPrice;
        }

        public double getPaymentPrice() {
            return paymentPrice;
        }

        public double getTotalAmount() {
            return totalAmount;
        }

        public double getRefundMoney() {
            return refundMoney;
        }

        public int getPaymentMethod() {
            return paymentMethod;
        }

        public LogicticsBeen getLogicticsBeen() {
            return logicticsBeen;
        }
    }

    /**
     * logistics is a JSON array of LogisticsBeen.
     */
    public static class LogicticsBeen implements Parcelable {
        private String expressName;
        private String expressCode;
        /**
         * Raw JSON text kept as a String, so it must be parsed again before its entries can be
         * used.
         */
        private String logistics;

        /**
         * Kept beside the Parcel constructor so the class can be built without a Parcel.
         */
        public LogicticsBeen() {
        }

        public String getExpressName() {
            return expressName;
        }

        public String getExpressCode() {
            return expressCode;
        }

        public String getLogistics() {
            return logistics;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.expressName);
            dest.writeString(this.expressCode);
            dest.writeString(this.logistics);
        }

        protected LogicticsBeen(Parcel in) {
            this.expressName = in.readString();
            this.expressCode = in.readString();
            this.logistics = in.readString();
        }

        /**
         * Android finds this static CREATOR by name to rebuild the object from a Parcel; removing
         * or renaming it breaks unparcelling.
         */
        public static final Creator<LogicticsBeen> CREATOR = new Creator<LogicticsBeen>() {
            @Override
            public LogicticsBeen createFromParcel(Parcel source) {
                return new LogicticsBeen(source);
            }

            @Override
            public LogicticsBeen[] newArray(int size) {
                return new LogicticsBeen[size];
            }
        };
    }
}
