/*
 * Describes one unit that is for sale or under contract. It records the property, building, unit
 * and room numbers, layout counts, areas as strings, amounts and prices as numbers, and the id of
 * the contract or subscription. Beyond plain accessors it builds display strings. getBuildingStr
 * joins the building, unit and room numbers, adding 栋, 单元 or 号 after any part made only of ASCII
 * letters and digits. getBuildingFlatStr appends the flat name to that result, and
 * getFlatStrBySelf joins the flat name with the room, hall and bathroom counts. These string
 * methods depend on Android's TextUtils.
 */
package com.quavanor.nh.ddxf.pojo.house;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.regex.Pattern;

/**
 * 房源
 */
public class HouseResource implements Serializable {
    
	/**
	 * A fixed serialVersionUID means Java serialization compares this stored value rather than one
	 * computed from the class's shape.
	 */
	private static final long serialVersionUID = -3178152110346411915L;

	/**
	 * 来源类型（1：学区；2：专职拉客；3：渠道）
	 * */
	private int comeType;
	
	/**
	 * 合同面积
	 * */
	private String contractArea;
	
	/**
	 * 合同金额
	 * */
	private Long contractAmount;
	
	/**
	 * 销售金额
	 * */
	private Long salesAmount;
	
	/**
	 * 楼盘Id
	 * */
	private int houseId;// 楼盘id
	
	/**
	 * 楼盘名称
	 * */
	private String houseName;// 楼盘名称

    /**
     * 栋弄
     */
	private String buildingNo;// 栋弄

    /**
     * 单元
     */
	private String unitNo;// 单元

    /**
     * 户室
     */
	private String houseNo;// 户室
	
	/**
	 * 房间ID
	 * */
	private long flatId; // 房间ID

    /**
     * 房间名称
     */
	private String flatName; // 房间名称

    /**
     * 图片路径
     */
	private String flatPic; // 图片路径

	/**
	 * 多少间
	 * */
	private int flatShi; // 多少间

	/**
	 * 多少厅
	 * */
	private int flatTing;// 多少厅

	/**
	 * 多少卫
	 * */
	private int flatWei;// 多少卫


	/**
	 * 多少厨房
	 * */
	private int flatChu; // 多少厨房

	/**
	 * 楼层总价
	 * */
	private long floorPrice; // 楼层总价

	/**
	 * 楼层均价
	 * */
	private long floorAvgPrice;// 楼层均价

	/**
	 * 楼层面积（平米）
	 * */
	private String houseArea;// 楼层面积（平米）

	public int getComeType() {
		return comeType;
	}

	public void setComeType(int comeType) {
		this.comeType = comeType;
	}

	public String getContractArea() {
		return contractArea;
	}

	public void setContractArea(String contractArea) {
		this.contractArea = contractArea;
	}

	/**
	 * contractAmount and salesAmount are Long and may be null, while floorPrice and floorAvgPrice
	 * are primitive and default to 0.
	 */
	public Long getContractAmount() {
		return contractAmount;
	}

	public void setContractAmount(Long contractAmount) {
		this.contractAmount = contractAmount;
	}

	public Long getSalesAmount() {
		return salesAmount;
	}

	public void setSalesAmount(Long salesAmount) {
		this.salesAmount = salesAmount;
	}

	public int getHouseId() {
		return houseId;
	}

	public void setHouseId(int houseId) {
		this.houseId = houseId;
	}

	public String getHouseName() {
		return houseName;
	}

	public void setHouseName(String houseName) {
		this.houseName = houseName;
	}

	public String getBuildingNo() {
		return buildingNo;
	}

	public void setBuildingNo(String buildingNo) {
		this.buildingNo = buildingNo;
	}

	public String getUnitNo() {
		return unitNo;
	}

	public void setUnitNo(String unitNo) {
		this.unitNo = unitNo;
	}

	public String getHouseNo() {
		return houseNo;
	}

	public void setHouseNo(String houseNo) {
		this.houseNo = houseNo;
	}

	public long getFlatId() {
		return flatId;
	}

	public void setFlatId(long flatId) {
		this.flatId = flatId;
	}

	public String getFlatName() {
		return flatName;
	}

	public void setFlatName(String flatName) {
		this.flatName = flatName;
	}

	public String getFlatPic() {
		return flatPic;
	}

	public void setFlatPic(String flatPic) {
		this.flatPic = flatPic;
	}

	/**
	 * area is a separate field from houseArea and contractArea, and it is declared near the end of
	 * the class, next to setArea.
	 */
	public String getArea() {
		return area;
	}

	public int getFlatShi() {
		return flatShi;
	}

	public void setFlatShi(int flatShi) {
		this.flatShi = flatShi;
	}

	public int getFlatTing() {
		return flatTing;
	}

	public void setFlatTing(int flatTing) {
		this.flatTing = flatTing;
	}

	public int getFlatWei() {
		return flatWei;
	}

