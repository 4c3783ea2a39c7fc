/*
 * Read-only weather summary whose five fields are all Strings, shown as received. Nothing here
 * parses temperature or air quality into numbers, and missing keys stay null.
 */
package com.dalreno.tyhk.entity;

/**
 * Body of member/index/getWeather: the located city's weather, shown on the home tab.
 */
public class WeatherEntity {
    private String weather;
    private String temperature;
    private String wind;
    private String airQuality;
    private String tips;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWind() {
        return wind;
    }

    public String getAirQuality() {
        return airQuality;
    }

    public String getTips() {
        return tips;
    }
}
