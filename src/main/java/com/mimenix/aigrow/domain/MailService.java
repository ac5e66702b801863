/*
 * Composes an email intent to a fixed support address with the given subject, message and image
 * Uris, then opens the system chooser to send it. send() first runs emailTypeCheck(), which fills
 * the footer only when emailType is REPORT. It then attaches the images and appends any footer to
 * the body. If no app can handle the chooser, a short toast is shown instead.
 */
package com.mimenix.aigrow.domain;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Calendar;

public class MailService {
    Activity activity;
    String subject;
    String message;
    String header;
    String footer;
    ArrayList<Uri> Images;
    /**
     * Compared with equals in emailTypeCheck, so a null type throws NullPointerException when
     * send() runs.
     */
    String emailType;


    public MailService(Activity activity, String subject, String message, ArrayList<Uri>Images,String emailtype) {
        this.activity = activity;
        this.subject = subject;
        this.message = message;
        this.Images = Images;
        this.emailType = emailtype;

    }
    public void send()
    {
         Intent email;
        // builds the report footer for REPORT mails
        emailTypeCheck();

      email = new Intent(Intent.ACTION_SEND);
      email.setType("text/plain");
      email.putExtra(Intent.EXTRA_EMAIL, new String[] { "support@aigrow.example" });
      email.putExtra(Intent.EXTRA_SUBJECT, subject);

                // Several Uris go out as one EXTRA_STREAM list with ACTION_SEND_MULTIPLE; Images
                // must not be null, or size() throws.
                if(Images.size()>1)
                {
                    email.setAction(Intent.ACTION_SEND_MULTIPLE);
                    email.putParcelableArrayListExtra(Intent.EXTRA_STREAM, Images);
                }
                else if(Images.size()>0)
                {
                    // Reached only when the list holds exactly one Uri, so the loop runs once and
                    // sends it as a single EXTRA_STREAM.
                    for (int i = 0; i < Images.size(); i++) {
                        email.putExtra(Intent.EXTRA_STREAM, Uri.parse(String.valueOf(Images.get(i))));
                    }
                }
      String text = message;
      if (footer != null) {
          // For example, message "Pump off" with a REPORT footer becomes "Pump off", then two
          // newlines, then the footer, which itself starts with a newline before the dashed line.
          text = text + "\n" + "\n" + footer;
      }
      email.putExtra(Intent.EXTRA_TEXT,text);
      // Replaces the earlier text/plain, so the intent goes out typed message/rfc822.
      email.setType("message/rfc822");
            try {
      activity.startActivity(Intent.createChooser(email, "Send email using..."));
            } catch (ActivityNotFoundException ex) {
      Toast.makeText(activity, "No email clients installed.", Toast.LENGTH_SHORT)
        .show();
            }
    }

    private String emailTypeCheck() {
        if(emailType.equals("REPORT"))
        {
                // Restarting from an empty string stops repeated send() calls from stacking
                // footers. For other types footer stays null, since only this method assigns it.
                footer = "";
                footer += "\n-------------------------------------";
                footer += "\n User name :";
                footer += "\n Time :"+ Calendar.getInstance().getTime();
                footer += "\n Model :";
                footer += "\n Model code :"+Build.MODEL;
                footer += "\n Manufacturer :"+Build.MANUFACTURER;
                footer += "\n OS Versions :"+Build.VERSION.RELEASE;
                footer += "\n Up Time :";
                footer += "\n Last Refresh Time :";
                footer += "\n Connection Type :";
                footer += "\n Signal Strength :";
                footer += "\n Battery Capacity :";
                footer += "\n Storage Capacity :";
                footer += "\n CPU :";
                footer += "\n Total Memory :";
                footer += "\n Free Memory :";
        }
        return  footer;
    }
}
