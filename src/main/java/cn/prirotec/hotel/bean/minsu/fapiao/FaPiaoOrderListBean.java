/*
 * Holds one order entry as plain data: an order number, start and end times, a paid amount, a
 * total amount and an int total. It also holds a nested HomestayOrderInfoResultBean describing the
 * listing, plus a boolean isSelect flag. Each accessor reads or assigns its field directly with no
 * checks, so unset Strings and Objects are null, total is 0 and isSelect is false. The nested
 * object is held by reference and shares no other state with the outer one.
 */
package cn.prirotec.hotel.bean.minsu.fapiao;

public class FaPiaoOrderListBean
{
	
	/**
	 * Times are kept as raw Strings; nothing checks that startTime comes before endTime.
	 */
	private String              endTime;
	
	private HomestayOrderInfoResultBean homestayOrderInfoResult;
	
	private String orderNo;
	
	/**
	 * payAmount and totalAmount are Strings, so comparing or summing them needs parsing by the
	 * caller; total is a separate int, and nothing here ties it to either amount.
	 */
	private String payAmount;
	
	private String startTime;
	
	private int total;
	
	private String				totalAmount;
	
	/**
	 * Starts false and changes only through setSelect, whose parameter is named select, so the
	 * assignment writes the field without needing this.
	 */
	private boolean isSelect;
	
	public boolean isSelect()
	{
		return isSelect;
	}
	
	public void setSelect(boolean select)
	{
		isSelect = select;
	}
	
	public String getEndTime()
	{
		return endTime;
	}
	
	public void setEndTime(String endTime)
	{
		this.endTime = endTime;
	}
	
	public HomestayOrderInfoResultBean getHomestayOrderInfoResult()
	{
		return homestayOrderInfoResult;
	}
	
	/**
	 * Stores the given reference; later changes to that object show through
	 * getHomestayOrderInfoResult, and passing null clears it.
	 */
	public void setHomestayOrderInfoResult(HomestayOrderInfoResultBean homestayOrderInfoResult)
	{
		this.homestayOrderInfoResult = homestayOrderInfoResult;
	}
	
	public String getOrderNo()
	{
		return orderNo;
	}
	
	public void setOrderNo(String orderNo)
	{
		this.orderNo = orderNo;
	}
	
	public String getPayAmount()
	{
		return payAmount;
	}
	
	public void setPayAmount(String payAmount)
	{
		this.payAmount = payAmount;
	}
	
	public String getStartTime()
	{
		return startTime;
	}
	
	public void setStartTime(String startTime)
	{
		this.startTime = startTime;
	}
	
	public int getTotal()
	{
		return total;
	}
	
	public void setTotal(int total)
	{
		this.total = total;
	}
	
	public String getTotalAmount()
	{
		return totalAmount;
	}
	
	public void setTotalAmount(String totalAmount)
	{
		this.totalAmount = totalAmount;
	}
	
	/**
	 * Static nested type that can be constructed without an outer instance and attached through
	 * setHomestayOrderInfoResult.
	 */
	public static class HomestayOrderInfoResultBean
	{
		
		private String addressDetail;
		
		/**
		 * auth and the landlord fields typed Object take any value without casting; readers must
		 * test the runtime type before use.
		 */
		private Object auth;
		
		private String claim;
		
		private String earliestTime;
		
		private String homeTitle;
		
		private String homestayId;
		
		private String              houseExteriorPic;
		
		/**
		 * Typed Object here, unlike the String landlordHeaderImg in LiuLanRecordBean, so a value
		 * must be type-checked before it is used as text.
		 */
		private Object landlordHeaderImg;
		
		private Object landlordHouseNum;
		
		private Object landlordMobile;
		
		private Object landlordName;
		
		private Object landlordUserId;
		
		private String latestOutTime;
		
		private String latestTime;
		
		/**
		 * liveNum and rootNum default to 0, so an unset count cannot be told apart from a real
		 * zero.
		 */
		private int liveNum;
		
		private int rootNum;
		
		private String villageName;
		
		private String x;
		
		private String y;
		
		public String getAddressDetail()
		{
			return addressDetail;
		}
		
		public void setAddressDetail(String addressDetail)
		{
			this.addressDetail = addressDetail;
		}
		
		public Object getAuth()
		{
			return auth;
		}
		
		public void setAuth(Object auth)
		{
			this.auth = auth;
		}
		
		public String getClaim()
		{
			return claim;
		}
		
		public void setClaim(String claim)
		{
			this.claim = claim;
		}
		
		public String getEarliestTime()
		{
			return earliestTime;
		}
		
		public void setEarliestTime(String earliestTime)
		{
			this.earliestTime = earliestTime;
		}
		
		public String getHomeTitle()
		{
			return homeTitle;
		}
		
		public void setHomeTitle(String homeTitle)
		{
			this.homeTitle = homeTitle;
		}
		
		public String getHomestayId()
		{
			return homestayId;
		}
		
		public void setHomestayId(String homestayId)
		{
			this.homestayId = homestayId;
		}
		
		public String getHouseExteriorPic()
		{
			return houseExteriorPic;
		}
		
		public void setHouseExteriorPic(String houseExteriorPic)
		{
			this.houseExteriorPic = houseExteriorPic;
		}
		
		public Object getLandlordHeaderImg()
		{
			return landlordHeaderImg;
		}
		
		public void setLandlordHeaderImg(Object landlordHeaderImg)
		{
			this.landlordHeaderImg = landlordHeaderImg;
		}
		
		public Object getLandlordHouseNum()
		{
			return landlordHouseNum;
		}
		
		public void setLandlordHouseNum(Object landlordHouseNum)
		{
			this.landlordHouseNum = landlordHouseNum;
		}
		
		public Object getLandlordMobile()
		{
			return landlordMobile;
		}
		
		public void setLandlordMobile(Object landlordMobile)
		{
			this.landlordMobile = landlordMobile;
		}
		
		public Object getLandlordName()
		{
			return landlordName;
		}
		
		public void setLandlordName(Object landlordName)
		{
			this.landlordName = landlordName;
		}
		
		public Object getLandlordUserId()
		{
			return landlordUserId;
		}
		
		public void setLandlordUserId(Object landlordUserId)
		{
			this.landlordUserId = landlordUserId;
		}
		
		public String getLatestOutTime()
		{
			return latestOutTime;
		}
		
		public void setLatestOutTime(String latestOutTime)
		{
			this.latestOutTime = latestOutTime;
		}
		
		public String getLatestTime()
		{
			return latestTime;
		}
		
		public void setLatestTime(String latestTime)
		{
			this.latestTime = latestTime;
		}
		
		public int getLiveNum()
		{
			return liveNum;
		}
		
		public void setLiveNum(int liveNum)
		{
			this.liveNum = liveNum;
		}
		
		public int getRootNum()
		{
			return rootNum;
		}
		
		public void setRootNum(int rootNum)
		{
			this.rootNum = rootNum;
		}
		
		public String getVillageName()
		{
			return villageName;
		}
		
		public void setVillageName(String villageName)
		{
			this.villageName = villageName;
		}
		
		public String getX()
		{
			return x;
		}
		
		public void setX(String x)
		{
			this.x = x;
		}
		
		public String getY()
		{
			return y;
		}
		
		public void setY(String y)
		{
			this.y = y;
		}
	}
}
