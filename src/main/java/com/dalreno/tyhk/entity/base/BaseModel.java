/*
 * Shared response fields: a numeric code, a message and a status flag.
 */
package com.dalreno.tyhk.entity.base;

import java.io.Serializable;

/**
 * 类描述：基类：BaseModel
 */
 public class BaseModel implements Serializable{
    public int code;
    public String msg;
    public boolean status;
}
