/*
 * Holds one record as plain data: an outer object with a String id, a creation time string, a
 * homestay id and a landlord header image, plus a nested HomestayInfoResultBean that carries the
 * full listing detail. Each getter and setter reads or assigns its field directly, with no
 * validation, conversion or copying. Values therefore stay exactly as set, and unset fields keep
 * Java defaults (null, 0, 0.0, false). The outer and nested types share no state beyond the
 * reference stored in homestayInfoResult, and callers may fill fields in any order.
 */
package cn.prirotec.hotel.bean.minsu;

/**
 * Mutable holder with only the implicit no-argument constructor; nothing is synchronized, so an
 * instance shared across threads needs locking by whoever shares it.
 */
public class LiuLanRecordBean
{
	
	/**
	 * Kept as a String; nothing here parses or checks its format, so any date handling belongs to
	 * the caller.
	 */
	private String gmtCreated;
	/**
	 * Independent of HomestayInfoResultBean's own homestayId: setting one never updates the other,
	 * so the two can disagree if they are filled from different sources.
	 */
	private String homestayId;
	/**
	 * Null until set; the getter hands back the same reference that was stored, so changes made to
	 * the nested object after setting are visible through this record.
	 */
	private HomestayInfoResultBean homestayInfoResult;
	/**
	 * A String here, while the nested bean's id is an int defaulting to 0; the two are separate
	 * fields and neither is converted into the other.
	 */
	private String id;
	/**
	 * The nested bean has its own landlordHeaderImg field with its own accessors; nothing copies a
	 * value between them.
	 */
	private String landlordHeaderImg;
	
	public String getGmtCreated()
	{
		return gmtCreated;
	}
	
	public void setGmtCreated(String gmtCreated)
	{
		this.gmtCreated = gmtCreated;
	}
	
	public String getHomestayId()
	{
		return homestayId;
	}
	
	public void setHomestayId(String homestayId)
	{
		this.homestayId = homestayId;
	}
	
	public HomestayInfoResultBean getHomestayInfoResult()
	{
		return homestayInfoResult;
	}
	
	/**
	 * Stores the reference as given; passing null clears the nested detail, after which
	 * getHomestayInfoResult returns null, so readers should null-check before calling its getters.
	 */
	public void setHomestayInfoResult(HomestayInfoResultBean homestayInfoResult)
	{
		this.homestayInfoResult = homestayInfoResult;
	}
	
	public String getId()
	{
		return id;
	}
	
	public void setId(String id)
	{
		this.id = id;
	}
	
	public String getLandlordHeaderImg()
	{
		return landlordHeaderImg;
	}
	
	public void setLandlordHeaderImg(String landlordHeaderImg)
	{
		this.landlordHeaderImg = landlordHeaderImg;
	}
	
	/**
	 * Static nested type, so it can be built and filled on its own without a LiuLanRecordBean
	 * instance and attached later through setHomestayInfoResult.
	 */
	public static class HomestayInfoResultBean
	{
		
		private String addressDetail;
		/**
		 * basePrice, holidayPrice and sanitationFee are Strings, so any arithmetic needs the
		 * caller to parse them and handle null or non-numeric text; for example, an unset
		 * basePrice reads as null rather than a number.
		 */
		private String basePrice;
		private 	String bathroom;
		/**
		 * Count fields such as bedNum, liveNum, parlourNum, remainNum, rootNum and toiletNum are
		 * primitive ints defaulting to 0, so an unset count reads the same as a real zero.
		 */
		private int	bedNum;
		private 	String bedType;
		/**
		 * The fields typed Object (bedTypeStr, commentGradeResult, commentInfos, distance,
		 * favourableResults, houseTypeId, landlorMobile, list) accept any value; nothing here
		 * casts or checks them, so readers must test the runtime type before use.
		 */
		private 	Object bedTypeStr;
		private 	String claim;
		/**
		 * Defaults to false and is read through isCollection rather than a get-prefixed method.
		 */
		private boolean	collection;
		private Object commentGradeResult;
		private 	Object commentInfos;
		private 	String createTime;
		private 	String creatorId;
		private Object distance;
		private 	String earliestTime;
		private 	String electric;
		private 	Object favourableResults;
		private 	String holidayPrice;
		private 	String homeDesc;
		private 	String homeTitle;
		private 	String homestayId;
		/**
		 * Primitive double, so an unset area reads 0.0.
		 */
		private 	double houseArea;
		private 	String houseDetailPic;
		private 	String houseExteriorPic;
		private 	String houseFacilities;
		private 	String houseNumber;
		private 	String houseType;
		private 	Object houseTypeId;
		private 	String houseVideo;
		private 	String houseVideoPic;
		/**
		 * An int, unlike the outer record's String id.
		 */
		private 	int id;
		/**
		 * Exposed as isIsDelete and setIsDelete; the accessor names keep the full field name after
		 * the is and set prefixes.
		 */
		private 	boolean isDelete;
		private 	String kitchen;
		private 	Object landlorMobile;
		private String 	landlordHeaderImg;
		private 	String landlordUser;
		private 	String latestOutTime;
		private 	String latestTime;
		private 	Object list;
		private 	int liveNum;
		private 	String modifyId;
		private 	int parlourNum;
		private 	int remainNum;
		private 	String remark;
		private 	String rentTypeId;
		private 	String rentTypeStr;
		private 	int rootNum;
		private 	String sanitationFee;
		private 	String service;
		private int toiletNum;
		private int toiletType;
		private int unsubscribe;
		private 	String updateTime;
		private 	String villageName;
		private 	String x;
		private 	String y;
		
