/*
 * Plain name/value pair; both fields stay null until assigned.
 */
package com.norvotia.b.serv.net.parame;

public class QuotationParame {
	public String name;
	public String value;
}
