/*
 * Has no members; only the class name itself is declared here.
 */
package com.dalreno.tyhk.widget.address.bean;

public class Street {
}