		public String getAddressDetail()
		{
			return addressDetail;
		}
		
		public void setAddressDetail(String addressDetail)
		{
			this.addressDetail = addressDetail;
		}
		
		public String getBasePrice()
		{
			return basePrice;
		}
		
		public void setBasePrice(String basePrice)
		{
			this.basePrice = basePrice;
		}
		
		public String getBathroom()
		{
			return bathroom;
		}
		
		public void setBathroom(String bathroom)
		{
			this.bathroom = bathroom;
		}
		
		public int getBedNum()
		{
			return bedNum;
		}
		
		public void setBedNum(int bedNum)
		{
			this.bedNum = bedNum;
		}
		
		public String getBedType()
		{
			return bedType;
		}
		
		public void setBedType(String bedType)
		{
			this.bedType = bedType;
		}
		
		public Object getBedTypeStr()
		{
			return bedTypeStr;
		}
		
		public void setBedTypeStr(Object bedTypeStr)
		{
			this.bedTypeStr = bedTypeStr;
		}
		
		public String getClaim()
		{
			return claim;
		}
		
		public void setClaim(String claim)
		{
			this.claim = claim;
		}
		
		public boolean isCollection()
		{
			return collection;
		}
		
		public void setCollection(boolean collection)
		{
			this.collection = collection;
		}
		
		public Object getCommentGradeResult()
		{
			return commentGradeResult;
		}
		
		public void setCommentGradeResult(Object commentGradeResult)
		{
			this.commentGradeResult = commentGradeResult;
		}
		
		public Object getCommentInfos()
		{
			return commentInfos;
		}
		
		public void setCommentInfos(Object commentInfos)
		{
			this.commentInfos = commentInfos;
		}
		
		public String getCreateTime()
		{
			return createTime;
		}
		
		public void setCreateTime(String createTime)
		{
			this.createTime = createTime;
		}
		
		public String getCreatorId()
		{
			return creatorId;
		}
		
		public void setCreatorId(String creatorId)
		{
			this.creatorId = creatorId;
		}
		
		public Object getDistance()
		{
			return distance;
		}
		
		public void setDistance(Object distance)
		{
			this.distance = distance;
		}
		
		public String getEarliestTime()
		{
			return earliestTime;
		}
		
		public void setEarliestTime(String earliestTime)
		{
			this.earliestTime = earliestTime;
		}
		
		public String getElectric()
		{
			return electric;
		}
		
		public void setElectric(String electric)
		{
			this.electric = electric;
		}
		
		public Object getFavourableResults()
		{
			return favourableResults;
		}
		
		public void setFavourableResults(Object favourableResults)
		{
			this.favourableResults = favourableResults;
		}
		
		public String getHolidayPrice()
		{
			return holidayPrice;
		}
		
		public void setHolidayPrice(String holidayPrice)
		{
			this.holidayPrice = holidayPrice;
		}
		
		public String getHomeDesc()
		{
			return homeDesc;
		}
		
