/*
 * Empty class with no fields or methods; instances carry no data.
 */
package com.dalreno.tyhk.entity;

public class LableBean {
}
