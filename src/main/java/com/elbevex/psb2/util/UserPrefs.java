/*
 * Stores the signed-in salesperson's data in the private "zzb" SharedPreferences file. Each setter
 * writes one or more keys through a single shared editor and commits synchronously, and each
 * getter reads a key with "" or false as its default. Several keys have more than one accessor:
 * "is_login" through setLogin and setLoginStatus, "sales_picture" through setSalesPicture,
 * updateSalesPicture and saveSalesInfo, and "sales_mobile" through setSalesMobile, getSalesMobile
 * and getMobile.
 */
package com.elbevex.psb2.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 用户登录后，存储信息
 */
public class UserPrefs {
    private Context context;
    
    private SharedPreferences prefs;
    
    /**
     * One editor is reused for every write, and commit() pushes all pending puts, so a put left
     * uncommitted would be saved with the next setter's commit.
     */
    private SharedPreferences.Editor editor;
    public UserPrefs(Context context){
        this.context = context;
        // Every instance opens the same file by name, so values written through one UserPrefs are
        // read by any other, as ApiRequest does for the token.
        prefs = context.getSharedPreferences("zzb",Context.MODE_PRIVATE);
        editor = prefs.edit();
    }
    
    /**
     * 更新头像
     */
    public void setSalesPicture(String  picture){
        editor.putString("sales_picture", picture);
        editor.commit();
    }
    
    
    /**
     * 销售人员登录成功后，信息的存储
     */
    public void saveSalesInfo(String salesId,String salesCode,String salesName,String mobile,String status,String token,
            String channelId, String channelName,String channelType,String deviceBaseVersion,String salesPicture, String payType){
        editor.putString("sales_id", salesId);
        editor.putString("sales_code", salesCode);
        editor.putString("sales_name", salesName);
        editor.putString("sales_mobile", mobile);
        editor.putString("status", status);
        editor.putString("token", token);
        editor.putString("channel_id", channelId);
        editor.putString("channel_name", channelName);
        editor.putString("channel_type", channelType);
        editor.putString("device_base_version", deviceBaseVersion);
        editor.putString("sales_picture", salesPicture);
        editor.putString("pay_type", payType);
        // All twelve values go out in one commit, so they are stored together.
        editor.commit();
    }
    
    
    /** 
     * 设置用户是否登录
     */
    public void setLogin(boolean flag){
        editor.putBoolean("is_login", flag);
        editor.commit();
    }
    /**
     * 用户是否登录
     */
    public boolean isLogin(){
        // Stays false until setLogin(true) or setLoginStatus(true) is called, and becomes false
        // again when ApiRequest clears it for a session-ending code.
        return prefs.getBoolean("is_login", false);
    }
    
    
    /**
     * 返回当前用户的token
     */
    public String getToken(){
        // Returns an empty string when no login has stored a token, and ApiRequest still sends
        // that as the token parameter.
        return prefs.getString("token", "");
    }
    
    /**
     * 更新手机号
     */
    public void setSalesMobile(String mobile){
        editor.putString("sales_mobile", mobile);
        editor.commit();
    }
    
    
    /**
     * This flag is separate from the stored version string, and setDeviceBaseVersion does not
     * change it.
     */
    public void setDeviceBaseVersionChanged(boolean isChanged){
        editor.putBoolean("device_base_version_is_change", isChanged);
        editor.commit();
    }
    
    public String getSalesPicture(){
        return prefs.getString("sales_picture", "");
    }
    
    /**
     * 是否是老板
     */
    public void setBossFlag(String bossFlag){
        // Stored as a string, not a boolean, so getBossFlag returns "" until it has been set.
        editor.putString("is_boss", bossFlag);
        editor.commit();
    }
    
    /**
     * 设置用户是否登陆
     */
    public void setLoginStatus(boolean islogin){
        editor.putBoolean("is_login", islogin);
        editor.commit();
    }
    
    /**
     * 得到手机号
     */
    public String getSalesMobile(){
        return prefs.getString("sales_mobile", "");
    }
    public void setDeviceBaseVersion(String deviceBaseVersion){
        editor.putString("device_base_version", deviceBaseVersion);
        editor.commit();
    }
    
    /**
     * 得到设备的版本
     */
    public String getDeviceBaseVersion(){
        return prefs.getString("device_base_version", "");
    }
    
    /**
     * 更新头像
     */
    public void updateSalesPicture(String salesPicture){
        editor.putString("sales_picture", salesPicture);
        editor.commit();
    }
    public String getChannelId(){
        return prefs.getString("channel_id", "");
    }
    public boolean isDeviceBaseVersionChanged(){
        return prefs.getBoolean("device_base_version_is_change", false);
    }
    
    public String getChannelType(){
        return prefs.getString("channel_type", "");
    }
    /**
     * 是否是老板
     */
    public String getBossFlag(){
        return prefs.getString("is_boss", "");
    }
    public String getSalesName(){
        return prefs.getString("sales_name", "");
    }
    
    public String getMobile(){
        return prefs.getString("sales_mobile", "");
    }
    
    public String getChannelName(){
        return prefs.getString("channel_name", "");
    }
    public String getSalesId(){
        return prefs.getString("sales_id", "");
    }
    public String getPayType(){
        return prefs.getString("pay_type", "");
    }
}
