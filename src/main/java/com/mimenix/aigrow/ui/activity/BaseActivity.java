/*
 * Base screen that holds the presenter reference and offers a long toast plus a progress dialog
 * shown through AiGrowAlert.
 */
package com.mimenix.aigrow.ui.activity;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.mimenix.aigrow.mvp.presenters.Presenter;
import com.mimenix.aigrow.util.AiGrowAlert;

public class BaseActivity extends AppCompatActivity {
    protected Presenter presenter;

    public void showLongToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();

    }
    public void showProgressBar(String message){
        // Does nothing while the activity is finishing, so no dialog is opened for a screen on its
        // way out.
        if(!isFinishing()){
            AiGrowAlert.showProgressBar(this,message);
        }
    }

    public void hideProgressBar(){
        // Same finishing check as showProgressBar.
        if(!isFinishing()){
            AiGrowAlert.hideProgressBar(this);
        }
    }
}
