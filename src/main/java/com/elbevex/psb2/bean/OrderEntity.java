/*
 * Carries one order's store, device, pricing, customer and image-path values as strings, and lets
 * them pass between Android components as a Parcelable. Values come in through the no-arg
 * constructor plus setters, or through one of two full constructors. writeToParcel flattens all
 * sixteen fields in a fixed order, and CREATOR.createFromParcel builds a new instance by reading
 * them back in that same order through the setters. Nothing is validated, so any field may be
 * null.
 */
package com.elbevex.psb2.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 订单实体类
 */
public class OrderEntity implements Parcelable {

	private String store_id;            // 商铺ID
	private String device_name;         // 品牌名称
	private String device_set_id;       // 机型ID
	private String brand_id;            // 类型ID
	private String device_id;           // 机身编号
	/**
	 * Set only by the sixteen-argument constructor, by setDevice_imei or by unparcelling. The
	 * fifteen-argument constructor leaves it null.
	 */
	private String device_imei;           // 机身编号
	/**
	 * Held as a String rather than a number, so it crosses the parcel unchanged. Any arithmetic on
	 * it needs the caller to parse it first.
	 */
	private String device_price;        // 回收底价
	private String pin;                 // 加密后的品牌ID
	private String price_scheme_id;     // 方案id
	private String customer_name;       // 客户姓名
	private String customer_mobile;     // 联系方式
	private String customer_idcard;     // 身份证号码
	private String order_form_no;       // 订单号
	private String image1;              // 图片1路径
	private String image2;              // 图片2路径
	private String image3;              // 图片3路径

	public OrderEntity() {
	}

	/**
	 * Fifteen-argument form without device_imei, which therefore stays null. All parameters are
	 * positional Strings, so swapping two arguments still compiles and stores each value in the
	 * other's field.
	 */
	public OrderEntity(String store_id, String device_name, String device_set_id,
	                   String brand_id, String device_id, String device_price,
	                   String pin, String price_scheme_id, String customer_name,
	                   String customer_mobile, String customer_idcard, String order_form_no,
	                   String image1, String image2, String image3) {
		super();
		this.store_id = store_id;
		this.device_name = device_name;
		this.device_set_id = device_set_id;
		this.brand_id = brand_id;
		this.device_id = device_id;
		this.device_price = device_price;
		this.pin = pin;
		this.price_scheme_id = price_scheme_id;
		this.customer_name = customer_name;
		this.customer_mobile = customer_mobile;
		this.customer_idcard = customer_idcard;
		this.order_form_no = order_form_no;

		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
	}

	/**
	 * Same as the fifteen-argument constructor, but takes device_imei between order_form_no and
	 * image1. That matches its position in the parcel order.
	 */
	public OrderEntity(String store_id, String device_name, String device_set_id,
	                   String brand_id, String device_id, String device_price,
	                   String pin, String price_scheme_id, String customer_name,
	                   String customer_mobile, String customer_idcard, String order_form_no,
	                   String device_imei, String image1, String image2, String image3) {
		super();
		this.store_id = store_id;
		this.device_name = device_name;
		this.device_set_id = device_set_id;
		this.brand_id = brand_id;
		this.device_id = device_id;
		this.device_price = device_price;
		this.pin = pin;
		this.price_scheme_id = price_scheme_id;
		this.customer_name = customer_name;
		this.customer_mobile = customer_mobile;
		this.customer_idcard = customer_idcard;
		this.order_form_no = order_form_no;
		this.device_imei = device_imei;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
	}

