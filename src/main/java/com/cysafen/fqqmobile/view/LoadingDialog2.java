/*
 * Provides a centered loading dialog that the user cannot cancel, with an optional message under
 * the progress image. create builds it from the CustomProgressDialog style and the custom_dialog
 * layout. The other factory methods and the show and message methods are aliases that delegate to
 * create, show or setMessage.
 */
package com.cysafen.fqqmobile.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import com.cysafen.fqqmobile.R;

public class LoadingDialog2 extends Dialog
{
    public LoadingDialog2( Context context )
    { 
        // Theme 0 makes Dialog fall back to the context's default dialog theme.
        this( context, 0 ); 
    }
    
    public LoadingDialog2( Context context, int theme )
    { 
        super( context, theme ); 
    }
    
    public LoadingDialog2( Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener )
    { 
        super( context, cancelable, cancelListener ); 
    }
    
    public static LoadingDialog2 create( Context context )
    {
        LoadingDialog2 current = new LoadingDialog2( context, R.style.CustomProgressDialog );
        current.setContentView( R.layout.custom_dialog );
        // Gravity is set on the window attributes before the dialog is shown, so it opens
        // centered.
        current.getWindow().getAttributes().gravity = Gravity.CENTER;
        // Back presses and outside taps cannot dismiss it, so callers must call dismiss
        // themselves.
        current.setCancelable( false );
        return current;
    }
    
    public void showLoading()
    {
        show();
    }

    public static LoadingDialog2 createDialog( Context context )
    {
        return create( context );
    }
    
    public static LoadingDialog2 createLoadingDialog( Context context )
    {
        return create( context );
    }
    
    /**
     * Sets the text under the progress image (tv_loading in custom_dialog).
     */
    public void setMessage( String message )
    {
        TextView text = (TextView) findViewById( R.id.tv_loading );
        // When no tv_loading view is found, the message is dropped without an error.
        if( text != null ) text.setText( message );
    }
    
    public void setLoadingMessage( String message )
    {
        setMessage( message );
    }
    
    public void setLoadingText( String message )
    {
        setMessage( message );
    }
    
    public void startLoading()
    {
        showLoading();
    }
}
