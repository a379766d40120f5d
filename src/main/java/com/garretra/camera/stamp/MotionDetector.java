/*
 * Turns accelerometer readings from the legacy SensorListener API into movement and stillness
 * callbacks on one MotionListener. The constructor registers for accelerometer updates;
 * onSensorChanged takes at most one reading every 200 ms, compares it with the previous one and
 * calls onMoved when the change exceeds threshold, or onStill once after more than five calm
 * readings in a row. pause and resume only gate processing, while stop unregisters and drops the
 * manager, so the detector cannot be started again.
 */
package com.garretra.camera.stamp;

import android.content.Context;
import android.hardware.SensorListener;
import android.hardware.SensorManager;

public class MotionDetector  implements SensorListener {
	private SensorManager sensorManager;
	private long lastUpdateTime = -1;
	private float currentX, currentY, currentZ;  // Current acceleration values
	private float lastX, lastY, lastZ; // Last acceleration values
	private double threshold = 1.0d;
	private int stillCount = 0;
	private boolean paused = false;
	private MotionListener listener;
	private boolean stillReported = false;
	private Context context;
	public MotionDetector (Context context, double threshold){
		this.context = context;
		this.threshold = threshold;
		sensorManager = (SensorManager)context.getSystemService(Context.SENSOR_SERVICE);
        // If registration fails the listener is removed again and no readings ever arrive.
        if (!sensorManager.registerListener(this, SensorManager.SENSOR_ACCELEROMETER, SensorManager.SENSOR_DELAY_NORMAL)){
        	sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
        }
	}
	
	public void stop (){
		if (sensorManager!=null){
			sensorManager.unregisterListener(this, SensorManager.SENSOR_ACCELEROMETER);
			sensorManager = null;
		}
	}
	
	public void setListener (MotionListener listener){
		this.listener = listener;
	}

	public void pause (){
		paused = true;
	}
	
	public void resume (){
		paused = false;
	}
	
	@Override
	public void onAccuracyChanged(int sensor, int accuracy) {
		
	}

	@Override
	public void onSensorChanged(int sensor, float[] values) {
		if (!paused){
			if (sensor==SensorManager.SENSOR_ACCELEROMETER){				
				long currentTime = System.currentTimeMillis();
				// lastUpdateTime starts at -1, so the first reading always passes and is compared
				// with the zeroed last values.
				if((currentTime - lastUpdateTime) > 200) {
					long timeInterval = (currentTime - lastUpdateTime);
					lastUpdateTime = currentTime;
					// Get new sensor values
					currentX = values[SensorManager.DATA_X];
					currentY = values[SensorManager.DATA_Y];
					currentZ = values[SensorManager.DATA_Z];
					//check velocity
					double moveSpeed = Math.sqrt((currentX-lastX)*(currentX-lastX)+
							(currentY-lastY)*(currentY-lastY)+(currentZ-lastZ)*(currentZ-lastZ))/
							timeInterval*10000;

	                // The change is the Euclidean distance between consecutive readings; a change
	                // of (0.6, 0.8, 0) is 1.0, which does not exceed a threshold of 1.0 and so
	                // counts as still.
	                if (Math.sqrt((currentX-lastX)*(currentX-lastX)+(currentY-lastY)*(currentY-lastY)+(currentZ-lastZ)*(currentZ-lastZ))>threshold){
	                	//moving
	                    if (listener!=null){
	                    	listener.onMoved();
	                    	stillCount = 0;
	                    	stillReported = false;
	                    }
	                }
	                else {
	                	stillCount++;
	                    
	                	//still
	                	if (listener!=null && stillCount > 5 && !stillReported){
	                		listener.onStill();
	                		stillCount = 0;
	                		stillReported = true;
	                	}
	                }
	                
	                    // Store current sensor values
	                    lastX = currentX;
	                    lastY = currentY;
	                    lastZ = currentZ; 
	                    
	                    
				}
					
			}	
		}
	}
}
