package com.dalreno.tyhk.entity;

/**
 * Body of member/index/getWeather; no caller reads a member of it.
 */
public class WeatherEntity {
}
