/*
 * Full detail of one drug: the summary fields of MedsEntity plus an image list, maker, type name,
 * units and specifications, all read-only.
 */
package com.dalreno.tyhk.entity;

import java.util.List;

public class MedsInfoEntity {
    private String id;
    private String name;
    private String generalName;
    private String packingName;
    private double price;
    /**
     * As in MedsEntity, num and maxNum are plain ints with no check between them; both read 0 if
     * absent.
     */
    private int num;
    private int maxNum;
    /**
     * A List, unlike the single images String of MedsEntity and DrugOrderListBean; null if absent,
     * so check it before indexing.
     */
    private List<String> imageList;
    private String drugPy;
    private String manufactureFactory;
    private String typeName;
    /**
     * The unit and specification fields are free Strings shown as sent; nothing here parses them
     * into numbers.
     */
    private String wholeUnit;
    private String packingSpecification;
    private String packingUnit;
    private String drugSpecification;
    private String drugUnit;
    private String fromMethodName;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGeneralName() {
        return generalName;
    }

    public String getPackingName() {
        return packingName;
    }

    public double getPrice() {
        return price;
    }

    public int getNum() {
        return num;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public List<String> getImageList() {
        return imageList;
    }

    public String getDrugPy() {
        return drugPy;
    }

    public String getManufactureFactory() {
        return manufactureFactory;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getWholeUnit() {
        return wholeUnit;
    }

    public String getPackingSpecification() {
        return packingSpecification;
    }

    public String getPackingUnit() {
        return packingUnit;
    }

    public String getDrugSpecification() {
        return drugSpecification;
    }

    public String getDrugUnit() {
        return drugUnit;
    }

    public String getFromMethodName() {
        return fromMethodName;
    }
}
