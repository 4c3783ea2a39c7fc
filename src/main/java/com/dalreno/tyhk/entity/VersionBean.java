package com.dalreno.tyhk.entity;

public class VersionBean {
    /**
     * Every field starts with a non-null default, so an unfilled instance reads "", 0 and false
     * rather than null.
     */
    public String name="";//版本名称
    public int code =0;//版本号码
    public String file="";//下载目录
    public String description="";//描述
    public String crTime ="";//创建时间
    public boolean local =false;//是否本地
}