	/**
	 * Returns the same shared CREATOR instance as the static field, so callers can use either.
	 */
	public static Parcelable.Creator<OrderEntity> getCreator() {
		return CREATOR;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and no file descriptors. The Parcelable
		// contract uses this bit mask to report such special contents.
		return 0;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getCustomer_idcard() {
		return customer_idcard;
	}

	public String getCustomer_mobile() {
		return customer_mobile;
	}

	public String getCustomer_name() {
		return customer_name;
	}

	public String getDevice_id() {
		return device_id;
	}

	public String getDevice_imei() {
		return device_imei;
	}

	public String getDevice_name() {
		return device_name;
	}

	public String getDevice_price() {
		return device_price;
	}

	public String getDevice_set_id() {
		return device_set_id;
	}

	public String getImage1() {
		return image1;
	}

	public String getImage2() {
		return image2;
	}

	public String getImage3() {
		return image3;
	}

	public String getOrder_form_no() {
		return order_form_no;
	}

	public String getPin() {
		return pin;
	}

	public String getPrice_scheme_id() {
		return price_scheme_id;
	}

	public String getStore_id() {
		return store_id;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setCustomer_idcard(String customer_idcard) {
		this.customer_idcard = customer_idcard;
	}

	public void setCustomer_mobile(String customer_mobile) {
		this.customer_mobile = customer_mobile;
	}

	public void setCustomer_name(String customer_name) {
		this.customer_name = customer_name;
	}

	public void setDevice_id(String device_id) {
		this.device_id = device_id;
	}

	public void setDevice_imei(String device_imei) {
		this.device_imei = device_imei;
	}

	public void setDevice_name(String device_name) {
		this.device_name = device_name;
	}

	public void setDevice_price(String device_price) {
		this.device_price = device_price;
	}

	public void setDevice_set_id(String device_set_id) {
		this.device_set_id = device_set_id;
	}

	public void setImage1(String image1) {
		this.image1 = image1;
	}

	public void setImage2(String image2) {
		this.image2 = image2;
	}

	public void setImage3(String image3) {
		this.image3 = image3;
	}

	public void setOrder_form_no(String order_form_no) {
		this.order_form_no = order_form_no;
	}

	public void setPin(String pin) {
		this.pin = pin;
	}

	public void setPrice_scheme_id(String price_scheme_id) {
		this.price_scheme_id = price_scheme_id;
	}

	public void setStore_id(String store_id) {
		this.store_id = store_id;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Sixteen strings are written in this order. createFromParcel reads them back purely by
		// position, so adding, removing or reordering one here must be mirrored there, or every
		// later field lands in the wrong property. Null values are allowed: readString returns
		// null for a string written as null.
		dest.writeString(store_id);
		dest.writeString(device_name);
		dest.writeString(device_set_id);
		dest.writeString(brand_id);
		dest.writeString(device_id);
		dest.writeString(device_price);
		dest.writeString(pin);
		dest.writeString(price_scheme_id);
		dest.writeString(customer_name);
		dest.writeString(customer_mobile);
		dest.writeString(customer_idcard);
		dest.writeString(order_form_no);
		dest.writeString(device_imei);
		dest.writeString(image1);
		dest.writeString(image2);
		dest.writeString(image3);
	}

	/**
	 * Android looks up a public static field named CREATOR on a Parcelable class to rebuild
	 * instances. Renaming or removing it breaks unparcelling.
	 */
	public static final Creator<OrderEntity> CREATOR = new Creator<OrderEntity>() {

		@Override
		public OrderEntity[] newArray(int size) {
			// Called when an array or list of OrderEntity is read from a parcel. The returned
			// array's slots start out null.
			return new OrderEntity[size];
		}

		// Reads fields in the same order writeToParcel writes them
		@Override
		public OrderEntity createFromParcel(Parcel source) {

			// Starts empty and fills each field through its setter. The result is a new object
			// with the same content as the one written, not the same reference.
			OrderEntity order = new OrderEntity();
			order.setStore_id(source.readString());
			order.setDevice_name(source.readString());
			order.setDevice_set_id(source.readString());
			order.setBrand_id(source.readString());
			order.setDevice_id(source.readString());
			order.setDevice_price(source.readString());
			order.setPin(source.readString());
			order.setPrice_scheme_id(source.readString());
			order.setCustomer_name(source.readString());
			order.setCustomer_mobile(source.readString());
			order.setCustomer_idcard(source.readString());
			order.setOrder_form_no(source.readString());
			// device_imei is read thirteenth, after order_form_no, because writeToParcel writes it
			// there rather than next to device_id.
			order.setDevice_imei(source.readString());
			order.setImage1(source.readString());
			order.setImage2(source.readString());
			order.setImage3(source.readString());
			return order;
		}
	};
}
