/*
 * Connects LoginActivity's layout to its fields and click handlers. The constructor looks up each
 * required view by id under a source root, casts it to the field's type and assigns it to the
 * target, and installs debounced listeners on four buttons that call into the activity. unbind
 * undoes this by nulling the target's view fields and detaching the listeners it kept references
 * to. Construction must come before unbind, and unbind may run only once, because a second call
 * throws.
 */
package com.mimenix.aigrow.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.mimenix.aigrow.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null value afterwards marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners; these four views carry handlers, while the
   * rest are only assigned to fields.
   */
  private View customFacebookView;
  private View createAccountView;
  private View googleView;
  private View loginView;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set before this runs.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at bind time if an id is absent from the layout or the view is
    // of another type; the description string names the field in that error.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.txtUserName = Utils.findRequiredViewAsType(source, R.id.txt_username, "field 'txtUserName'", EditText.class);
    target.txtPassword = Utils.findRequiredViewAsType(source, R.id.txt_password, "field 'txtPassword'", EditText.class);
    View view;
    // A view that is both a field and a click target is looked up once as a plain View, cast for
    // the field, and the same reference gets the listener.
    view = Utils.findRequiredView(source, R.id.btn_custom_facebook, "field 'btnCustomFacebook' and method 'signInWithFacebook'");
    target.btnCustomFacebook = Utils.castView(view, R.id.btn_custom_facebook, "field 'btnCustomFacebook'", Button.class);
    customFacebookView = view;
    // DebouncingOnClickListener suppresses closely repeated clicks, so one double tap does not
    // start signInWithFacebook twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInWithFacebook();
      }
    });
    // btnFacebook gets no listener here; only the custom button is wired to signInWithFacebook.
    target.btnFacebook = Utils.findRequiredViewAsType(source, R.id.btn_facebook, "field 'btnFacebook'", LoginButton.class);
    view = Utils.findRequiredView(source, R.id.btn_create_account, "field 'btnCreateAccount' and method 'onCreateAccount'");
    target.btnCreateAccount = Utils.castView(view, R.id.btn_create_account, "field 'btnCreateAccount'", Button.class);
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCreateAccount();
      }
    });
    target.txtSignInWith = Utils.findRequiredViewAsType(source, R.id.txt_sign_in_with, "field 'txtSignInWith'", TextView.class);
    target.languageSi = Utils.findRequiredViewAsType(source, R.id.language_si, "field 'languageSi'", Button.class);
    target.languageEn = Utils.findRequiredViewAsType(source, R.id.language_en, "field 'languageEn'", Button.class);
    target.languageTa = Utils.findRequiredViewAsType(source, R.id.language_ta, "field 'languageTa'", Button.class);
    // The Google and login buttons have no fields on the activity and are bound only for their
    // handlers.
    view = Utils.findRequiredView(source, R.id.btn_google, "method 'signInWithGoogle'");
    googleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.signInWithGoogle();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'doLogin'");
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doLogin();
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // Guards against a repeated unbind by failing loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scrollView = null;
    target.txtUserName = null;
    target.txtPassword = null;
    target.btnCustomFacebook = null;
    target.btnFacebook = null;
    target.btnCreateAccount = null;
    target.txtSignInWith = null;
    target.languageSi = null;
    target.languageEn = null;
    target.languageTa = null;

    // Detaching the listeners matters because each anonymous listener captures target; once
    // removed, they no longer keep the activity reachable.
    customFacebookView.setOnClickListener(null);
    customFacebookView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    googleView.setOnClickListener(null);
    googleView = null;
    loginView.setOnClickListener(null);
    loginView = null;
  }
}
