/*
 * Response envelope whose body is a list of T, read through getList, with getSize returning 0 when
 * the body is null.
 */
package com.dalreno.tyhk.entity.base;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：基类：继承了BaseModel的List集合对象的形式
 */
public class BaseListModel<T> extends BaseModel implements Serializable {
    public List<T> getList() {
        return body;
    }

    public int getSize()
    {
        return body==null?0:body.size();
    }
    private List<T> body;
}
