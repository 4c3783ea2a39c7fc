/*
 * Response envelope carrying one T body beside the inherited code, message and status.
 */
package com.dalreno.tyhk.entity.base;

import java.io.Serializable;

/**
 * 类描述：基类：继承了BaseModel的实体对象的形式
 */
public class BaseObjectModel<T> extends BaseModel implements Serializable {
    public T getObject() {
        return body;
    }

    public T body;


}
