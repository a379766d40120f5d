/*
 * Splits a signed decimal latitude or longitude into whole degrees, whole minutes, seconds and a
 * compass letter taken from the sign, with zero counting as N or E.
 */
package com.garretra.camera.stamp;

public class GpsCoordinate {
    private int degrees;
    private int minutes;
    private double seconds;
    private String direction;
    
    
    public static GpsCoordinate fromLatitude (double latitude){
        GpsCoordinate gpsCoordinate = new GpsCoordinate();
        if (latitude>=0){
            gpsCoordinate.setDirection("N");
        }
        else {
            gpsCoordinate.setDirection("S");
        }
        double value = Math.abs(latitude);
        gpsCoordinate.degrees = (int)value;
        gpsCoordinate.minutes = (int)((value - gpsCoordinate.degrees) * 60);
        // Seconds are kept in thousandths and truncated, despite the double field; for 12.3456
        // this gives degrees 12, minutes 20 (0.3456 × 60 = 20.736) and seconds about 44160, i.e.
        // 44.16 s.
        gpsCoordinate.seconds = (int)((value - gpsCoordinate.degrees - gpsCoordinate.minutes/60.0)*3600.0* 1000);
        return gpsCoordinate;
    }
    
    public static GpsCoordinate fromLongitude (double longitude){
        GpsCoordinate gpsCoordinate = new GpsCoordinate();
        if (longitude>=0){
            gpsCoordinate.setDirection("E");
        }
        else {
            gpsCoordinate.setDirection("W");
        }
        double value = Math.abs(longitude);
        gpsCoordinate.degrees = (int)value;
        gpsCoordinate.minutes = (int)((value - gpsCoordinate.degrees) * 60);
        // Same split as fromLatitude, with E for zero or positive values and W for negative ones.
        gpsCoordinate.seconds = (int)((value - gpsCoordinate.degrees - gpsCoordinate.minutes/60.0)*3600.0* 1000);
        return gpsCoordinate;
    }
    
    public int getDegrees (){
        return degrees;
    }
    
    public void setDirection (String direction){
        this.direction = direction;
    }
    
    public int getMinutes(){
        return minutes;
    }
    
    public double getSeconds (){
        return seconds;
    }
    
    public String getDirection (){
        return direction;
    }
}
