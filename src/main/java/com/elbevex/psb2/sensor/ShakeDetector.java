/*
 * Turns accelerometer events into shake notifications. start() registers this object with the
 * sensor service and stop() unregisters it. While it is registered, onSensorChanged keeps at most
 * one sample per 100 ms, rates how fast the acceleration changed since the previous sample, and
 * tracks runs of fast and slow samples in shakeCount. Two or more fast samples in a row arm
 * shaking, and the third slow sample after that calls the listener once and disarms it.
 */
package com.elbevex.psb2.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class ShakeDetector implements SensorEventListener {
    
    public interface ShakeListener{
        void onShake();
    }
    
    private Sensor accelerometer;
    private SensorManager sensorManager;
    private ShakeListener listener;
    
    /**
     * Set by two consecutive fast samples; cleared by start() and when onShake is delivered.
     */
    private boolean shaking;//是否摇动
    
    
    /**
     * Wall-clock time, in ms, of the last sample that passed the throttle.
     */
    private long lastTime;
    float lastX=0;
    float lastY=0;
    float lastZ=0;
    
    /**
     * Length of the current run: negative counts fast samples, positive counts slow ones.
     */
    private int shakeCount;

    public ShakeDetector(Context context){
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
    }
    
    public void start(){
        shaking = false; 
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_NORMAL);
    }
    
    public void setListener(ShakeListener listener){
        this.listener = listener;
    }
    
    public void stop(){
        sensorManager.unregisterListener(this, accelerometer);
    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        
        if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER){
            long currentTime = System.currentTimeMillis();
            
            // Samples are throttled to at most one every 100 ms. On the first event lastTime is 0,
            // so elapsed is huge and speed is near 0.
            if((lastTime+100) <= currentTime){
                
                long elapsed = currentTime-lastTime;//调用这次方法距离上一次方法执行之间的时间间隔
                lastTime = currentTime;
                
                float x = event.values[0];
                float y = event.values[1];
                float z = event.values[2];
                
                /** 当前加速度与上一次的加速度之间的差值 */
                float deltaX = x-lastX;
                float deltaY = y-lastY;
                float deltaZ = z-lastZ;
                
                // Change of the acceleration vector per ms, times 10000. A change of (3, 4, 0)
                // over 100 ms gives 5 / 100 * 10000 = 500, well above the threshold of 20.
                float speed = (float) (Math.sqrt(deltaX*deltaX+deltaY*deltaY+deltaZ*deltaZ)/elapsed*10000);
                
                lastX = x;
                lastY = y;
                lastZ = z;
                
                // 设置阀值20，超过该值认为手机在摇动
                if(speed > 20){
                    // A fast sample after slow ones starts the run again at -1, and each further
                    // fast sample subtracts 1.
                    shakeCount = shakeCount < 0 ? shakeCount - 1 : -1;
                    // 连续2次及以上摇的动作才认为是摇晃
                    if( (shakeCount+2) <= 0){
                        shaking = true;
                    }
                }else{
                    // Slow samples work the same way in the other direction: a slow sample starts
                    // again at 1 or extends a slow run.
                    shakeCount = shakeCount > 0 ? shakeCount + 1 : 1;
                    // Delivers only on the third slow sample in a row after an armed shake, and
                    // clearing shaking keeps it to one call per shake.
                    if(shaking && shakeCount>=3){
                        shaking = false;
                        if(listener!=null){
                            listener.onShake();
                        }
                    }
                }
            }
        }
    }
}
