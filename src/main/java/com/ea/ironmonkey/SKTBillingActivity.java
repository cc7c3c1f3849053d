/*
 * Runs an in-app purchase dialog through the IAPActivity base class for one product picked by an
 * intent extra, and reports the outcome to native code through nativePurchaseResponse. onCreate
 * builds an IAPLibSetting around the listener, initializes the library, maps the INDEX extra to a
 * product ID and opens the dialog with popPurchaseDlg. The listener callbacks share resultID and
 * isPurchase with the activity: a completed purchase reports 2, while join-dialog cancel, dialog
 * error and purchase cancel report 0 and finish. onPause reports 0 only while isPurchase is still
 * false.
 */
package com.ea.ironmonkey;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.feelingk.iap.IAPActivity;
import com.feelingk.iap.IAPLib;
import com.feelingk.iap.IAPLibSetting;
import com.feelingk.iap.net.ItemAuth;
import com.feelingk.iap.net.ItemAuthInfo;
import com.feelingk.iap.net.ItemUse;

public class SKTBillingActivity extends IAPActivity{
	
	
	String AppID = "YOUR_APP_ID";// app_key; 
	String PID = "";
	String BP_IP = null;
	int BP_Port = 0;
	
	String pName = null;
	String pTid = null;
	String pBpinfo = null;
	
	/**
	 * Last value sent to nativePurchaseResponse, which is 2 after a completed purchase and 0 for
	 * cancels, errors or an early pause.
	 */
	int resultID = 0; 
	/**
	 * Once any callback sets this to true, onPause stops sending its own 0.
	 */
	boolean isPurchase = false;
	
	
	/** Callback Listener */
    IAPLib.OnClientListener mClientListener = new IAPLib.OnClientListener() 
    {
		@Override
		public Boolean onItemQueryComplete()
		{
    		// Marks the flow as handled without reporting anything, so a later pause also sends
    		// nothing.
    		isPurchase = true;

			
			
			return true;
		}

		@Override
		public void onItemPurchaseComplete()
		{
    		isPurchase = true;

			// 2 is the only non-zero result this class sends, and only this callback sends it.
			resultID = 2;
			nativePurchaseResponse(resultID);
			finishActivity();
						
		}
		
		@Override
		public void onWholeQuery(ItemAuth[] items) 
		{
			int iCount = items.length;
	        String strOut = "";
	        
	        for (int idx = 0; idx < iCount; idx++)
	        {
	        	strOut = strOut + items[idx].pId + " : " + items[idx].pName + "\n";
	        }

			
		}
		
		@Override
		public void onItemUseQuery(ItemUse item){
    		String strOut = "";
    		
            strOut = strOut + item.pId + " : " + item.pName + " : " + item.pCount;
		}

		@Override
		public void onItemAuthInfo(ItemAuthInfo itemAuth) 
		{
	  		String strOut = "";
			

            strOut = strOut + PID + " : " + itemAuth.pCount + " : " + new String(itemAuth.pExpireDate);
            
            // Only the presence of the token is logged, never its value.
            if (itemAuth.pToken != null)
            {
	            Log.i("SKTBillingActivity", "Item auth token received");
            }
            

		}

		@Override
		public void onJoinDialogCancel() 
		{
	        isPurchase = true;
	        resultID = 0;
	        nativePurchaseResponse(resultID);
			finishActivity();
		}

		@Override
		public void onDlgError()
		{
	        isPurchase = true;
	        resultID = 0;
	        nativePurchaseResponse(resultID);
			finishActivity();
						
		}

		@Override
		public void onDlgPurchaseCancel()
		{
	        isPurchase = true;
	        resultID = 0;
	        nativePurchaseResponse(resultID);
			finishActivity();

		}

		@Override
		public void onPurchaseDismiss()
		{
			
		}

		@Override
		public void onDlgAutoPurchaseInfoCancel()
		{
			
		}

		@Override
		public void onError(int arg0, int arg1)
		{
			// Every error code falls to the default branch, which reports 0 but neither finishes
			// the activity nor sets isPurchase.
			switch (arg0)
			{
				default:
			        resultID = 0;
			        nativePurchaseResponse(resultID);
			}
			
		}


	};

    @Override
    public void onCreate(Bundle savedInstanceState) {
     
    	 Log.d("devlog SKTBillingActivity", "Inside onCreate");
        super.onCreate(savedInstanceState);
        
        this.setRequestedOrientation( ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE );
        
        
        // Passes the app ID, address, port and callback listener to the library; with the field
        // defaults the address is null and the port is 0.
        IAPLibSetting  settingInfo = new IAPLibSetting();
        settingInfo.AppID = AppID;
        settingInfo.BP_IP = BP_IP;
        settingInfo.BP_Port = BP_Port;
        settingInfo.ClientListener = mClientListener;
        // An initialization failure is only printed, and onCreate still goes on to open the
        // purchase dialog.
        try {
	        IAPLibInit(settingInfo);
        } catch (Exception e) {
            e.printStackTrace();
        }
    		
        Intent intent = getIntent();
        // If the extra is missing, i is 0.
        int i = intent.getIntExtra("INDEX", 0);
        
        
        System.out.println(" devlog intValue : " + i);
        // Pack indices start at 2
        switch (i - 2) {
            default:
            	System.out.println("devlog Invalid PID");
            	break;
            case 0:
                PID = "0900774854";
                System.out.println("devlog SKTBillingActivity  Inside RookieCashPack");
                break;

            case 1:
                PID = "0900774855";
                System.out.println("devlog SKTBillingActivity  Inside GearheadCashPack");
                break;

            case 2:
                PID = "0900774856";
                System.out.println("devlog SKTBillingActivity  Inside StreetRacerCashPack");
                break;

            case 3:
            		PID = "0900774857";
                System.out.println("devlog SKTBillingActivity  Inside SpeedDemonCashPack");
                break;

            case 4:
                PID  = "0900774859"; 
                System.out.println("devlog SKTBillingActivity  Inside MostWantedCashPack");
            	break;
            

        }
        
        System.out.println(" devlog PID : " + PID);

        // pName, pTid and pBpinfo are still null here, since nothing in this class assigns them.
        popPurchaseDlg(PID, pName, pTid, pBpinfo);
        
    }
    
    public void ShowToast(Context activity, String str)
    {
	    Toast toast = Toast.makeText(activity, str, Toast.LENGTH_LONG);
	    toast.show();

    }
    /**
     * Lets the listener callbacks close the activity, which in turn triggers onPause.
     */
    public void finishActivity() {
    	finish();
    }
    /**
     * Reports 0 whenever the activity pauses before a query or purchase completes. The cancel and
     * error callbacks that report and finish set isPurchase first, so the pause that follows their
     * finish() sends nothing more.
     */
    protected void onPause()
    {
    	if (!isPurchase)
    	{
    		resultID = 0;
    		nativePurchaseResponse(resultID);
    	}
    	
    	super.onPause();
    }

    protected void onResume()
    {
    	super.onResume();
    }
    
    @Override    
    protected void onDestroy()   
    {   
        super.onDestroy();   
  
    }  
    
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    	super.onConfigurationChanged(newConfig);
    } 
    
    /**
     * Implemented in native code, so that code must be linked before the first callback runs, or
     * the call throws UnsatisfiedLinkError.
     */
    public native void nativePurchaseResponse(int resultID);
}
