/*
 * Plain mutable holder for one set of app-wide settings: long display texts such as the about-us
 * page, payment and drug-pickup instructions, company introduction, license agreement and a
 * sensitive-word library, plus int settings such as a freight template value and several fields
 * named as failure times. Every field is private and reached only through its paired getter and
 * setter, which copy the value in or out with no checks, conversion or defaults. Nothing ties the
 * fields together and no call order is required.
 */
package com.dalreno.tyhk.entity;

public class ConfigEntity {
    /**
     * The id and both timestamps are plain Strings; nothing here parses them or checks a format,
     * so whatever text is set comes back unchanged.
     */
    private String id;
    private String updateTime;
    private String createTime;

    private String aboutUs;
    /**
     * The int settings start at 0 when never set, so a reader cannot tell an unset value from an
     * explicit zero; no range or sign check is applied to any of them.
     */
    private int onlineVisitsTime;
    private int orderStaleDateTimed;
    /**
     * Held as an int, so this value cannot carry a fractional amount.
     */
    private int templateFreight;

    /**
     * 关于我们
     */
    private String aboutMobile;
    //支付说明
    private String paymentInstructions;
    private String paymentMentality;
    //取药说明
    private String paymentDrug;
    private String companyIntroduction;

    private String licenseAgreement;
    /**
     * 敏感词库
     */
    private String sensitiveWordLibrary;
    private String memberZxus;
    private String doctorZxus;

    /**
     * The getter and setter come before the field they use; Java resolves a field from anywhere in
     * its class, so this order changes nothing.
     */
    public String getPaymentArticle() {
        return paymentArticle;
    }

    public void setPaymentArticle(String paymentArticle) {
        this.paymentArticle = paymentArticle;
    }

    private String paymentArticle;

    /**
     * Like the other int fields, these are copied in and out with no unit conversion; the unit is
     * whatever the caller stores.
     */
    private int instructionsFailureTime;

    private int mentalityFailureTime;
    private int drugFailureTime;
    private int onlineOrderFailureTime;
    private int onlinePharmacyFailureTime;
    private int doctorFailureTime;
    private int adminFailureTime;

    /**
     * The class has only the implicit no-argument constructor, so on a fresh instance this returns
     * null until setId is called.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAboutUs() {
        return aboutUs;
    }

    public void setAboutUs(String aboutUs) {
        this.aboutUs = aboutUs;
    }

    public int getOnlineVisitsTime() {
        return onlineVisitsTime;
    }

    public void setOnlineVisitsTime(int onlineVisitsTime) {
        this.onlineVisitsTime = onlineVisitsTime;
    }

    public int getOrderStaleDateTimed() {
        return orderStaleDateTimed;
    }

    public void setOrderStaleDateTimed(int orderStaleDateTimed) {
        this.orderStaleDateTimed = orderStaleDateTimed;
    }

    public int getTemplateFreight() {
        return templateFreight;
    }

    public void setTemplateFreight(int templateFreight) {
        this.templateFreight = templateFreight;
    }

    public String getAboutMobile() {
        return aboutMobile;
    }

    public void setAboutMobile(String aboutMobile) {
        this.aboutMobile = aboutMobile;
    }

    public String getPaymentInstructions() {
        return paymentInstructions;
    }

    public void setPaymentInstructions(String paymentInstructions) {
        this.paymentInstructions = paymentInstructions;
    }

    public String getPaymentMentality() {
        return paymentMentality;
    }

    public void setPaymentMentality(String paymentMentality) {
        this.paymentMentality = paymentMentality;
    }

    public String getPaymentDrug() {
        return paymentDrug;
    }

    public void setPaymentDrug(String paymentDrug) {
        this.paymentDrug = paymentDrug;
    }

    public String getCompanyIntroduction() {
        return companyIntroduction;
    }

    public void setCompanyIntroduction(String companyIntroduction) {
        this.companyIntroduction = companyIntroduction;
    }

    public String getLicenseAgreement() {
        return licenseAgreement;
    }

    public void setLicenseAgreement(String licenseAgreement) {
        this.licenseAgreement = licenseAgreement;
    }

    /**
     * Returns the whole word library as one unsplit String, or null if never set; no getter in
     * this class substitutes an empty value for null.
     */
    public String getSensitiveWordLibrary() {
        return sensitiveWordLibrary;
    }

    public void setSensitiveWordLibrary(String sensitiveWordLibrary) {
        this.sensitiveWordLibrary = sensitiveWordLibrary;
    }

    public String getMemberZxus() {
        return memberZxus;
    }

    public void setMemberZxus(String memberZxus) {
        this.memberZxus = memberZxus;
    }

    public String getDoctorZxus() {
        return doctorZxus;
    }

    public void setDoctorZxus(String doctorZxus) {
        this.doctorZxus = doctorZxus;
    }

    public int getInstructionsFailureTime() {
        return instructionsFailureTime;
    }

    public void setInstructionsFailureTime(int instructionsFailureTime) {
        this.instructionsFailureTime = instructionsFailureTime;
    }

    public int getMentalityFailureTime() {
        return mentalityFailureTime;
    }

    public void setMentalityFailureTime(int mentalityFailureTime) {
        this.mentalityFailureTime = mentalityFailureTime;
    }

    public int getDrugFailureTime() {
        return drugFailureTime;
    }

    public void setDrugFailureTime(int drugFailureTime) {
        this.drugFailureTime = drugFailureTime;
    }

    public int getOnlineOrderFailureTime() {
        return onlineOrderFailureTime;
    }

    public void setOnlineOrderFailureTime(int onlineOrderFailureTime) {
        this.onlineOrderFailureTime = onlineOrderFailureTime;
    }

    public int getOnlinePharmacyFailureTime() {
        return onlinePharmacyFailureTime;
    }

    public void setOnlinePharmacyFailureTime(int onlinePharmacyFailureTime) {
        this.onlinePharmacyFailureTime = onlinePharmacyFailureTime;
    }

    public int getDoctorFailureTime() {
        return doctorFailureTime;
    }

    public void setDoctorFailureTime(int doctorFailureTime) {
        this.doctorFailureTime = doctorFailureTime;
    }

    public int getAdminFailureTime() {
        return adminFailureTime;
    }

    public void setAdminFailureTime(int adminFailureTime) {
        this.adminFailureTime = adminFailureTime;
    }
}
