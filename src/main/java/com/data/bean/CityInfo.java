/*
 * Plain holder for one city entry and its weather summary. It is Serializable, and WeatherRenderer
 * stores lists of it as JSON through Gson.
 */
package com.data.bean;

import java.io.Serializable;

/** A city of the user's list, with the weather summary shown for it. */
public class CityInfo implements Serializable {
    /**
     * Gson reads and writes these fields by their names, so renaming a field loses its value in
     * lists already saved. cityId is the identity WeatherRenderer matches entries by, and it
     * assigns the value as one past the largest id.
     */
    private int cityId;
    private String province;
    private String city;
    private String district;
    /**
     * Set on the entry that WeatherRenderer creates from a location, which it inserts at the front
     * of the list.
     */
    private boolean isLocation;
    /**
     * Recomputed on every save: true only for the first entry.
     */
    private boolean isDefault;
    private int type;
    private int iconId;
    private String weatherRange;
    private String weatherStatus;
    private int airQuality;
    private String tem;

    public int getCityId() { return cityId; }
    public void setCityId(int cityId) { this.cityId = cityId; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getDistrict() { return district; }
    public void setDistrict(String district) { this.district = district; }
    /**
     * The isX getter and setX setter let Kotlin use this field as the writable property
     * isLocation.
     */
    public boolean isLocation() { return isLocation; }
    public void setLocation(boolean location) { isLocation = location; }
    public boolean isDefault() { return isDefault; }
    public void setDefault(boolean aDefault) { isDefault = aDefault; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getIconId() { return iconId; }
    public void setIconId(int iconId) { this.iconId = iconId; }
    public String getWeatherRange() { return weatherRange; }
    public void setWeatherRange(String weatherRange) { this.weatherRange = weatherRange; }
    public String getWeatherStatus() { return weatherStatus; }
    public void setWeatherStatus(String weatherStatus) { this.weatherStatus = weatherStatus; }
    public int getAirQuality() { return airQuality; }
    public void setAirQuality(int airQuality) { this.airQuality = airQuality; }
    public String getTem() { return tem; }
    public void setTem(String tem) { this.tem = tem; }
}