	public void setFlatWei(int flatWei) {
		this.flatWei = flatWei;
	}

	public int getFlatChu() {
		return flatChu;
	}

	public void setFlatChu(int flatChu) {
		this.flatChu = flatChu;
	}

	public long getFloorPrice() {
		return floorPrice;
	}

	public void setFloorPrice(long floorPrice) {
		this.floorPrice = floorPrice;
	}

	public long getFloorAvgPrice() {
		return floorAvgPrice;
	}

	public void setFloorAvgPrice(long floorAvgPrice) {
		this.floorAvgPrice = floorAvgPrice;
	}

	public String getHouseArea() {
		return houseArea;
	}

	public void setHouseArea(String houseArea) {
		this.houseArea = houseArea;
	}

	/**
	 * houseResourceId is a primitive int, so it reads 0 until it is set.
	 */
	public int getHouseResourceId() {
		return houseResourceId;
	}

	public void setHouseResourceId(int houseResourceId) {
		this.houseResourceId = houseResourceId;
	}

	/**
	 * 合同单
	 * */
	private int houseResourceId; // 合同单/认购单id

	/**
     * 面积
     */
    private String area;

    public void setArea(String area) {
        this.area = area;
    }
    
    //根据字段获取户型
    public String getFlatStrBySelf() {
		// Each part is added only when present: flatName only if it is non-empty, and each count
		// only if it is above 0, so zero counts are left out. For example, flatName "A" with 3, 2
		// and 1 gives "A 3室2厅1卫". With no flatName the same counts give " 3室2厅1卫", and if nothing
		// is set the result is an empty string.
		StringBuilder sBuilder = new StringBuilder();
		if (!TextUtils.isEmpty(flatName)) {
			sBuilder.append(flatName);
		}
		// A space is added only before the room count, to separate it from the name, so the hall
		// and bathroom parts follow with no separator.
		if (flatShi > 0) {
			sBuilder.append(" ");
			sBuilder.append(flatShi);
			sBuilder.append("室");
		}
		if (flatTing > 0) {
			sBuilder.append(flatTing);
			sBuilder.append("厅");
		}
		if (flatWei > 0) {
			sBuilder.append(flatWei);
			sBuilder.append("卫");
		}
		return sBuilder.toString();
    }
    
    
    public String getBuildingFlatStr() {
    	// Starts from getBuildingStr and adds a space plus flatName only when the name is
    	// non-empty. For example, building "3", unit "2", room "1201" and flatName "A" give
    	// "3栋2单元1201号 A".
    	StringBuilder sBuilder = new StringBuilder();
    	sBuilder.append(getBuildingStr());
    	if (!TextUtils.isEmpty(flatName)) {
			sBuilder.append(" ");
			sBuilder.append(flatName);
		}
    	return sBuilder.toString();
    }
    
    
    public String getBuildingStr() {
    	StringBuilder sBuilder = new StringBuilder();
    	// A part is skipped when it is null, empty or exactly "0", and TextUtils.isEmpty covers
    	// both the null and the empty case.
    	if (!TextUtils.isEmpty(buildingNo) && !buildingNo.equals("0")) {
    		sBuilder.append(buildingNo);
    		// The suffix is added only for values made purely of letters and digits, so a value
    		// such as "3栋" or "A-1" is kept exactly as given with no extra suffix.
    		if (isNuberOrLeter(buildingNo)) {
				sBuilder.append("栋");//如果是数字或者字母，以栋作为结尾
			}
		}
    	// The unit number follows the same skip and suffix rule, adding 单元 when the value is
    	// purely letters and digits.
    	if (!TextUtils.isEmpty(unitNo) && !unitNo.equals("0")) {
			 sBuilder.append(unitNo);
    		if (isNuberOrLeter(unitNo)) {
    			 sBuilder.append("单元");//如果是数字或者字母，以单元作为结尾
			}
		}
    	// The room number follows the same rule, adding 号 when the value is purely letters and
    	// digits.
    	if (!TextUtils.isEmpty(houseNo) && !houseNo.equals("0")) {
    		sBuilder.append(houseNo);
    		if (isNuberOrLeter(houseNo)) {
    			sBuilder.append("号");//如果是数字或者字母，以号作为结尾
			}
		}
    	// The parts are joined without separators. For example, buildingNo "5", unitNo "0" and
    	// houseNo "301" give "5栋301号", because the unit part is skipped.
    	return sBuilder.toString();
    }
    
    /**
     * 判断是否是数字 或者 字母集合，是的话返回true，否则false
     * @param string
     * @return
     */
    private boolean isNuberOrLeter(String string) {
    	 // With ^, $ and matches(), the whole string must be one or more ASCII letters or digits,
    	 // so an empty string would not match.
    	 Pattern pattern =  Pattern.compile("^[a-z0-9A-Z]+$");  
    	return  pattern.matcher(string).matches();
    }
    
}
