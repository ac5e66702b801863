/*
 * Runs the sign-in screen, offering username and password login plus Facebook and Google sign-in,
 * and restarting itself in another language when a language button is pressed. Each path fills the
 * shared credential fields (username, password, thirdPartyToken, loginMode, email), then asks the
 * presenter for a login directly (app mode), after a username check (Facebook) or after an email
 * check (Google). The presenter answers through the UserView callbacks: an existing account leads
 * to login, a missing one to account creation and then login, and a successful login to the main
 * screen. Retry dialogs re-run requests from those same fields, so they must be set before any
 * request. The user-role list is fetched at start so the contact-number dialog can offer a role.
 */
package com.mimenix.aigrow.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.plus.People;
import com.google.android.gms.plus.Plus;
import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
import com.mimenix.aigrow.common.IPreferencesKeys;
import com.mimenix.aigrow.domain.UserServiceImplementation;
import com.mimenix.aigrow.dto.UserRole;
import com.mimenix.aigrow.model.response.BaseResponse;
import com.mimenix.aigrow.model.response.LoginResponse;
import com.mimenix.aigrow.model.response.NotificationsResponse;
import com.mimenix.aigrow.model.response.UserResponse;
import com.mimenix.aigrow.model.response.UserRolesResponce;
import com.mimenix.aigrow.model.rest.AiGrowService;
import com.mimenix.aigrow.mvp.presenters.UserPresenter;
import com.mimenix.aigrow.mvp.presenters.UserPresenterImplementation;
import com.mimenix.aigrow.mvp.views.UserView;
import com.mimenix.aigrow.util.AiGrowAlert;
import com.mimenix.aigrow.util.AiGrowEncoder;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;

public class LoginActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, UserView {

    /**
     * Request code that marks the Google sign-in result in onActivityResult; any other code is
     * passed to the Facebook callback manager.
     */
    private static final int RC_SIGN_IN = 7;

    @BindView(R.id.language_en)
    Button languageEn;
    @BindView(R.id.language_ta)
    Button languageTa;
    @BindView(R.id.language_si)
    Button languageSi;
    private GoogleSignInClient mGoogleSignInClient;

    /**
     * Replaced by the server's role list with a placeholder inserted at index 0; starts empty so
     * it is never null before roles arrive.
     */
    private List<UserRole> userRoleList;
    @BindView(R.id.txt_username)
    EditText txtUserName;
    @BindView(R.id.txt_password)
    EditText txtPassword;
    @BindView(R.id.txt_sign_in_with)
    TextView txtSignInWith;
    @BindView(R.id.btn_facebook)
    LoginButton btnFacebook;
    @BindView(R.id.btn_custom_facebook)
    Button btnCustomFacebook;
    @BindView(R.id.btn_create_account)
    Button btnCreateAccount;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    private GoogleApiClient mGoogleApiClient;
    private CallbackManager callbackManager;
    /**
     * These fields outlive a single call: async callbacks, retry dialogs and later responses read
     * what the last sign-in path wrote, so a new path overwrites the previous one's values.
     */
    private String username;
    private String email;
    private String userRole;
    private String password;
    private String thirdPartyToken;
    private String loginMode;
    private String sha1Email;
    private String avatarURL;
    private String gender;
    private String contactNo;

    /**
     * Stays null until doGetUserRolesResponse receives a non-null list; it is then handed to the
     * contact-number dialog as the role picker.
     */
    ArrayAdapter<UserRole> adapterAccountType;

