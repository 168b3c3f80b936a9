/*
 * Holds a certification request as public string fields, including three card images and a life
 * image, plus two category lists.
 */
package com.norvotia.b.serv.net.parame;

import java.util.ArrayList;
import java.util.List;

public class CertificationBean {
	public String userName;
	public String phone;
	public String password;
	public String sex;
	public String cardNo;
	public String recommendUser;
	public String age;
	public String jobTime;
	public String mailingAddress;
	public String introduce;
	public String cardFrontPic;
	public String cardBackPic;
	public String cardHoldPic;

	public String lifePic;
	public String verificationCode;
	public String sysfrom;
	/**
	 * Both lists start empty; Category and Government share the same number-and-name shape.
	 */
	public List<Category> categ = new ArrayList<Category>();
	public List<Government> government = new ArrayList<Government>();

	public static class Category {
		public String categoryNo;
		public String categoryName;
	}

	public static class Government {
		public String categoryNo;
		public String categoryName;
	}

}
