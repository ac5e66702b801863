/*
 * Runs the sign-up screen. On start it loads the user roles into the account-type spinner. A tap
 * on create reads and checks the form, then runs three server steps in a chain through the
 * presenter: email check, then username check, then account creation. Each step is started from
 * the callback of the one before. The form values are copied into fields so that later callbacks
 * and retry dialogs can reuse them. Errors reported by the presenter come back with a request type
 * that picks which step a retry starts again.
 */
package com.mimenix.aigrow.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mimenix.aigrow.BaseApplication;
import com.mimenix.aigrow.R;
import com.mimenix.aigrow.common.CommonUtils;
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
import com.mimenix.aigrow.util.AiGrowValidator;
import com.mimenix.aigrow.util.AppSchedular;

import java.util.ArrayList;
import java.util.List;

public class CreateAccountActivity extends BaseActivity implements UserView {

    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.optional_view)
    LinearLayout optionalView;
    @BindView(R.id.txt_first_name)
    EditText txtFirstName;
    @BindView(R.id.txt_last_name)
    EditText txtLastName;
    @BindView(R.id.txt_user_name)
    EditText txtUserName;
    @BindView(R.id.txt_password)
    EditText txtPassword;
    @BindView(R.id.txt_confirm_password)
    EditText txtConfirmPassword;
    @BindView(R.id.txt_email)
    EditText txtEmail;
    @BindView(R.id.txt_mobile)
    EditText txtMobile;
    @BindView(R.id.txt_telephone)
    EditText txtTelephone;
    @BindView(R.id.txt_address)
    EditText txtAddress;
    @BindView(R.id.txt_organization_name)
    EditText txtOrganizationName;
    @BindView(R.id.txt_country)
    EditText txtCountry;
    @BindView(R.id.btn_create_account)
    Button btnCreateAccount;
    @BindView(R.id.rb_male)
    RadioButton male;
    @BindView(R.id.rb_female)
    RadioButton female;
    @BindView(R.id.btn_show_hide_optionals)
    ImageButton btnOptionalController;
    @BindView(R.id.title_spinner)
    Spinner titleSpinner;
    @BindView(R.id.title_account_type)
    Spinner titleAccountType;
    /**
     * Filled by createAccount on each tap and read later by the check callbacks, the retry
     * handlers and performRequest, so they hold the values of the last submit, not what the form
     * shows now.
     */
    private String firstName, lastName, userName, telephone, address, organizationName, country;
    private String gender, title, sha1Email, mobile, email, password;
    /**
     * Uppercase SHA-1 of the username followed by the password, built once the username check
     * passes.
     */
    private String token;
    /**
     * Starts empty; replaced by the server's role list once roles arrive, with a placeholder
     * inserted at index 0.
     */
    private List<UserRole> userRoleList;
    private UserRole uRole;
    /**
     * Stays null until a role other than the placeholder is picked, and createAccount refuses to
     * submit while it is null.
     */
    private String accountType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_account);

        ButterKnife.bind(this);
        // Must run before performGetUserRolesRequest, because every perform method skips the
        // request while presenter is null.
        initializePresenter();
        userRoleList = new ArrayList<>();
        // Returning false hides the keyboard without consuming the touch, so the view still
        // scrolls.
        scrollView.setOnTouchListener((view, motionEvent) -> {
            CommonUtils.getInstance().hideKeyboard(this);
            return false;
        });
        performGetUserRolesRequest();

        ArrayAdapter<String> titlesAdapter = new ArrayAdapter<>(this, R.layout.layout_spinner, R.id.user_role_txt, getResources().getStringArray(R.array.titles_array));
        titleSpinner.setAdapter(titlesAdapter);
    }

    @OnClick(R.id.btn_create_account)
    public void createAccount() {

        CommonUtils.getInstance().hideKeyboard(this);
        firstName = txtFirstName.getText().toString().trim();
        lastName = txtLastName.getText().toString().trim();
        userName = txtUserName.getText().toString().trim();
        password = txtPassword.getText().toString().trim();
        String confirmPassword = txtConfirmPassword.getText().toString().trim();
        email = txtEmail.getText().toString().trim();
        // Any state other than female checked, including neither button checked, gives the male
        // string.
        gender = female.isChecked() ? getString(R.string.female) : getString(R.string.male);
        title = (String) titleSpinner.getSelectedItem();
        mobile = txtMobile.getText().toString().trim();
        telephone = txtTelephone.getText().toString().trim();
        address = txtAddress.getText().toString().trim();
        organizationName = txtOrganizationName.getText().toString().trim();
        country = txtCountry.getText().toString().trim();
        // Hashed before validation, so this runs even for an empty or invalid email; the hash is
        // only sent once every check passes.
        sha1Email = AiGrowEncoder.SHA1(email);

        if (firstName.isEmpty()) {
            showLongToast(getString(R.string.required_first_name));
        } else if (lastName.isEmpty()) {
            showLongToast(getString(R.string.required_last_name));
        } else if (userName.isEmpty()) {
            showLongToast(getString(R.string.required_user_name));
        } else if (email.isEmpty()) {
            showLongToast(getString(R.string.required_email));
        } else if (!AiGrowValidator.getInstance().isValidEmail(email)) {
            showLongToast(getString(R.string.required_valid_email));
        } else if (password.isEmpty()) {
            showLongToast(getString(R.string.required_password));
        } else if (confirmPassword.isEmpty()) {
            showLongToast(getString(R.string.required_confirm_password));
        } else if (mobile.isEmpty()) {
            showLongToast(getString(R.string.required_mobile));
        } else if (!AiGrowValidator.getInstance().isValidPhoneNumber(mobile)) {
            showLongToast(getString(R.string.invalid_phone_number));
        } else if (!password.equals(confirmPassword)) {
            showLongToast(getString(R.string.password_mismatch));
        } else if (accountType == null) {
            showLongToast(getString(R.string.invalid_role));
        } else {
            performCheckEmailRequest(email, sha1Email);
        }

    }

    /**
     * The system back key and the on-screen back button both go to login and close this screen.
     */
    @Override
    @OnClick(R.id.btn_back)
    public void onBackPressed() {
        navigateToLoginActivity();
    }

    @OnClick(R.id.btn_show_hide_optionals)
    public void controlOptionalView() {
        if (optionalView.getVisibility() == View.GONE) {
            btnOptionalController.setImageResource(R.mipmap.ic_arrow_up);
            optionalView.setVisibility(View.VISIBLE);
            // Posted so the scroll runs after layout has measured the views just made visible;
            // otherwise the bottom would still be the old one.
            scrollView.post(() -> scrollView.smoothScrollTo(0, scrollView.getBottom()));

        } else {
            btnOptionalController.setImageResource(R.mipmap.ic_arrow_down);
            // Hiding happens inside the posted task, after the scroll to the top has started, so
            // the view does not jump first.
            scrollView.post(() -> {
                scrollView.smoothScrollTo(0, scrollView.getTop());
                optionalView.setVisibility(View.GONE);
            });
        }

    }

    @Override
    public void showCreateAccountResponse(BaseResponse response) {
        hideProgressBar();
        if (response.isSuccess()) {
            AiGrowAlert.show(this,
                    getString(R.string.account_created),
                    getString(R.string.account_created_message),
                    getString(R.string.sign_in),
                    getString(R.string.cancel),
                    (dialog, which) -> navigateToLoginActivity(),
                    ((dialog, which) -> dialog.dismiss()));
        } else {
            AiGrowAlert.show(this,
                    getString(R.string.warning),
                    response.getMessage());
        }
    }

    @Override
    public void doGetUserRolesResponse(UserRolesResponce responce) {

        if (responce.getList() != null) {

            hideProgressBar();

            UserRole userRole = new UserRole();
            userRole.setRole_name(getString(R.string.select_a_role));

            userRoleList = responce.getList();
            userRoleList.add(0, userRole);
            ArrayAdapter<UserRole> adapter = new ArrayAdapter<UserRole>(this, R.layout.category_spinner_item, userRoleList) {
                @Override
                public View getDropDownView(int position, View convertView, ViewGroup parent) {

                    // Each dropdown row is inflated fresh from layout_spinner, not from the
                    // adapter's item layout.
                    View mView = View.inflate(getContext(), R.layout.layout_spinner, null);

                    TextView mTextView = mView.findViewById(R.id.user_role_txt);

                    mTextView.setText(userRoleList.get(position).getRole_name());

                    // The placeholder row's text is set to white; real rows keep the layout's
                    // colour.
                    if (position == 0) {
                        mTextView.setTextColor(Color.WHITE);
                    }

                    return mView;
                }

                @Override
                public boolean isEnabled(int position) {
                    // A disabled position 0 means the placeholder cannot be picked from the open
                    // dropdown.
                    if (position == 0) {
                        return false;
                    } else {
                        return true;
                    }

                }
            };


            // Applying the adapter
            titleAccountType.setAdapter(adapter);

            titleAccountType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // The spinner starts on position 0, and that selection is ignored, so
                    // accountType stays null until a real role is chosen.
                    if (position > 0) {
                        uRole = (UserRole) parent.getSelectedItem();
                        accountType = uRole.getRole_name();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

    }

    @Override
    public void showCheckEmailResponse(BaseResponse response) {
        // Goes on only when the call succeeds and its message differs, ignoring case, from the
        // text_true string. Any other result stops the chain with the email-exists warning. The
        // progress bar shown for the email check stays up through the username check.
        if (response.isSuccess() && !response.getMessage().equalsIgnoreCase(getString(R.string.text_true))) {
            performCheckUsernameRequest(userName);
        } else {
            hideProgressBar();
            AiGrowAlert.show(this,
                    getString(R.string.warning),
                    getString(R.string.email_exist));
        }
    }

    @Override
    public void showCheckUsernameResponse(BaseResponse response) {
        // Same test as the email check. When it passes, the token is built from the fields saved
        // by createAccount, so the user name "ann" with password "pw1" hashes the string "annpw1".
        if (response.isSuccess() && !response.getMessage().equalsIgnoreCase(getString(R.string.text_true))) {
            token = AiGrowEncoder.SHA1(userName + password);
            // When the hash is null, no account request is sent.
            if (token != null) {
                token = token.toUpperCase();
                performRequest(firstName, lastName, userName, password, email, gender, title, mobile, address,
                        organizationName, telephone, country, token);
            }

        } else {
            hideProgressBar();
            AiGrowAlert.show(this,
                    getString(R.string.warning),
                    getString(R.string.user_name_exist));
        }
    }

    @Override
    public void showMessage(String message) {
        hideProgressBar();
        AiGrowAlert.show(this, "Error", message);
    }

    @Override
    public void showErrorMessage(String requestType, String title, String message) {

        hideProgressBar();
        AiGrowAlert.show(this,
                title,
                message,
                getString(R.string.try_again),
                getString(R.string.cancel),
                (dialog, which) -> {
                    dialog.dismiss();

                    if (requestType.equals("CREATE_ACCOUNT")) {

                        createAccount();
                    } else if (requestType.equals("CHECK_EMAIL")) {
                        performCheckEmailRequest(email, sha1Email);
                    } else if (requestType.equals("CHECK_USER")) {
                        performCheckUsernameRequest(userName);
                    }
                },
                (dialog, which) -> dialog.dismiss());

    }

    /**
     * This screen calls none of the presenter methods behind these callbacks, so they do nothing
     * here.
     */
    @Override
    public void showLoginResponse(LoginResponse response) {

    }

    @Override
    public void getUserDetailsResponse(UserResponse response) {

    }

    @Override
    public void getUserDetailsByIDResponse(UserResponse response) {

    }

    @Override
    public void getNotificationTypesResponse(NotificationsResponse response) {
    }

    @Override
    public void getNotificationMethodChangeResponse(NotificationsResponse response) {
    }

    @Override
    public void showAddDeviceResponse(BaseResponse response) {
    }

    @Override
    public void showLogOutResponse(BaseResponse response) {
    }

    public void initializePresenter() {
        // The service is built on the identity instance of AiGrowService; the presenter is
        // attached to this view and then started.
        UserServiceImplementation service = new UserServiceImplementation(AiGrowService.getIdentityInstance());
        presenter = new UserPresenterImplementation(this, service, new AppSchedular());
        presenter.attachView(this);

        presenter.onCreate();
    }

    private void performRequest(String firstName, String lastName, String username, String password, String email, String gender,
                                String title, String mobile, String address, String organization, String telephone,
                                String country, String token) {

        if (!CommonUtils.getInstance().isNetworkConnected()) {

            AiGrowAlert.show(CreateAccountActivity.this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performRequest(firstName, lastName, username, password, email, gender,
                        title, mobile, address, organization, telephone, country,token);

            }, ((dialog, which) -> dialog.dismiss()));

        } else {
            if (presenter != null) {

                ((UserPresenter) presenter).doCreateAccount(firstName, lastName, username, password, email, gender,
                        title, mobile, address, organization, telephone, country, token, "",accountType);

            }
        }

        // Runs after either branch, so the email is stored even when the offline dialog is what
        // was shown.
        SharedPreferences preferences = BaseApplication.getBaseApplication().getPreferences();
        preferences.edit().putString("email", email).apply();
        // The password is not kept on the phone; one stored before is dropped.
        preferences.edit().remove("password").apply();

    }

    private void performCheckEmailRequest(String email, String sh1Email) {

        if (!CommonUtils.getInstance().isNetworkConnected()) {

            AiGrowAlert.show(CreateAccountActivity.this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performCheckEmailRequest(email, sh1Email);

            }, ((dialog, which) -> dialog.dismiss()));

        } else {
            if (presenter != null) {
                showProgressBar(getString(R.string.fetching_data));
                ((UserPresenter) presenter).doCheckEmail(email, sh1Email);
            }
        }
    }

    private void performCheckUsernameRequest(String username) {

        if (!CommonUtils.getInstance().isNetworkConnected()) {

            AiGrowAlert.show(CreateAccountActivity.this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performCheckUsernameRequest(username);

            }, ((dialog, which) -> dialog.dismiss()));

        } else {
            if (presenter != null) {
                ((UserPresenter) presenter).doCheckUsername(username);
            }
        }
    }

    private void performGetUserRolesRequest() {

        if (!CommonUtils.getInstance().isNetworkConnected()) {

            AiGrowAlert.show(CreateAccountActivity.this, getString(R.string.warning), getString(R.string.internet_connection_lost), getString(R.string.try_again), getString(R.string.cancel), (dialog, which) -> {
                dialog.dismiss();
                performGetUserRolesRequest();

            }, ((dialog, which) -> dialog.dismiss()));

        } else {
            if (presenter != null) {
                showProgressBar(getString(R.string.fetching_data));
                ((UserPresenter) presenter).doGetUserRoles();

            }
        }
    }

    /**
     * finish removes this screen, so going back from login does not return to a half-filled form.
     */
    private void navigateToLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }

}