    /**
     * On create
     * @param savedInstanceState -saved state of the instance
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        // Views must be bound before setUpUI and the animation touch them.
        ButterKnife.bind(this);

        userRoleList=new ArrayList<>();

        // The presenter must exist before performGetUserRolesRequest, which skips the request when
        // presenter is null.
        initializePresenter();
        setUpUI();

        // Fades alpha from 0 to 1 over 1000 ms, slowing toward the end; combined below with the
        // slide from the top_to_bottom resource.
        Animation fade = new AlphaAnimation(0, 1);
        fade.setInterpolator(new DecelerateInterpolator());
        fade.setDuration(1000);

        // false lets each child animation keep its own interpolator instead of sharing one.
        AnimationSet animation = new AnimationSet(false);
        animation.addAnimation(fade);

        Animation top_to_bottom = AnimationUtils.loadAnimation(this, R.anim.top_to_bottom);
        animation.addAnimation(top_to_bottom);

        txtSignInWith.startAnimation(animation);

        performGetUserRolesRequest();

        //FaceBook
        callbackManager = CallbackManager.Factory.create();
        // Facebook results reach this callback only because onActivityResult forwards them to the
        // same callbackManager.
        btnFacebook.registerCallback(callbackManager, handleFacebookSignInResult());
        btnFacebook.setReadPermissions(getString(R.string.profile_permission));
        btnFacebook.setReadPermissions(getString(R.string.email_permission));

        //Google plus
        GoogleSignInOptions gSO = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.google_client_id))
                .requestEmail()
                .build();

        // This client supplies the sign-in intent started in signInWithGoogle.
        mGoogleSignInClient = GoogleSignIn.getClient(this, gSO);

        // enableAutoManage ties connect and disconnect to this activity's lifecycle and routes
        // connection failures to onConnectionFailed; the client is used later for the Plus people
        // lookup.
        mGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, this)
                .addApi(Auth.GOOGLE_SIGN_IN_API,gSO)
                .addApi(Plus.API)
                .build();

        languageSi.setOnClickListener(v -> changelanguageToSinhala());
        languageEn.setOnClickListener(v -> changelanguageToEnglish());
        languageTa.setOnClickListener(v -> changelanguageToTamil());
    }

    /**
     * Sets the default locale and the resources' configuration, then finishes and restarts this
     * activity with its own intent so every string and layout is loaded again in the new language;
     * the English and Tamil variants differ only in the language resource.
     */
    void changelanguageToSinhala(){
        Locale locale = new Locale(getString(R.string.sinhala_language));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        finish();
        startActivity(getIntent());
    }

    void changelanguageToEnglish(){
        Locale locale = new Locale(getString(R.string.english_language));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        finish();
        startActivity(getIntent());
    }

    void changelanguageToTamil(){
        Locale locale = new Locale(getString(R.string.tamil_language));
        Locale.setDefault(locale);
        Configuration config = new Configuration();
        config.locale = locale;

        getResources().updateConfiguration(config,getResources().getDisplayMetrics());
        finish();
        startActivity(getIntent());
    }

