/*
 * Connects the create-account screen's widgets to the activity's fields and sends three button
 * clicks to activity methods, then undoes all of it on unbind. The constructor looks up each view
 * by id in the source view and casts it to the expected widget type. It also keeps the clicked
 * views so unbind can remove their listeners later. The binding can be cleared only once, because
 * unbind nulls target first and throws when it finds it already null.
 */
package com.mimenix.aigrow.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mimenix.aigrow.R;

public class CreateAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity being bound; unbind sets it to null, which also marks the bindings as
   * cleared.
   */
  private CreateAccountActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners; the back button has no
   * matching field on the activity.
   */
  private View btnCreateAccountView;
  private View btnOptionalControllerView;
  private View btnBackView;

  /**
   * Binds against the whole window, so every id must already be in the activity's layout, which
   * means this runs after setContentView.
   */
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * A missing id or a wrong widget type makes a lookup fail, and the quoted description names the
   * field or method involved.
   */
  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    // Reused for the three clickable views, each found once as a plain View and then cast, so one
    // object gets both the field and the listener.
    View view;
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.optionalView = Utils.findRequiredViewAsType(source, R.id.optional_view, "field 'optionalView'", LinearLayout.class);
    target.txtFirstName = Utils.findRequiredViewAsType(source, R.id.txt_first_name, "field 'txtFirstName'", EditText.class);
    target.txtLastName = Utils.findRequiredViewAsType(source, R.id.txt_last_name, "field 'txtLastName'", EditText.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_user_name, "field 'txtUserName'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", EditText.class);
    target.txtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.txt_confirm_password, "field 'txtConfirmPassword'", EditText.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txt_email, "field 'txtEmail'", EditText.class);
    target.txtMobile = Utils.findRequiredViewAsType(source, R.id.txt_mobile, "field 'txtMobile'", EditText.class);
    target.txtTelephone = Utils.findRequiredViewAsType(source, R.id.txt_telephone, "field 'txtTelephone'", EditText.class);
    target.txtAddress = Utils.findRequiredViewAsType(source, R.id.txt_address, "field 'txtAddress'", EditText.class);
    target.txtOrganizationName = Utils.findRequiredViewAsType(source, R.id.txt_organization_name, "field 'txtOrganizationName'", EditText.class);
    target.txtCountry = Utils.findRequiredViewAsType(source, R.id.txt_country, "field 'txtCountry'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_create_account, "field 'btnCreateAccount' and method 'createAccount'");
    target.btnCreateAccount = Utils.castView(view, R.id.btn_create_account, "field 'btnCreateAccount'", Button.class);
    btnCreateAccountView = view;
    // The debouncing listener ignores further clicks until its reset runs, so a rapid double tap
    // calls createAccount only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
    target.male = Utils.findRequiredViewAsType(source, R.id.rb_male, "field 'male'", RadioButton.class);
    target.female = Utils.findRequiredViewAsType(source, R.id.rb_female, "field 'female'", RadioButton.class);
    // The same button toggles the optional section through controlLptionalView; its state lives in
    // the activity, not here.
    view = Utils.findRequiredView(source, R.id.btn_show_hide_optionals, "field 'btnOptionalController' and method 'controlOptionalView'");
    target.btnOptionalController = Utils.castView(view, R.id.btn_show_hide_optionals, "field 'btnOptionalController'", ImageButton.class);
    btnOptionalControllerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.controlOptionalView();
      }
    });
    target.titleSpinner = Utils.findRequiredViewAsType(source, R.id.title_spinner, "field 'titleSpinner'", Spinner.class);
    target.titleAccountType = Utils.findRequiredViewAsType(source, R.id.title_account_type, "field 'titleAccountType'", Spinner.class);
    // Only a listener is bound here, so a tap runs the activity's own onBackPressed.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onBackPressed'");
    btnBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind() {
    CreateAccountActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind throw here
    // instead of touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be released once the activity no longer uses
    // them.
    target.scrollView = null;
    target.optionalView = null;
    target.txtFirstName = null;
    target.txtLastName = null;
    target.txtUserName = null;
    target.txtPassword = null;
    target.txtConfirmPassword = null;
    target.txtEmail = null;
    target.txtMobile = null;
    target.txtTelephone = null;
    target.txtAddress = null;
    target.txtOrganizationName = null;
    target.txtCountry = null;
    target.btnCreateAccount = null;
    target.male = null;
    target.female = null;
    target.btnOptionalController = null;
    target.titleSpinner = null;
    target.titleAccountType = null;

    // Removing the listeners stops the views from holding anonymous classes that still reference
    // the activity.
    btnCreateAccountView.setOnClickListener(null);
    btnCreateAccountView = null;
    btnOptionalControllerView.setOnClickListener(null);
    btnOptionalControllerView = null;
    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
