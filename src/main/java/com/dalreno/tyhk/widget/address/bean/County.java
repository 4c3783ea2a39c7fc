/*
 * Declares only the type; it holds no fields and no behaviour.
 */
package com.dalreno.tyhk.widget.address.bean;

public class County {
}
