/*
 * Fills a response object from a JSON reply by reflection. parseFromResponseStr logs the raw text
 * when AipGlobalParams.isLog is set, parses it with fastjson and passes the result to
 * parseFromJSONObject. That method matches each JSON key to a declared field of the same name
 * anywhere in the class hierarchy. Nested objects and lists of objects are built through no-arg
 * constructors and filled by the same recursion, and every value is stored through
 * ClassUtil.setValue.
 */
package com.norvedex.core.model;

import android.util.Log;

import com.norvedex.utils.ClassUtil;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BaseResponse implements Response {
	private static String DEBUG_TAG="BaseResponse";
	

	@Override
	public void parseFromResponseStr(String responseStr) throws Exception{
		if(AipGlobalParams.isLog){
			Log.d(DEBUG_TAG, "responseStr:"+responseStr);
		}
		JSONObject jsonObject=JSONObject.parseObject(responseStr);
		// A reply that parses to null is rejected here instead of leaving the object unfilled.
		if(jsonObject==null){
			throw new RuntimeException("错误的答复数据:"+responseStr);
		}
		parseFromJSONObject(jsonObject,this);
	}
	
	
	private void parseFromJSONObject(JSONObject jsonObject,Object receiveObj) throws SecurityException, IllegalArgumentException, NoSuchMethodException, IllegalAccessException, InvocationTargetException, ClassNotFoundException, InstantiationException{
		Set<String> keySet=jsonObject.keySet();
		//结果转对象
		Map<String,Field> fieldMap=new HashMap<String, Field>();
		Class<?> clazz=receiveObj.getClass();
		while ( clazz != Object.class) {//循环找父类的属性 
			Field[] fields=clazz.getDeclaredFields();
			for(Field field:fields){
				fieldMap.put(field.getName(), field);
			}
			clazz=clazz.getSuperclass();
		}
		
		// A JSON key without a matching field is logged and skipped, so extra keys in a reply do
		// not fail the parse.
		for(String key:keySet){
			Field field=fieldMap.get(key);
			if(field==null){
				Log.e(DEBUG_TAG,  "找不到合适的属性来对应");
				continue;
				
			}
			// String and Boolean values are cast, not converted, so a JSON number under a String
			// field throws ClassCastException.
			if(field.getType().equals(String.class)||field.getType().equals(Boolean.class)){
				ClassUtil.setValue(receiveObj, key,  field.getType().cast(jsonObject.get(key)), field.getType());
				continue;
			}
			// Integer and Double go through toString and parse, so both 12 and "12" become 12,
			// while a JSON null throws.
			if(field.getType().equals(Integer.class)){
				ClassUtil.setValue(receiveObj, key, Integer.parseInt(jsonObject.get(key).toString()), field.getType());
				continue;
			}
			if(field.getType().equals(Double.class)){
				ClassUtil.setValue(receiveObj, key, Double.parseDouble(jsonObject.get(key).toString()), field.getType());
				continue;
			}
			if(field.getType().equals(List.class)){
				Class<?> typeClazz=field.getType();
				List<Object> childObjList=new ArrayList<Object>();
				// The element type comes from the setter's generic parameter. For key items it
				// looks up setItems(List); if the type argument prints as class com.example.Item,
				// dropping the first six characters leaves com.example.Item to load.
				String setMethodName="set"+key.substring(0, 1).toUpperCase()+key.substring(1);
	            Method method = receiveObj.getClass().getMethod(setMethodName, typeClazz);
	            Type gtype = method.getGenericParameterTypes()[0];
	            ParameterizedType ptype = (ParameterizedType)gtype;
	            // 去掉 "class " 前缀得到元素类名
	            Class<?> childClazz = Class.forName(ptype.getActualTypeArguments()[0].toString().substring(6));
	            JSONArray jsonArray=jsonObject.getJSONArray(key);
	            if(jsonArray==null){
	            	continue;
	            }
	            int size=jsonArray.size();
	            for(int i=0;i<size;i++){
	            	JSONObject childJsonObject=jsonArray.getJSONObject(i);
	            	Object childObj=childClazz.newInstance();
	            	parseFromJSONObject(childJsonObject, childObj);
	            	childObjList.add(childObj);
	            }
	            ClassUtil.setValue(receiveObj, key, childObjList, field.getType());
	            continue;
			}else{
				JSONObject childJsonObject=jsonObject.getJSONObject(key);
				if(childJsonObject==null){
					continue;
				}
				Object childObj=Class.forName(field.getType().getName()).newInstance();
				parseFromJSONObject(childJsonObject, childObj);
				ClassUtil.setValue(receiveObj, key, childObj, field.getType());
				continue;
			}
			
		}
	}
	
	
	
	

}
