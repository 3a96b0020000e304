/*
 * Serializable holder for one order's device, customer, image and order-record strings plus an int
 * id. An object is built either empty and filled by setters, or through one of four constructors
 * that each set a different subset of fields. Any field a constructor does not set stays null, or
 * 0 for id. toString prints the string fields from device_id through order_id.
 */
package com.elbevex.psb2.bean;

import java.io.Serializable;

public class OrderInfo implements Serializable {

	private String device_id;
	private String imei;
	private String device_name;
	private String product_list;
	private String custom_name;
	/**
	 * Stored exactly as given. No constructor or setter checks the format of this or any other
	 * string field.
	 */
	private String custom_carid_num;
	private String custom_phone_num;
	private String image1;
	private String image2;
	private String order_photos;
	private String order_id;
	private String order_time;
	private String card_id;
	/**
	 * Primitive int, so an object built without the id-taking constructor or setId reads 0 here
	 * rather than null. 0 is therefore what an unset id looks like.
	 */
	private int id;

	public OrderInfo() {
	}

	/**
	 * The only constructor that sets id. It leaves order_photos, order_id, order_time and card_id
	 * null.
	 */
	public OrderInfo(int id, String device_id, String imei, String device_name,
	                 String product_list, String custom_name, String custom_carid_num,
	                 String custom_phone_num, String image1, String image2) {
		super();
		this.id = id;
		this.device_id = device_id;
		this.imei = imei;
		this.device_name = device_name;
		this.product_list = product_list;
		this.custom_name = custom_name;
		this.custom_carid_num = custom_carid_num;
		this.custom_phone_num = custom_phone_num;
		this.image1 = image1;
		this.image2 = image2;
	}

	/**
	 * Takes the same nine strings as the id form, but id stays 0.
	 */
	public OrderInfo(String device_id, String imei, String device_name,
	                 String product_list, String custom_name, String custom_carid_num,
	                 String custom_phone_num, String image1, String image2) {
		super();
		this.device_id = device_id;
		this.imei = imei;
		this.device_name = device_name;
		this.product_list = product_list;
		this.custom_name = custom_name;
		this.custom_carid_num = custom_carid_num;
		this.custom_phone_num = custom_phone_num;
		this.image1 = image1;
		this.image2 = image2;
	}

	/**
	 * Adds order_photos, order_id and order_time to the nine basic strings. card_id stays null and
	 * id stays 0.
	 */
	public OrderInfo(String device_id, String imei, String device_name,
	                 String product_list, String custom_name, String custom_carid_num,
	                 String custom_phone_num, String image1, String image2,
	                 String order_photos, String order_id, String order_time) {
		super();
		this.device_id = device_id;
		this.imei = imei;
		this.device_name = device_name;
		this.product_list = product_list;
		this.custom_name = custom_name;
		this.custom_carid_num = custom_carid_num;
		this.custom_phone_num = custom_phone_num;
		this.image1 = image1;
		this.image2 = image2;
		this.order_photos = order_photos;
		this.order_id = order_id;
		this.order_time = order_time;
	}

	/**
	 * The only constructor that sets card_id. id still stays 0 here.
	 */
	public OrderInfo(String device_id, String imei, String device_name,
	                 String product_list, String custom_name, String custom_carid_num,
	                 String custom_phone_num, String image1, String image2,
	                 String order_photos, String order_id, String order_time,
	                 String card_id) {
		super();
		this.device_id = device_id;
		this.imei = imei;
		this.device_name = device_name;
		this.product_list = product_list;
		this.custom_name = custom_name;
		this.custom_carid_num = custom_carid_num;
		this.custom_phone_num = custom_phone_num;
		this.image1 = image1;
		this.image2 = image2;
		this.order_photos = order_photos;
		this.order_id = order_id;
		this.order_time = order_time;
		this.card_id = card_id;
	}

	public String getCard_id() {
		return card_id;
	}

	public String getCustom_carid_num() {
		return custom_carid_num;
	}

	public String getCustom_name() {
		return custom_name;
	}

	public String getCustom_phone_num() {
		return custom_phone_num;
	}

	public String getDevice_id() {
		return device_id;
	}

	public String getDevice_name() {
		return device_name;
	}

	public int getId() {
		return id;
	}

	public String getImage1() {
		return image1;
	}

	public String getImage2() {
		return image2;
	}

	public String getImei() {
		return imei;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_photos() {
		return order_photos;
	}

	public String getOrder_time() {
		return order_time;
	}

	public String getProduct_list() {
		return product_list;
	}

	public void setCard_id(String card_id) {
		this.card_id = card_id;
	}

	public void setCustom_carid_num(String custom_carid_num) {
		this.custom_carid_num = custom_carid_num;
	}

	public void setCustom_name(String custom_name) {
		this.custom_name = custom_name;
	}

	public void setCustom_phone_num(String custom_phone_num) {
		this.custom_phone_num = custom_phone_num;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public void setImei(String imei) {
		this.imei = imei;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_photos(String order_photos) {
		this.order_photos = order_photos;
	}

	public void setOrder_time(String order_time) {
		this.order_time = order_time;
	}

	public void setProduct_list(String product_list) {
		this.product_list = product_list;
	}

	@Override
	public String toString() {
		// Leaves out order_time, card_id and id, so two objects that differ only in those fields
		// print the same. String concatenation turns a null field into the text null instead of
		// throwing.
		return "OrderInfo [device_id=" + device_id + ", imei=" + imei
				+ ", device_name=" + device_name + ", product_list="
				+ product_list + ", custom_name=" + custom_name
				+ ", custom_carid_num=" + custom_carid_num
				+ ", custom_phone_num=" + custom_phone_num + ", image1="
				+ image1 + ", image2=" + image2 + ", order_photos="
				+ order_photos + ", order_id=" + order_id + "]";
	}
}
