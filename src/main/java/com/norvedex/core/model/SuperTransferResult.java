/*
 * Holds one transfer result as an ORMLite-persisted row. Every field except the generated index is
 * a plain String column, so amounts, dates and card numbers are stored as text with no parsing or
 * validation. Getters and setters are the only access path, and toString flattens the fields into
 * a single line.
 */
package com.norvedex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "SuperTransferResult")
public class SuperTransferResult implements Parcelable
{

	/**
	 * ORMLite fills this auto-increment key when the row is created, so an object not yet stored
	 * holds the int default 0.
	 */
	@DatabaseField(generatedId = true)
	private int index; // 序号，自增，同时也是主键,自增字段

	@DatabaseField
	private String trace;
	@DatabaseField
	private String date;
	@DatabaseField
	private String inCard;
	@DatabaseField
	private String payCard;
	@DatabaseField
	private String amount;
	@DatabaseField
	private String time;
	@DatabaseField
	private String payName;
	@DatabaseField
	private String inName;
	@DatabaseField
	private String telephone;
	@DatabaseField
	private String order_number;
	@DatabaseField
	private String holderId;

	public String getOrder_number()
	{
		return order_number;
	}

	public void setOrder_number(String order_number)
	{
		this.order_number = order_number;
	}

	public int getIndex()
	{
		return index;
	}

	public void setIndex(int index)
	{
		this.index = index;
	}

	public String getTrace()
	{
		return trace;
	}

	public void setTrace(String trace)
	{
		this.trace = trace;
	}

	public String getDate()
	{
		return date;
	}

	public void setDate(String date)
	{
		this.date = date;
	}

	public String getAmount()
	{
		return amount;
	}

	public void setAmount(String amount)
	{
		this.amount = amount;
	}

	public String getTime()
	{
		return time;
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	/**
	 * Returns 0 because no file descriptors are among the contents.
	 */
	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel arg0, int arg1)
	{

	}

	/**
	 * Builds "name=value" pairs joined by " ,". A null field is appended as the text null, so
	 * unset fields do not make the call throw.
	 */
	@Override
	public String toString()
	{
		StringBuilder resultValue = new StringBuilder();
		resultValue.append("index=").append(index);
		resultValue.append(" ,trace=").append(trace);
		resultValue.append(" ,date=").append(date);
		resultValue.append(" ,inCard=").append(inCard);
		resultValue.append(" ,payCard=").append(payCard);
		resultValue.append(" ,amount=").append(amount);
		resultValue.append(" ,payName=").append(payName);
		resultValue.append(" ,inName=").append(inName);
		resultValue.append(" ,telephone=").append(telephone);
		resultValue.append(" ,order_number=").append(order_number);
		resultValue.append(" ,holderId=").append(holderId);
		return resultValue.toString();
	}

	public String getInCard()
	{
		return inCard;
	}

	public void setInCard(String inCard)
	{
		this.inCard = inCard;
	}

	public String getPayCard()
	{
		return payCard;
	}

	public void setPayCard(String payCard)
	{
		this.payCard = payCard;
	}

	public String getTelephone()
	{
		return telephone;
	}

	public void setTelephone(String telephone)
	{
		this.telephone = telephone;
	}

	public String getInName()
	{
		return inName;
	}

	public void setInName(String inName)
	{
		this.inName = inName;
	}

	public String getPayName()
	{
		return payName;
	}

	public void setPayName(String payName)
	{
		this.payName = payName;
	}

	public String getHolderId()
	{
		return holderId;
	}

	public void setHolderId(String holderId)
	{
		this.holderId = holderId;
	}

}