    /**
     * Set up UI
     */
    public void setUpUI() {

        // Colors the characters from index 22 up to, but not including, index 34 of the
        // create-account text, so each translation must place its highlighted words in that range.
        Spannable spannable = new SpannableString(getString(R.string.create_account));
        spannable.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.colorPrimary)), 22, 34, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        btnCreateAccount.setText(spannable);

        // Returning false leaves the touch unconsumed, so the scroll view still scrolls after the
        // keyboard is hidden.
        scrollView.setOnTouchListener((v, event) -> {
            CommonUtils.getInstance().hideKeyboard(this);
            return false;
        });
    }

    @OnClick(R.id.btn_custom_facebook)
    public void signInWithFacebook() {
        CommonUtils.getInstance().hideKeyboard(this);
        // When offline the retry button calls this method again, so connectivity is checked anew;
        // the isFinishing check keeps the dialog off an activity that is closing.
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!isFinishing()) {
                AiGrowAlert.show(this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            signInWithFacebook();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        } else {
            // Signs in even over a session left from an abandoned sign-up, where the LoginButton only offers to log out
            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(getString(R.string.profile_permission), getString(R.string.email_permission)));
        }
    }

    @OnClick(R.id.btn_google_plus)
    public void signInWithGoogle() {
        CommonUtils.getInstance().hideKeyboard(this);
        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!isFinishing()) {
                AiGrowAlert.show(this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            signInWithGoogle();
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        } else {
            // The result comes back in onActivityResult under RC_SIGN_IN.
            startActivityForResult(mGoogleSignInClient.getSignInIntent(), RC_SIGN_IN);
        }
    }

    @OnClick(R.id.btn_login)
    public void doLogin() {

        // Both inputs are trimmed, so input made only of spaces counts as empty below.
        username = txtUserName.getText().toString().trim();
        password = txtPassword.getText().toString().trim();

        CommonUtils.getInstance().hideKeyboard(this);

        // Only the first missing field gets an error; the password error appears once a username
        // is present.
        if (username.isEmpty()) {
            txtUserName.setError(getString(R.string.username_is_required));
        } else if (password.isEmpty()) {
            txtPassword.setError(getString(R.string.password_is_required));
        } else {

            // The token is the uppercased SHA1 helper output of username followed by password,
            // e.g. "Ann" and "pw1" hash "Annpw1"; when the helper returns null nothing is sent.
            String secretKey = AiGrowEncoder.SHA1(username.trim() + password.trim());
            if (secretKey != null) {
                thirdPartyToken = secretKey.toUpperCase();
                // The mode travels with the request and is reused when a retry dialog calls
                // performLoginRequest.
                loginMode = "APP";
                // The username is lowercased for the request while the token above was built from
                // it as typed, so "Ann" is sent as "ann" with a token from "Ann".
                performLoginRequest(txtUserName.getText().toString().trim().toLowerCase(), txtPassword.getText().toString(), thirdPartyToken, loginMode);
            }
        }
    }

    @OnClick(R.id.btn_create_account)
    public void onCreateAccount() {
        navigateToCreateAccountActivity();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Google sign-in result; every other result goes to Facebook
        if (requestCode == RC_SIGN_IN) {
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);

        } else {
            // Lets the Facebook SDK deliver the login result to handleFacebookSignInResult.
            callbackManager.onActivityResult(requestCode, resultCode, data);
        }
    }

    private FacebookCallback<com.facebook.login.LoginResult> handleFacebookSignInResult() {
        return new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {

                // The Facebook access token becomes the third-party token sent with login.
                thirdPartyToken =loginResult.getAccessToken().getToken();
                loginMode="FACEBOOK";
                // Runs asynchronously; the profile fields are only set once this callback fires,
                // so the username check must wait for it.
                GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), (object, response) -> {

                    try {

                        // The Facebook user id serves as the password and the email as both
                        // username and email, so a later login or account creation uses these
                        // values.
                        password = object.getString(getString(R.string.id));
                        email = object.getString(getString(R.string.txt_email));
                        username = object.getString(getString(R.string.txt_email));

                        avatarURL = object.getJSONObject(getString(R.string.picture)).getJSONObject(getString(R.string.data)).getString(getString(R.string.text_url));
                        // Gender is always set to the male string resource, whatever the profile
                        // says.
                        gender=getString(R.string.male);


                        performCheckUsernameRequest(email);

                    } catch (JSONException e) {
                        // On a JSON error the fields may be half filled and no check is sent, so
                        // the screen simply stays as it is.
                        e.printStackTrace();
                    }
                });

                // Names the profile fields the Graph request should return, taken from a string
                // resource.
                Bundle parameters = new Bundle();
                parameters.putString(getString(R.string.fields), getString(R.string.multiple_fields));
                graphRequest.setParameters(parameters);
                graphRequest.executeAsync();
            }

            // A cancelled or failed Facebook login does nothing; no message is shown.
            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException error) {
            }
        };
    }

    private void handleSignInResult(GoogleSignInResult result) {
        if (result.isSuccess()) {
            GoogleSignInAccount account = result.getSignInAccount();

            // Without an account every field is cleared to an empty string, so an empty email
            // reaches the email check.
            if(account!=null) {
                username = account.getEmail();
                email = account.getEmail();
                password = account.getId();
                thirdPartyToken = account.getIdToken();

                // An account without a photo stores an empty avatar URL rather than null.
                avatarURL = account.getPhotoUrl() != null ? account.getPhotoUrl().toString() : "";
            }else{
                 username = "";
                 email = "";
                 password = "";
                 thirdPartyToken = "";

                 avatarURL = "";

            }
            loginMode="GOOGLE";



            // Loads the person for the Google account id held in password; the loaded result is
            // not read, and its callback only serves as the point where the flow goes on.
            Plus.PeopleApi.load(mGoogleApiClient, password).setResultCallback(
                    new ResultCallback<People.LoadPeopleResult>() {
                        @Override
                        public void onResult(People.LoadPeopleResult loadPeopleResult) {

                            gender=getString(R.string.male);
                            // The email's SHA1 helper output is sent along with the email to the
                            // check.
                            sha1Email=AiGrowEncoder.SHA1(email);
                            performCheckEmailRequest(email,sha1Email);

                        }
                    });

        } else {
            // Any unsuccessful Google result offers a retry that starts the Google sign-in again.
            AiGrowAlert.show(this, "Error", "Something went wrong. Please try again", getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        signInWithGoogle();
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    @Override
    public void showMessage(String message) {
        // The progress bar is hidden first so the alert is not left under the spinner.
        hideProgressBar();
        AiGrowAlert.show(this, "Error", message);
    }

    @Override
    public void showErrorMessage(String action, String title, String message) {
        hideProgressBar();

        // Try again re-runs the request named by action from the stored fields: LOGIN logs in,
        // CREATE_ACCOUNT creates the account with the username as first name and the email as
        // username, and any other action repeats the username check.
        AiGrowAlert.show(this, title, message, getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                    dialog.dismiss();

                    if (action.equalsIgnoreCase("LOGIN")) {
                        performLoginRequest(username, password, thirdPartyToken, loginMode);
                    } else if (action.equalsIgnoreCase("CREATE_ACCOUNT")){
                        performCreateAccountRequest(username, "",email,password,email,gender, "", contactNo, "", "", "","", "", userRole);
                    } else {
                        performCheckUsernameRequest(username);
                    }
                },
                (dialog, which) -> {
                    dialog.dismiss();
                });
    }

    @Override
    public void showLoginResponse(LoginResponse response) {
        hideProgressBar();
        // Registers this device's push id for the user now logged in, so pushes to them reach it.
        ((UserPresenter) presenter).doAddDeviceByUserId(BaseApplication.getBaseApplication().getPreferences().getString(IPreferencesKeys.PUSH_USER_ID, ""));
        // Opens the main screen and finishes this one.
        navigateToMainActivity();
    }

    @Override
    public void showCheckUsernameResponse(BaseResponse response) {

        // A successful check whose message equals the true string resource, ignoring case, means
        // the account exists and leads to login; any other message leads to account creation with
        // no phone number, so the user is asked for one; a failed check only hides the progress
        // bar.
        if(response.isSuccess()){
            if(response.getMessage().equalsIgnoreCase(getString(R.string.text_true))){
                performLoginRequest(username, password, thirdPartyToken, loginMode);

            }else{
                performNetworkRequestWithPhoneNumberValidation(username, "", username, password, email,gender,"",null,"","","","","");

            }
        }else{
            hideProgressBar();
        }
    }

    @Override
    public void showCheckEmailResponse(BaseResponse response) {

        // Unlike the username check, a failed response here also leads to account creation, not
        // only a false message.
        if(response.isSuccess()&& response.getMessage().equalsIgnoreCase(getString(R.string.text_true))) {
            performLoginRequest(username, password, thirdPartyToken, loginMode);

        }else{
            performNetworkRequestWithPhoneNumberValidation(username, "", username, password, email,gender,"",null,"","","","","");

        }
    }

    @Override
    public void showCreateAccountResponse(BaseResponse response) {
        // Logs in with the username and password that performCreateAccountRequest stored; a failed
        // creation only hides the progress bar.
        if(response.isSuccess()){

            performLoginRequest(username,password,thirdPartyToken,loginMode);
        }else{
            hideProgressBar();

        }

    }

    @Override
    public void doGetUserRolesResponse(UserRolesResponce responce) {

        // With a null list nothing changes and the adapter stays as it was.
        if(responce.getList()!=null){
            hideProgressBar();
            // Adding a non selectable item to the top of the list
            UserRole defaultUserRole = new UserRole();
            defaultUserRole.setRole_name(getString(R.string.select_a_role));
            // The response's list is used as is and gets the placeholder inserted at its front,
            // shifting every real role up by one.
            userRoleList= responce.getList();
            userRoleList.add(0,defaultUserRole);

            adapterAccountType = new ArrayAdapter<UserRole>(this, R.layout.category_spinner_item, userRoleList) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {
                    // A new row is inflated on each call and convertView is not reused.
                    View v = View.inflate(getContext(), R.layout.layout_spinner, null);
                    TextView textView = v.findViewById(R.id.user_role_txt);
                    textView.setText(userRoleList.get(position).getRole_name());
                    // The placeholder row is drawn in white text.
                    if (position == 0) {
                        textView.setTextColor(Color.WHITE);
                    }
                    return v;
                }

                @Override
                public boolean isEnabled(int position) {
                    // Position 0 is disabled so the placeholder can't be chosen as a role.
                    if (position == 0)
                        return false;
                    else
                        return true;
                }
            };

        }

    }

    /**
     * Initialize the presenter
     */
    public void initializePresenter() {
        // The presenter talks to the service's identity instance.
        UserServiceImplementation userServiceImplementation=new UserServiceImplementation(AiGrowService.getIdentityInstance());

        presenter = new UserPresenterImplementation(
                this,
                userServiceImplementation,
                new AppSchedular());
        // The view is attached before onCreate so the presenter can report back to this activity.
        presenter.attachView(this);
        presenter.onCreate();
    }

    private void performLoginRequest(String userName,String password,String thirdPartyToken,String loginMode){

        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!isFinishing()) {
                AiGrowAlert.show(this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performLoginRequest(userName,password,thirdPartyToken,loginMode);
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        } else {
            // A null username sends nothing and shows no progress.
            if(userName!=null) {
                showProgressBar(getString(R.string.loading));
                ((UserPresenter) presenter).doLogin(userName.trim(),password!=null?password.trim():"",thirdPartyToken,loginMode);

                SharedPreferences preferences=BaseApplication.getBaseApplication().getPreferences();
               // The email is stored only when non-empty; an app-mode login keeps whatever email
               // an earlier social flow left in the field.
               if(email!=null&&!email.isEmpty()){
                   preferences.edit().putString("email",email).apply();
               }

                // The password is not kept on the phone; one stored before is dropped.
                preferences.edit().remove("password").apply();
            }
        }

    }


    private void performCheckUsernameRequest(String userName){

        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!isFinishing()) {
                AiGrowAlert.show(this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performCheckUsernameRequest(userName);
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        } else {
                // A null or empty username is skipped silently, as after a Google sign-in with no
                // account.
                if(userName!=null&&!userName.isEmpty()) {
                    showProgressBar(getString(R.string.fetching_data));
                    ((UserPresenter) presenter).doCheckUsername(userName);
                }
        }
    }

    private void performCheckEmailRequest(String email,String sha1Email){

        if (!CommonUtils.getInstance().isNetworkConnected()) {
            AiGrowAlert.show(this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performCheckEmailRequest(email,sha1Email);
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
        } else {
            // Nothing is sent while presenter is null.
            if (presenter != null) {
                showProgressBar(getString(R.string.fetching_data));
                ((UserPresenter) presenter).doCheckEmail(email,sha1Email);
            }

        }

    }

    private void performCreateAccountRequest(String first_name, String last_name,
                                             String username, String password, String email,
                                             String gender, String date_of_birth, String telephone_number,
                                             String identity, String address, String city,
                                             String state, String referral_code, String role){

        if (!CommonUtils.getInstance().isNetworkConnected()) {
            if (!isFinishing()) {
                AiGrowAlert.show(this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                            dialog.dismiss();
                            performCreateAccountRequest(first_name, last_name, username, password, email, gender, date_of_birth, telephone_number, identity, address, city, state, referral_code, role);
                        },
                        (dialog, which) -> {
                            dialog.dismiss();
                        });
            }
        }else{
            showProgressBar(getString(R.string.loading));
            // Stores the values used so showCreateAccountResponse and retries log in with the same
            // credentials.
            this.username=username;
            this.password=password;
            // Uses the same token scheme as doLogin: the uppercased SHA1 helper output of username
            // followed by password; a null result stays null.
            String sha1Code=AiGrowEncoder.SHA1(username+password);
            String sha1Upper=sha1Code!=null?sha1Code.toUpperCase():sha1Code;
            ((UserPresenter)presenter).
                    doCreateAccount(first_name, last_name, username, password, email, gender, date_of_birth, telephone_number, identity, address, state, referral_code, sha1Upper, avatarURL, role);
        }
    }

    /**
     * Runs once from onCreate; offline, the dialog lets the user retry or give up, leaving the
     * role adapter null.
     */
    private void performGetUserRolesRequest(){

        if (!CommonUtils.getInstance().isNetworkConnected()) {
            AiGrowAlert.show(this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                        dialog.dismiss();
                        performGetUserRolesRequest();
                    },
                    (dialog, which) -> {
                        dialog.dismiss();
                    });
        } else {
            if (presenter != null) {
                showProgressBar(getString(R.string.fetching_data));
                ((UserPresenter) presenter).doGetUserRoles();
            }

        }
    }

    /**
     * Finishing this activity keeps Back from returning to the login screen.
     */
    private void navigateToMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Also finishes this activity, so leaving account creation doesn't return here.
     */
    private void navigateToCreateAccountActivity() {
        Intent intent = new Intent(this, CreateAccountActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Logs out of Facebook only when the current mode is FACEBOOK.
     */
    private void logOutFacebook() {
        if (loginMode!=null && loginMode.equalsIgnoreCase("FACEBOOK")) {
            LoginManager.getInstance().logOut();
        }
    }

    // Without a contact number, asks the user for one and for a role before creating the account
    private void performNetworkRequestWithPhoneNumberValidation(String first_name, String last_name, String username, String password, String email,
                                                                String gender, String date_of_birth, String telephone_number,
                                                                String identity, String address, String city,
                                                                String state,String referral_code){

        if(telephone_number==null||telephone_number.isEmpty()){

        // The dialog returns the contact number at index 0 and the chosen role at index 1; both
        // are kept in fields so a CREATE_ACCOUNT retry sends them again.
        AiGrowAlert.showWithInput(this, getString(R.string.contact_number),getString(R.string.phone_number_alert_message), adapterAccountType, userCredentials -> {
                    this.contactNo=userCredentials[0];
                    this.userRole=userCredentials[1];
                    performCreateAccountRequest(first_name, last_name, username, password, email, gender, date_of_birth, contactNo, identity, address, city, state, referral_code, userRole);
                });

        }else{

            // With a number already given, the role comes from the field, which is still null
            // unless the dialog has run before.
            performCreateAccountRequest(first_name, last_name, username, password, email, gender, date_of_birth, telephone_number, identity, address, city, state, referral_code, userRole);
        }

    }

    /**
     * The remaining view callbacks do nothing on this screen.
     */
    @Override
    public void showAddDeviceResponse(BaseResponse response) {

    }

    @Override
    public void showLogOutResponse(BaseResponse baseResponse) {

    }

    @Override
    public void getUserDetailsResponse(UserResponse response) {

    }

    @Override
    public void getUserDetailsByIDResponse(UserResponse response) {

    }

    @Override
    public void getNotificationMethodChangeResponse(NotificationsResponse response) {

    }

    @Override
    public void getNotificationTypesResponse(NotificationsResponse response) {

    }
}
