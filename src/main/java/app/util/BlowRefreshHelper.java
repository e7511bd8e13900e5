/*
 * Shows and hides one shared loading dialog for the whole app, using a FragmentActivity stored in
 * a static field. setActivity must be called before show, because show uses that activity's
 * fragment manager without checking it for null. show first dismisses any dialog it is still
 * holding, then builds a new one that the user cannot cancel and adds it with a fade transition
 * under the tag "loading". dismiss does nothing once the activity is finishing, and it keeps the
 * dialog reference after dismissing it.
 */
package app.util;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;

import com.cysafen.fqqmobile.R;
import com.cysafen.fqqmobile.view.LoadingDialogFragment;

public class BlowRefreshHelper {
	private static FragmentActivity activity;
	private static LoadingDialogFragment loadingDialog = null;
	
	/**
	 * 设置用于显示加载框的Activity
	 * @param activity
	 */
	public static void setActivity(FragmentActivity activity){
		BlowRefreshHelper.activity = activity;
	}
	
	/**
	 * 展示弹出刷新
	 */
    public static void show() {
    	if(loadingDialog != null){
    		loadingDialog.dismissAllowingStateLoss();
    		loadingDialog = null;
    	}
    	loadingDialog = new LoadingDialogFragment();
    	loadingDialog.setCancelable(false);
    	loadingDialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.NoBgDialog);
    	
        FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        
        loadingDialog.show(fragmentTransaction, "loading");
    }
    
    /**
     * 关闭弹出刷新
     */
    public static void dismiss(){
    	if (activity != null && activity.isFinishing() == false) {
    		if(loadingDialog != null){
    			loadingDialog.dismissAllowingStateLoss();    			
    		}
        }
    }
}
