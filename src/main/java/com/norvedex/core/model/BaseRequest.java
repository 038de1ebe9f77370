/*
 * Turns a request object into a JSON parameter string by reflection. geneteToParamStr hands this
 * instance to geneteToJSONObject, which walks the runtime class and its superclasses, reads each
 * declared field through ClassUtil.getValue and keeps only the non-null values of supported types.
 * Subclasses therefore add parameters just by declaring fields.
 */
package com.norvedex.core.model;

import com.norvedex.utils.ClassUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.util.List;

public class BaseRequest implements Request{
	private String appcd;
	private String appver;
	private String devicecd;
	private String username;
	private String password;
	private String hwver;
	private String sign;
	

	public String getAppcd() {
		return appcd;
	}
	public void setAppcd(String appcd) {
		this.appcd = appcd;
	}
	public String getAppver() {
		return appver;
	}
	public void setAppver(String appver) {
		this.appver = appver;
	}
	public String getDevicecd() {
		return devicecd;
	}
	public void setDevicecd(String devicecd) {
		this.devicecd = devicecd;
	}
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getHwver() {
		return hwver;
	}
	public void setHwver(String hwver) {
		this.hwver = hwver;
	}

	public String getSign() {
		return sign;
	}
	public void setSign(String sign) {
		this.sign = sign;
	}
	
	@Override 
	public String geneteToParamStr(){
		JSONObject jsonObject=geneteToJSONObject(this);
		return jsonObject.toJSONString();
	}
	
	
	
	/**
	 * Fields are visited from the runtime class upward, stopping before Object. When a subclass
	 * and a superclass declare the same name, the superclass value is put last and wins. Any
	 * exception is wrapped in a RuntimeException whose message includes the cause's message.
	 */
	private JSONObject geneteToJSONObject(Object object){
		try {
			Class<?> clazz=object.getClass();
			JSONObject jsonObject=new JSONObject();
			for (; clazz != Object.class; clazz=clazz.getSuperclass()) {//循环找父类的属性 
				// 获得该类的所有属性
				Field[] fields = clazz.getDeclaredFields();
				if(fields==null){
					continue;
				}
				
				for (Field field : fields) {   //遍历该类的所有属性
					String fieldName = field.getName();  //获取字段名
					Object fieldValue=ClassUtil.getValue(object, fieldName);
					if(fieldValue!=null){
						// Only these boxed scalar types and Lists are written; a non-null value of
						// any other type, such as a Float or a nested object, is left out of the
						// JSON.
						if(fieldValue instanceof String
								||fieldValue instanceof Boolean
								||fieldValue instanceof Integer
								||fieldValue instanceof Double
								||fieldValue instanceof Long
								||fieldValue instanceof Short){
							jsonObject.put(fieldName, fieldValue);
						}else if(fieldValue instanceof List){
							// Each list element goes through the same reflective walk, so it
							// becomes a JSON object of its own non-null fields.
							JSONArray jsonArray=new JSONArray();
							List<Object> childObjList=(List<Object>)fieldValue;
							for(Object childObj:childObjList){
								JSONObject childJSONObj=geneteToJSONObject(childObj);
								jsonArray.add(childJSONObj);
							}
							jsonObject.put(fieldName, jsonArray);
						}
					}
				}
			}
			return jsonObject;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("转化为参数错误:"+e.getMessage());
		} 
		
	}
	


}