		public void setHomeDesc(String homeDesc)
		{
			this.homeDesc = homeDesc;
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
		
		public double getHouseArea()
		{
			return houseArea;
		}
		
		public void setHouseArea(double houseArea)
		{
			this.houseArea = houseArea;
		}
		
		public String getHouseDetailPic()
		{
			return houseDetailPic;
		}
		
		public void setHouseDetailPic(String houseDetailPic)
		{
			this.houseDetailPic = houseDetailPic;
		}
		
		public String getHouseExteriorPic()
		{
			return houseExteriorPic;
		}
		
		public void setHouseExteriorPic(String houseExteriorPic)
		{
			this.houseExteriorPic = houseExteriorPic;
		}
		
		public String getHouseFacilities()
		{
			return houseFacilities;
		}
		
		public void setHouseFacilities(String houseFacilities)
		{
			this.houseFacilities = houseFacilities;
		}
		
		public String getHouseNumber()
		{
			return houseNumber;
		}
		
		public void setHouseNumber(String houseNumber)
		{
			this.houseNumber = houseNumber;
		}
		
		public String getHouseType()
		{
			return houseType;
		}
		
		public void setHouseType(String houseType)
		{
			this.houseType = houseType;
		}
		
		public Object getHouseTypeId()
		{
			return houseTypeId;
		}
		
		public void setHouseTypeId(Object houseTypeId)
		{
			this.houseTypeId = houseTypeId;
		}
		
		public String getHouseVideo()
		{
			return houseVideo;
		}
		
		public void setHouseVideo(String houseVideo)
		{
			this.houseVideo = houseVideo;
		}
		
		public String getHouseVideoPic()
		{
			return houseVideoPic;
		}
		
		public void setHouseVideoPic(String houseVideoPic)
		{
			this.houseVideoPic = houseVideoPic;
		}
		
		public int getId()
		{
			return id;
		}
		
		public void setId(int id)
		{
			this.id = id;
		}
		
		/**
		 * Returns the raw flag, which is false both when it was never set and when it was
		 * explicitly cleared.
		 */
		public boolean isIsDelete()
		{
			return isDelete;
		}
		
		public void setIsDelete(boolean isDelete)
		{
			this.isDelete = isDelete;
		}
		
		public String getKitchen()
		{
			return kitchen;
		}
		
		public void setKitchen(String kitchen)
		{
			this.kitchen = kitchen;
		}
		
		public Object getLandlorMobile()
		{
			return landlorMobile;
		}
		
		public void setLandlorMobile(Object landlorMobile)
		{
			this.landlorMobile = landlorMobile;
		}
		
		public String getLandlordHeaderImg()
		{
			return landlordHeaderImg;
		}
		
		public void setLandlordHeaderImg(String landlordHeaderImg)
		{
			this.landlordHeaderImg = landlordHeaderImg;
		}
		
		public String getLandlordUser()
		{
			return landlordUser;
		}
		
		public void setLandlordUser(String landlordUser)
		{
			this.landlordUser = landlordUser;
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
		
		public Object getList()
		{
			return list;
		}
		
		/**
		 * Accepts any Object, including null, and the getter returns it uncast.
		 */
		public void setList(Object list)
		{
			this.list = list;
		}
		
		public int getLiveNum()
		{
			return liveNum;
		}
		
		public void setLiveNum(int liveNum)
		{
			this.liveNum = liveNum;
		}
		
		public String getModifyId()
		{
			return modifyId;
		}
		
		public void setModifyId(String modifyId)
		{
			this.modifyId = modifyId;
		}
		
		public int getParlourNum()
		{
			return parlourNum;
		}
		
		public void setParlourNum(int parlourNum)
		{
			this.parlourNum = parlourNum;
		}
		
		public int getRemainNum()
		{
			return remainNum;
		}
		
		public void setRemainNum(int remainNum)
		{
			this.remainNum = remainNum;
		}
		
		public String getRemark()
		{
			return remark;
		}
		
		public void setRemark(String remark)
		{
			this.remark = remark;
		}
		
		public String getRentTypeId()
		{
			return rentTypeId;
		}
		
		public void setRentTypeId(String rentTypeId)
		{
			this.rentTypeId = rentTypeId;
		}
		
		public String getRentTypeStr()
		{
			return rentTypeStr;
		}
		
		public void setRentTypeStr(String rentTypeStr)
		{
			this.rentTypeStr = rentTypeStr;
		}
		
		public int getRootNum()
		{
			return rootNum;
		}
		
		public void setRootNum(int rootNum)
		{
			this.rootNum = rootNum;
		}
		
		public String getSanitationFee()
		{
			return sanitationFee;
		}
		
		public void setSanitationFee(String sanitationFee)
		{
			this.sanitationFee = sanitationFee;
		}
		
		public String getService()
		{
			return service;
		}
		
		public void setService(String service)
		{
			this.service = service;
		}
		
		public int getToiletNum()
		{
			return toiletNum;
		}
		
		public void setToiletNum(int toiletNum)
		{
			this.toiletNum = toiletNum;
		}
		
		public int getToiletType()
		{
			return toiletType;
		}
		
		/**
		 * The class attaches no meaning or range check to particular numbers here or in
		 * setUnsubscribe, so any int, including a negative one, is stored as given.
		 */
		public void setToiletType(int toiletType)
		{
			this.toiletType = toiletType;
		}
		
		public int getUnsubscribe()
		{
			return unsubscribe;
		}
		
		public void setUnsubscribe(int unsubscribe)
		{
			this.unsubscribe = unsubscribe;
		}
		
		public String getUpdateTime()
		{
			return updateTime;
		}
		
		public void setUpdateTime(String updateTime)
		{
			this.updateTime = updateTime;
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
