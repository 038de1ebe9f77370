/*
 * Pulls update information out of an XML stream with Android's XmlPullParser, either for a vendor
 * and device pair or for an application. Both methods walk the events to the end of the document
 * and create the UpdateData at START_DOCUMENT. They fill it from version, url and scription
 * elements only while the most recently seen enclosing name matches the requested one.
 */
package com.norvedex.utils;

import android.util.Xml;

import com.norvedex.core.model.UpdateData;

import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;

/**
 * PULL方式解析XML工具类
**/
public class PullXmlUtil {
	
	/**
	 * pull方式解析xml
	 * @param is  
	 *            指定需要解析的输入流
	 * @return 返回需要解析XML获得的UpdateData对象
	 * */
	public static UpdateData getDevEnryData(InputStream is,String vendorName, String deviceName) {
		// Stays null only if parsing fails before START_DOCUMENT is handled; otherwise the
		// returned object holds whatever matched, possibly nothing, with unmatched fields left
		// unset.
		UpdateData entryData = null;
		// vendName and devName hold the name attribute of the last vendor and device tags seen.
		// Later tags are judged against them: for example, a version under vendor A and device X
		// is kept only when vendorName is A and deviceName is X.
		String devName="";
		String vendName="";
		// 获得PULL解析器对象
		XmlPullParser parser = Xml.newPullParser();
		try {
			// 指定解析的文件和编码格式
			parser.setInput(is, "utf-8");
			//获得事件类型
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					entryData = new UpdateData();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName(); // 获得解析器当前元素的名称
					if ("vendor".equals(name)) {
						vendName=parser.getAttributeValue(null, "name");
						if(vendName.equals(vendorName)){
							entryData.setVendorName(vendName);
						}
					} else if ("device".equals(name)) {
						if(vendName.equals(vendorName)){
							devName=parser.getAttributeValue(null, "name");
							if(devName.equals(deviceName)){
								entryData.setDeviceName(devName);
							}
						}
					} else if ("version".equals(name)) {
						if(vendName.equals(vendorName)&&devName.equals(deviceName)){
							// nextText reads the element's text and moves the parser to its end
							// tag; a later matching element overwrites the earlier value.
							entryData.setVersion(parser.nextText());
						}
					} else if ("url".equals(name)) {
						if(vendName.equals(vendorName)&&devName.equals(deviceName)){
							entryData.setUrl(parser.nextText());
						}
					} else if("scription".equals(name)){
						if(vendName.equals(vendorName)&&devName.equals(deviceName)){
							entryData.setScription(parser.nextText());
						}
					}
					break;
				default:
					break;
				}
				eventType = parser.next(); // 获得下一个元素类型
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entryData;
	}
	
	/**
	 * pull方式解析xml
	 * @param is  
	 *            指定需要解析的输入流
	 * @return 返回需要解析XML获得的UpdateData对象
	 * */
	public static UpdateData getAppEnryData(InputStream is,String appName) {
		UpdateData entryData = null;
		String app_Name = "";
		// 获得PULL解析器对象
		XmlPullParser parser = Xml.newPullParser();
		try {
			// 指定解析的文件和编码格式
			parser.setInput(is, "utf-8");
			//获得事件类型
			int eventType = parser.getEventType();
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					entryData = new UpdateData();
					break;
				case XmlPullParser.START_TAG:
					String name = parser.getName(); // 获得解析器当前元素的名称
					if ("groupid".equals(name)) {
						// Only the first five characters of the groupid name are compared, so a
						// name like abcde-test matches appName abcde.
						app_Name=parser.getAttributeValue(null, "name").substring(0,5);
					} else if ("version".equals(name)) {
						if(app_Name.equals(appName)){
							entryData.setVersion(parser.nextText());
						}
					} else if ("url".equals(name)) {
						if(app_Name.equals(appName)){
							entryData.setUrl(parser.nextText());
						}
					} else if("scription".equals(name)){
						if(app_Name.equals(appName)){
							entryData.setScription(parser.nextText());
						}
					}
					break;
				default:
					break;
				}
				eventType = parser.next(); // 获得下一个元素类型
			}
			is.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return entryData;
	}
	
	
}
